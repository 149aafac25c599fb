/*
 * Abstract base for payment-type models: display text, a clickable flag that defaults to true, a
 * common-payment flag, and channel discounts that stay null until set.
 */
package com.talvatia.pay.saas.model.oldModels

import com.talvatia.pay.saas.jarmodel.DiscountItemModel
import com.talvatia.pay.saas.model.BaseModel

abstract class OldPaytypeModel : BaseModel() {

    open var content: String = ""
    open var isClickEnable: Boolean = true
    /**
     * 是否常用支付方式
     */
    open var isCommondPay = false

    /**
     * 通道返回的折扣信息
     */
    open var tmPaydiscountList: MutableList<DiscountItemModel>? = null
}
