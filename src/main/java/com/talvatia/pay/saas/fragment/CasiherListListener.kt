package com.talvatia.pay.saas.fragment

import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.data.OnDataListener

/**
 * Result of DataManager.shopCashierList: hands the request's status on to callBackCasiherList.
 */
abstract class CasiherListListener : OnDataListener<Any> {
    override fun callBack(httpStatus: HttpStatus<Any>?) {
        callBackCasiherList(httpStatus)
    }

    abstract fun callBackCasiherList(status: HttpStatus<*>?)
}
