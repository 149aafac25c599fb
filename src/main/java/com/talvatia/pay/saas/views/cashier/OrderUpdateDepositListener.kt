package com.talvatia.pay.saas.views.cashier

import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.jarmodel.OrderPayModel
import com.talvatia.pay.saas.listener.Callback
import com.talvatia.pay.saas.utils.AppInfoUtils

/**
 * Result of switching a payment's deposit flag: on success the payment takes the new flag ("1"
 * counts as deposit); finalCallback hears the outcome either way, a failure is toasted.
 */
class OrderUpdateDepositListener(
    private val orderPayModel: OrderPayModel,
    private val supportDeposit: Boolean,
    private val finalCallback: Callback<OrderPayModel>
) : OnDataListener<Any> {
    override fun callBack(status: HttpStatus<Any>) {
        if (status.success) {
            orderPayModel.supportDeposit = if (supportDeposit) "1" else "0"
        } else {
            AppInfoUtils.toast(status.msg)
        }
        finalCallback.onCallback(status.success, status.msg, orderPayModel)
    }
}
