/*
 * Parses the stall-goods response into a list of string maps and hands the status, with that list
 * as its payload, to the callback.
 */
package com.talvatia.pay.saas.data

import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.http.HttpCallback
import com.talvatia.pay.http.HttpStatus

/**
 * 功能描述： 档口商品
 */
class StallGoodsCallback(
    private val callBack: (HttpStatus<MutableList<Map<String?, String?>?>?>) -> Unit
) : HttpCallback() {
    override fun onResponse(httpStatus: HttpStatus<Any>) {
        // The payload is parsed whether or not the call succeeded.
        val list: MutableList<Map<String?, String?>?> = ObjectJsonMapper.parseJsonList(
            httpStatus.obj.toString(),
            StallGoodsTypeToken()
        )
        httpStatus.obj = list
        callBack.invoke(httpStatus as HttpStatus<MutableList<Map<String?, String?>?>?>)
    }
}
