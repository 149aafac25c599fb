/*
 * Parses a goods menu array into GoodsMenuModel items, keyed by menuName with menuId as the value,
 * and forwards the status to the optional listener.
 */
package com.talvatia.pay.saas.data

import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.http.HttpCallback
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.model.GoodsMenuModel
import org.json.JSONArray
import org.json.JSONException

class GoodsMenuListCallback(private val onDataListener: OnDataListener<List<GoodsMenuModel>>?) : HttpCallback() {
    override fun onResponse(status: HttpStatus<Any?>) {
        val list = ArrayList<GoodsMenuModel>()
        if (status.success) {
            try {
                val jsonArray = JSONArray(status.obj.toString())

                val length = jsonArray.length()
                for (i in 0 until length) {
                    val model = ObjectJsonMapper.parseJsonObject(
                        jsonArray.optString(i),
                        GoodsMenuModel::class.java
                    )
                    model.setKeyAndValue(model.menuName, model.menuId)
                    list.add(model)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                // A JSONException drops the entries already parsed, so a failed parse yields an
                // empty list with success false rather than a partial list.
                list.clear()
                status.success = false
            }

            // obj is replaced only on success; a failed status reaches the listener with obj as
            // received.
            status.obj = list
        }
        onDataListener?.callBack(status as HttpStatus<List<GoodsMenuModel>>)
    }
}
