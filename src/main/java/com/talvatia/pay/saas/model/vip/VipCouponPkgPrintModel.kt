/*
 * Holds the printable fields of a coupon package purchase: payment, shop and member details, the
 * order number and the list of gift pack items.
 */
package com.talvatia.pay.saas.model.vip

class VipCouponPkgPrintModel {
    var payPrice: Long = 0
    var payName: String = ""

    var index : Int = 0
    var paytime: String?= ""
    var shopName: String? = ""
    var phone: String? = ""
    var vipNo: String? = ""
    var vipName: String?= ""
    var orderNo: String? = ""
    var packs : MutableList<GiftPackPrintItem> = mutableListOf()
}
