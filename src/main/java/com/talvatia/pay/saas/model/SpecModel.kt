/*
 * Describes a spec template group whose detail entries are held in specDetailTemps; two helpers
 * decode its string code flags.
 */
package com.talvatia.pay.saas.model

class SpecModel : BaseModel() {

    var specTempId: Long = 0 // 规格组id
    var specSn: Long = 0 // 规格索引
    var markupType: String? = null // 02：加价
    var multiChoice: String? = null // 多选标志：01:多选
    var specName: String? = null // 规格模板名称
    var detailDesc: String? = null // 规格描述
    val specType: String = "02"// 规格类型
    var specDetailTemps: MutableList<SmallSpecDetailModel> = mutableListOf() // 规格明细

    /**
     * 是否多选
     */
    fun isMoreSelect(): Boolean {
        // Only the exact code "01" counts; null or any other value means single choice.
        return "01" == multiChoice
    }

    /**
     * 加价
     */
    fun moreToOnPrice(): Boolean {
        // Only "02" returns true; null gives false.
        return "02" == markupType
    }
}
