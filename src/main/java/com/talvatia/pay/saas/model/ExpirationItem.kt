package com.talvatia.pay.saas.model

class ExpirationItem : BaseModel() {

//    goodsId	商品ID	Long
//    batchSsn	批次号	String
//    dueDate	有效日期	String
//    dueDays	要过期天数，默认0	String
//    goodsName	商品名称	String
//    proDate	String

    var goodsId= 0L
    var batchSsn = ""
    var dueDate = ""
    /**
     * Days until expiry, held as a string, with "0" as the default.
     */
    var dueDays = "0"
    var goodsName = ""
    var proDate = ""
}
