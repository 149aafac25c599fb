package com.talvatia.pay.saas.params.vip

/**
 * What every member purchase (recharge, card, level) sends: the pay type, the scanned pay code or
 * the main-scan order, and the till's order number.
 */
open class BaseVipChargeParams {
    var payType: String = ""
    /** pay code scanned from the customer */
    var barCode: String = ""
    var mchntOrderNo: String = ""
    /** order number of the QR code the customer scans */
    var mainScanOrderNo: String = ""
    /** the payment is made by the customer scanning (main scan) */
    var isUseMainScan: Boolean = false
    var phone: String = ""
}
