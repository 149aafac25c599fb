/*
 * Holds terminal and print settings as strings, all with non-null defaults except tmTalvatiaId.
 */
package com.talvatia.pay.saas.model

import com.talvatia.pay.saas.params.BaseParams

open class BasePrintInfoModel : BaseParams(), Cloneable {

    var tmTalvatiaId: String? = null
    var tmSerialNo = ""
    var tmModel = ""
    var tmNameCn = ""
    var tmMenuNo = "0"
    var printType = ""
    var tmSignState = "0"

    /**
     * 终端TMS参数
     */
    var tmTmsParam = ""


    /**
     * 终端类型
     */
    var tmType = "25"


    var paperWidth = ""//纸宽
    var isTakePrint = "0"// 是否存单
    var printCompulsion = "00"//是否强制打印

    /**
     * Widens clone to public so callers can copy a print setting; the copy relies on the Cloneable
     * marker declared on the class.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    var tmPhoneNo = ""
}
