/*
 * Reads the selling and sold-out counts into Pair(selling, sellout) and always calls the listener.
 * A failed status, a null obj or a body that is not a JSON object leaves both counts at 0.
 */
package com.talvatia.pay.saas.data

import com.talvatia.pay.http.HttpCallback
import com.talvatia.pay.http.HttpStatus
import org.json.JSONException
import org.json.JSONObject

/**
 * 商品售罄信息
 */
class SpProductSellOutCountCallback(private val onDataListener: OnDataListener<Pair<Int, Int>>) : HttpCallback() {
    override fun onResponse(status: HttpStatus<Any>) {
        var sellingCount = 0
        var selloutCount = 0
        if (status.success && null != status.obj) {
            try {
                val json = JSONObject(status.obj.toString())
                // optInt alone would also give 0 for a missing key; the has check makes that
                // default explicit.
                sellingCount = if (json.has("sellingCount")) json.optInt("sellingCount") else 0
                selloutCount = if (json.has("selloutCount")) json.optInt("selloutCount") else 0
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        status.obj = Pair(sellingCount, selloutCount)
        onDataListener.callBack(status as HttpStatus<Pair<Int, Int>>)
    }
}
