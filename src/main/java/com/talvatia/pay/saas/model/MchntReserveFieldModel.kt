package com.talvatia.pay.saas.model

/**
 * One merchant-defined member field (DataManager.queryMchntReserveFields): the column it fills,
 * its label, and the value the cashier typed on registration (sent in reservelistStr).
 */
class MchntReserveFieldModel : BaseModel() {
    var rmkField: String? = null

    var rmkName: String? = null

    var userSetRmkValue: String? = null

    /** The remark column takes long text; the other reserve columns are short. */
    fun isRemarkField(): Boolean = "remark" == rmkField
}
