/*
 * Serializable invoice field record made of a row id and four string fields.
 */
package com.talvatia.pay.saas.model

import java.io.Serializable

class InvoiceModel : Serializable {
    var rowId = 0L
    var fieldId = ""//fieldId-001
    var fieldDesc = ""//果酸
    var reserve1 = ""//选填
    var invoiceType = ""//invoiceType-042
}
