/*
 * Parses a shop list and always hands a list to the required listener.
 */
package com.talvatia.pay.saas.data

import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.http.HttpCallback
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.model.JDShopModel

class JDShopCallback(private val onDataListener: OnDataListener<List<JDShopModel>>) : HttpCallback() {
    override fun onResponse(httpStatus: HttpStatus<Any>) {

        val list = ArrayList<JDShopModel>()
        if (httpStatus.success) {
            val indexShopList = ObjectJsonMapper.parseJsonList(
                httpStatus.obj.toString(),
                JDShopListType()
            )
            list.addAll(indexShopList)
        }
        // This runs for failures too, so a failed status reaches the listener with an empty list
        // and its original obj discarded.
        httpStatus.obj = list

        onDataListener.callBack(httpStatus as HttpStatus<List<JDShopModel>>)
    }
}
