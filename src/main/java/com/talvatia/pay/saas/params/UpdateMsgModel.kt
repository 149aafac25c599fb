package com.talvatia.pay.saas.params

class UpdateMsgModel : BaseParams() {
    /**
     * Every field starts as an empty string rather than null, so an unset flag is still sent.
     * deviceId must be filled in before sending.
     */
    var deviceId: String? = ""  // 当前收银机设备号 必填
    var isTxnPush: String? = ""  //是否开启交易push消息：N : F   不开启消息推送
    var isStockPush: String? = ""  //是否开启营业结日结报表push消息：Y : T
    var isSupplyPush: String? = ""  //是否开启实时更新到货入库单待采购提醒的推送消息：Y : T
    var isSensitiveOperPush: String? = ""  //是否开启敏感操作推送消息：Y : T
    var isAuditPush: String? = ""  //是否开启审核推送消息：Y : T
    var isPaymentPush: String? = ""  //是否开启应付账款账单到期提醒push消息：Y : T
}
