package com.talvatia.pay.saas.views.cashier

import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.manager.PayQueryManager

/**
 * Waits for a card payment started from the pay view: once the order shows it paid, the view
 * takes the order as the server now has it.
 */
class PaySuccessQueryListener(private val view: OrderPayView) : PayQueryManager.OnPayQueryListener() {

    override fun onPaySuccess(orderModel: OrderModel) {
        super.onPaySuccess(orderModel)
        view.setNewOrderModel(orderModel, true)
    }
}
