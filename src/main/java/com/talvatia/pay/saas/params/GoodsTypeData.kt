package com.talvatia.pay.saas.params

import com.talvatia.pay.saas.model.AddSubTypeModel

/**
 * A goods type to create or edit, as sent to the server: typeId and pid stay null for a new type;
 * actonCode tells what is done; tState / tAppletState "01" shown on the till / the mini program.
 */
class GoodsTypeData {
    var typeId: Long? = null
    var pid: Int? = null
    var actonCode: String = ""
    var typeName: String = ""
    /** sort number */
    var reserve1: String = ""
    var tState: String = "01"
    var tAppletState: String = "01"
    var typePic: String? = null
    var subGoodsTypeList: MutableList<AddSubTypeModel> = ArrayList()
}
