package com.talvatia.pay.saas.model.vip

/**
 * What every member ticket prints about the member (name, card, phone) and the shop.
 */
open class BaseVipPrint {
    @JvmField
    var name: String? = null
    @JvmField
    var cardNo: String? = null
    @JvmField
    var phone: String? = null
    @JvmField
    var shop: String? = null
}
