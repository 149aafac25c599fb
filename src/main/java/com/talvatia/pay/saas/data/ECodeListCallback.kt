/*
 * Parses a product code list into status.obj on success and forwards the status to the optional
 * listener. On failure obj is passed on as received.
 */
package com.talvatia.pay.saas.data

import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.http.HttpCallback
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.model.ProductCodeModel

class ECodeListCallback(private val listener: OnDataListener<List<ProductCodeModel>>?) : HttpCallback() {
    override fun onResponse(status: HttpStatus<Any>) {
        if (status.success) {
            val list = ObjectJsonMapper.parseJsonList(
                status.obj.toString(),
                ProductCodeListType()
            )
            status.obj = list
        }
        listener?.callBack(status as HttpStatus<List<ProductCodeModel>>)
    }
}
