/*
 * Holds one on/off flag per label field. SPProductPrintLabelItemModel.applyPrintContentSetting
 * blanks each item field whose flag is false.
 */
package com.talvatia.pay.saas.model

/**
 * By default only the barcode, sale price, goods name, shop name and print time are switched on.
 * Every other field stays off until its flag is set.
 */
class SPProductPrintLabelSettingModel {
    /**
     * 是否打印计价单位
     */
    var calUnit: Boolean = false

    /**
     * 是否打印等级
     */
    var level: Boolean = false

    /**
     * 是否打印会员价
     */
    var memberPrice: Boolean = false

    /**
     * 是否打印优惠后的价格
     */
    var discountPrice: Boolean = false

    /**
     * 是否打印备注
     */
    var remark: Boolean = false

    /**
     * 是否打印配方
     */
    var formulaSpec: Boolean = false

    /**
     * 是否打印生产时间
     */
    var produceTimeStr: Boolean = false

    /**
     * 商品规格:例如：300g
     */
    var goodRemark: Boolean = false

    /**
     * 打印生产商
     */
    var producer: Boolean = false

    /**
     * 打印保质期
     */
    var shelfLife: Boolean = false

    /**
     * 打印商品单位
     */
    var goodsUnit: Boolean = false

    /**
     * 打印商品条码（数字）
     */
    var barCodeNum: Boolean = false

    /**
     * 打印商品的条形码
     */
    var barCode: Boolean = true

    /**
     * 打印商品销价
     */
    var price: Boolean = true

    /**
     * 打印商品名称
     */
    var goodsName: Boolean = true

    /**
     * 商户名称
     */
    var shopName: Boolean = true

    /**
     * 打印时间
     */
    var printTimeStr: Boolean = true
}
