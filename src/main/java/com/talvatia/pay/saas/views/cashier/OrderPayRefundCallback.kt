package com.talvatia.pay.saas.views.cashier

import com.elvishew.xlog.XLog
import com.talvatia.pay.saas.jarmodel.OrderPayModel
import com.talvatia.pay.saas.listener.Callback

/**
 * The end of a refund on one payment of the pay view: the refunded order already reached the view
 * through the action work, so the amounts are worked out again on success; a failure was shown
 * to the cashier there.
 */
class OrderPayRefundCallback(
    private val payModel: OrderPayModel,
    private val view: OrderPayView
) : Callback<OrderPayModel> {

    override fun onCallback(success: Boolean, msg: String?, data: OrderPayModel?) {
        XLog.d("OrderPayView 退款 paySsn=${payModel.paySsn} success=$success msg=$msg")
        if (success) {
            view.refreshAllCalcAmt()
        }
    }
}
