/*
 * Holds a merchant's settings as strings, serializable and cloneable; flag fields are read through
 * helpers that compare them against fixed codes.
 */
package com.talvatia.pay.saas.model

import java.io.Serializable

class MchntInfoModel : Serializable, Cloneable {

    /**
     * super.clone() makes a shallow copy, so the copy shares the same String references.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    var isOpenBatch: String = "0"
    var merLogo: String = ""
    var busiModel: String = ""
    var merDesc: String = ""
    var mchntShopName = ""
    var mchntCd = ""
    var principalName = ""
    var timeZoneVal = ""
    var limitBusiModel: String = ""

    var receiptLogo: String = ""

    var syncOrderToFzg: String = ""

    /**
     * 是否需要同步订单到Decca
     */
    var deccaUnsaasSync: String = ""


    //标准二级分类
    var alipaySecCategory: String? = ""

    fun isSyncOrderToFzg(): Boolean {
        // Only the exact string "1" counts as enabled; an empty string or any other value reads as
        // false.
        return this.syncOrderToFzg == "1"
    }

    fun isDeccaUnsaasSync(): Boolean {
        // Only the two-character code "01" counts here, unlike the "1" used for syncOrderToFzg.
        return this.deccaUnsaasSync == "01"
    }


}
