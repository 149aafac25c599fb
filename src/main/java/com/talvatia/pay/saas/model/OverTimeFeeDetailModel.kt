package com.talvatia.pay.saas.model

/**
 * Pairs a charge time, defaulting to "0", with a time string.
 */
class OverTimeFeeDetailModel {
    var chargeTime: String = "0"
    var time: String = ""
}
