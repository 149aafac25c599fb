/*
 * Serializable record tying a terminal to a table, its area, seat count and QR code URL.
 */
package com.talvatia.pay.saas.model

import java.io.Serializable

class TermBindInfo : Serializable {
    var tableSn: Int = 0
    var termId: String = ""
    var tableNm: String = ""
    var areaName: String = ""
    var areaId: Long? = null
    var seatNum: Long? = 1
    var tmSerialNo: String = ""
    var qrCodeUrl:String=""
}
