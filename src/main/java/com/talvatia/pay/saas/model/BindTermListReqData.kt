/*
 * Request data pairing a shop id with an optional list of terminal ids.
 */
package com.talvatia.pay.saas.model

class BindTermListReqData : BaseModel() {

    /**
     * 终端号
     */
    var termList: List<String>? = null

    /**
     * 门店编号
     */
    var shopId = ""
}
