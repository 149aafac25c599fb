/*
 * Turns an area-detail response into a list of AreaModelSet for the optional listener. A dialog is
 * requested when the request starts. onParseRspData replaces status.obj with the parsed list, and
 * onResponse only casts and forwards it, so that cast relies on parsing having run first for a
 * successful status.
 */
package com.talvatia.pay.saas.data

import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.http.HttpCallback
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.model.AreaModelSet
import org.json.JSONException
import org.json.JSONObject

class AreaDetailCallback(private val onDataListener: OnDataListener<List<AreaModelSet>>?) : HttpCallback() {

    override fun onHttpStart() {
        super.onHttpStart()
        ActivityManager.getInstance().showDialog()
    }

    override fun onParseRspData(status: HttpStatus<Any?>) {
        super.onParseRspData(status)
        if (status.success) {
            val jsonObject = JSONObject(status.obj.toString())

            val list = ArrayList<AreaModelSet>()
            try {
                val jsonArray = jsonObject.optJSONArray("shopAreaInfoList")
                // A missing "shopAreaInfoList" key gives a length of 0 and an empty list, not a
                // failure.
                val length = jsonArray?.length() ?: 0
                for (i in 0 until length) {
                    val areaModelSet = ObjectJsonMapper.parseJsonObject(
                        jsonArray.optString(i),
                        AreaModelSet::class.java
                    )
                    list.add(areaModelSet)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                status.success = false
                status.msg = e.message
            }

            // This also runs after a JSONException, so obj holds the entries parsed before the
            // error while success is false and msg carries the exception text.
            status.obj = list
        }
    }

    override fun onResponse(status: HttpStatus<Any?>?) {
        onDataListener?.callBack(status as HttpStatus<List<AreaModelSet>>?)
    }
}
