package com.talvatia.pay.saas.model.vip

import com.talvatia.pay.saas.model.BaseModel

/**
 * One gift pack on a coupon-pack purchase slip: its name and how many were bought.
 */
class GiftPackPrintItem : BaseModel() {
    var name: String? = null

    @JvmField
    var num: Int = 0
}
