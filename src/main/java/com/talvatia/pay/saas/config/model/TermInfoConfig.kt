/*
 * Holds per-terminal ticket display settings as string codes with defaults, and exposes boolean
 * and normalised read-only views over them.
 */
package com.talvatia.pay.saas.config.model

class TermInfoConfig : BaseConfig() {
    /** 字体加粗配置 默认"00"名称和数量不加粗 "01"名称和数量加粗 "10"只名称加粗 "11"只数量加粗  */
    var fontBoldSwitch = "00"

    /** 票据模板文字大小 默认15  */
    var fontConfigureSize = 15

    /** 同规格商品合并配置， 00-不合并；01-合并 默认01  */
    var mergeGoods = "01"

    /** 图片显示类型 00/01/04 默认00  */
    var showImgType = "00"

    /** 显示数量 默认1  */
    var showNum = 1

    /** 是否显示状态 01 显示 默认01  */
    var showState = "01"

    /**
     * True only for "01"; the other codes, including "10" and "11", give false.
     */
    val isProductTextBold: Boolean
        get() = "01" == fontBoldSwitch
    val isShowState: Boolean
        get() = "01" == showState
    val isProductSameOne: Boolean
        get() = "01" == mergeGoods
    val showPicType: String
        get() {
            // Any value other than "00", "01" or "04" is written back as "00", so reading this
            // property can change showImgType; for example, "02" becomes "00".
            if (showImgType != "00" && showImgType != "01" && showImgType != "04") {
                showImgType = "00"
            }
            return showImgType
        }
    val productTextSize: Int
        get() = fontConfigureSize
}
