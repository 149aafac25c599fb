package com.talvatia.pay.saas.model

/**
 * One promoter of the shop (DataManager.loadShopPromoterList), picked on member registration;
 * promoterNo goes with the new member.
 */
class PromoterModel : KeyValueModel() {
    var promoterNo: String? = null

    var promoterName: String? = null
}
