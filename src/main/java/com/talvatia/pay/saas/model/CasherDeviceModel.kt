package com.talvatia.pay.saas.model

/**
 * One cash-register device of the shop, as listed by DataManager's shop device query: its serial
 * number and its terminal id.
 */
class CasherDeviceModel : BaseModel() {
    var tmSerialNo: String? = null

    var tmTalvatiaId: String? = null
}
