package com.talvatia.pay.saas.params.vip

/**
 * A member balance recharge: the member, the amount paid and what the chosen rule gives with it
 * (all amounts in fen).
 */
class VipRechargeParams : BaseVipChargeParams() {
    var openId: String? = null
    var ruleId: Long = 0
    var charge: Long = 0
    var free: Long = 0
    var freePoint: Long = 0
}
