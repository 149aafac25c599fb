/*
 * Parses a JSON array of areas for table settings into EditAreaModel items and passes them to the
 * optional listener. onParseRspData replaces status.obj with the list, and onResponse forwards it
 * with an unchecked cast.
 */
package com.talvatia.pay.saas.data

import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.http.HttpCallback
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.model.EditAreaModel
import org.json.JSONArray
import org.json.JSONException

class AreaListForTableSettingCallback(private val onDataListener: OnDataListener<List<EditAreaModel>>?) : HttpCallback() {

    override fun onParseRspData(status: HttpStatus<Any?>) {
        super.onParseRspData(status)
        if (status.success) {
            val list = ArrayList<EditAreaModel>()
            try {
                val jsonArray = JSONArray(status.obj.toString())
                val length = jsonArray.length()
                for (i in 0 until length) {
                    val str = jsonArray.optString(i)
                    val areaModel = ObjectJsonMapper.parseJsonObject(str, EditAreaModel::class.java)
                    // The raw element string is stored on the model before parseWithJSON runs, and
                    // setKeyAndValue pairs areaName with areaId.
                    areaModel.json = str
                    areaModel.setKeyAndValue(areaModel.areaName, areaModel.areaId)
                    areaModel.parseWithJSON()
                    list.add(areaModel)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // A JSONException keeps the entries parsed before it and leaves success true, so the
            // listener sees a shorter list rather than a failure.
            status.obj = list
        }
    }

    override fun onResponse(status: HttpStatus<Any?>) {
        onDataListener?.callBack(status as HttpStatus<List<EditAreaModel>>)
    }
}
