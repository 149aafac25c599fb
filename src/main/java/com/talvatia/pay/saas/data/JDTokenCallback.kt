/*
 * Builds a JDMchModel list from a successful response, labelling each item, and always passes the
 * listener a list, which is empty when the request failed.
 */
package com.talvatia.pay.saas.data

import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.http.HttpCallback
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.model.JDMchModel
import com.google.gson.reflect.TypeToken

class JDTokenCallback(private val onDataListener: OnDataListener<MutableList<JDMchModel>>) : HttpCallback() {
    private class JDTokenMlistToken : TypeToken<List<JDMchModel>>()

    override fun onResponse(httpStatus: HttpStatus<Any>) {
        val list = mutableListOf<JDMchModel>()
        if (httpStatus.success) {
            val tmpList = ObjectJsonMapper.parseJsonList<JDMchModel>(httpStatus.obj.toString(), JDTokenMlistToken())
            for (item in tmpList) {
                // The key joins nick and vender id, so userNick "abc" and venderId "123" give
                // "abc(123)"; venderId alone is the value.
                item.setKeyAndValue(item.userNick + "(" + item.venderId + ")", item.venderId)
            }
            list.addAll(tmpList)
        }
        httpStatus.obj = list
        onDataListener.callBack(httpStatus as HttpStatus<MutableList<JDMchModel>>)
    }
}
