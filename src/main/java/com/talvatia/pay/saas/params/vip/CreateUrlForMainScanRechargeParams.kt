package com.talvatia.pay.saas.params.vip

/**
 * Asks the server the QR code the customer scans to pay a member purchase.
 */
open class CreateUrlForMainScanRechargeParams {
    var orderNo: String = ""
}
