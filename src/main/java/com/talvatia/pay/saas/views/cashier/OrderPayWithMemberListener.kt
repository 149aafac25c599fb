package com.talvatia.pay.saas.views.cashier

import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.params.OrderGoPayParams

/**
 * Result of a member (stored-value) payment of the cashier: the caller's listener hears it first,
 * then the cashier work records it as paid (or shows the error).
 */
class OrderPayWithMemberListener(
    private val onDataListener: OnDataListener<Any>?,
    private val goPayParams: OrderGoPayParams,
    private val work: CashierActionWork
) : OnDataListener<Any> {
    override fun callBack(status: HttpStatus<Any>) {
        onDataListener?.callBack(status)
        work.paySuccess(goPayParams.payType, goPayParams.orderModel, goPayParams.partPayAmt, status)
    }
}
