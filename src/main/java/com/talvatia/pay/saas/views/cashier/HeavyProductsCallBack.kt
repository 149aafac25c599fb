/*
 * Handles an order response. On failure it shows the message and closes the current dialog. On
 * success it posts an OrderStatusMessage carrying the returned order on the event bus.
 */
package com.talvatia.pay.saas.views.cashier

import com.talvatia.pay.baselibrary.util.EventBusHelp
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.message.OrderStatusMessage
import com.talvatia.pay.saas.utils.AppInfoUtils

class HeavyProductsCallBack : OnDataListener<OrderModel> {
    override fun callBack(status: HttpStatus<OrderModel>) {
        if (!status.success) {
            AppInfoUtils.toast(status.msg)
            ActivityManager.getInstance().dismissDialog()
            // Returning here means a failed response never posts a status message.
            return
        }
        EventBusHelp.post(OrderStatusMessage(status.obj))
    }
}
