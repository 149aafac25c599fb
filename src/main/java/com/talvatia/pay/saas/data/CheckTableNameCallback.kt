/*
 * Parses the table-name check result, a JSON array of strings, into a list and passes the status
 * to the optional listener.
 */
package com.talvatia.pay.saas.data

import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.http.HttpCallback
import com.talvatia.pay.http.HttpStatus
import com.google.gson.reflect.TypeToken
import org.json.JSONException

/**
 * 桌台名称校验结果回调
 */
class CheckTableNameCallback(private val onDataListener: OnDataListener<MutableList<String>>?) : HttpCallback() {
    private class CheckTableNameListToken : TypeToken<List<String>>()

    override fun onResponse(status: HttpStatus<Any>) {
        if (status.success) {
            try {
                // Only a successful response that parses reaches the listener, because a
                // JSONException returns before the callback.
                status.obj = ObjectJsonMapper.parseJsonList(status.obj.toString(), CheckTableNameListToken())
            } catch (e: JSONException) {
                e.printStackTrace()
                return
            }
            onDataListener?.callBack(status as HttpStatus<MutableList<String>>)
        }
    }
}
