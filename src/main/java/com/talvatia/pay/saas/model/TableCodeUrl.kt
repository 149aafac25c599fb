/*
 * Serializable pair of table QR code and take-out URLs, empty by default.
 */
package com.talvatia.pay.saas.model

import java.io.Serializable

//桌码取码
class TableCodeUrl : Serializable {
    var qrCodeUrl = ""
    var takeOutUrl = ""

}
