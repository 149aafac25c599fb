package com.talvatia.pay.saas.model

import java.io.Serializable

/**
 * Table, terminal and cashier used when opening a table; seatNum defaults to one.
 */
class OpenDeskModel : Serializable {
    var tableNm: String = ""
    var termId: String = ""
    var openCashierId: String = ""
    var seatNum = 1
}
