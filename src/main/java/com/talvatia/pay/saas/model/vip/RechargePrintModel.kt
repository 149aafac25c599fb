package com.talvatia.pay.saas.model.vip

class RechargePrintModel : BaseVipPrint() {
    /**
     * Defaults to "--" so a receipt shows a placeholder when no promoter is set.
     */
    var promoter: String? = "--"//推广人
    /**
     * 当前余额 单位分
     */
    var curMoney: Long = 0
    /**
     * 充值金额 单位分
     */
    var charge: Long = 0

    /**
     * 赠送金额
     */
    var free: Long = 0
    var payType: String? = null
    var time : String? = null
    var freePoint: Long = 0
}
