/*
 * Holds the request fields for an order detail query, exposed through @JvmField as plain fields so
 * Java callers use them without getters or setters.
 */
package com.talvatia.pay.saas.params

import com.talvatia.pay.saas.jarmodel.OrderModel

/**
 *
 * 订单明细请求参数
 */
class OrderDetailParams {
    @JvmField
    var orderNo: String? = null
    @JvmField
    var mealCode: String? = null
    @JvmField
    var saveNoCheck  = false
    @JvmField
    var queryOrderDis: Boolean? = null
    @JvmField
    var save  = false
    @JvmField
    var queryOrderModel: OrderModel? = null
    @JvmField
    var fromType = 2
    @JvmField
    var shopId: String? = ""
}
