/*
 * Receipt data for printing a member recharge; the amounts are Long fen and promoter defaults to
 * "--".
 */
package com.talvatia.pay.saas.model.vip

class RechargePrintModel : BaseVipPrint() {
    var promoter: String? = "--"//推广人
    /**
     * 当前余额 单位分
     */
    @JvmField
    var curMoney: Long = 0
    /**
     * 充值金额 单位分
     */
    @JvmField
    var charge: Long = 0

    /**
     * 赠送金额
     */
    @JvmField
    var free: Long = 0
    @JvmField
    var payType: String? = null
    @JvmField
    var time : String? = null
    @JvmField
    var freePoint: Long = 0
}
