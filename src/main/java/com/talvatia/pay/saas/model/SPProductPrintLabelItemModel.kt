/*
 * Builds one printable label entry from a product, an optional spec and a field-visibility
 * setting. parseSPProductToPrintModel takes name, unit, price, formula and barcode from either the
 * spec or the base product. For the price print type it adds discount and member prices. It then
 * calls applyPrintContentSetting, which blanks each field whose flag is false. Fields the parser
 * never sets keep their declared defaults unless they are blanked.
 */
package com.talvatia.pay.saas.model

import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BatchProductPrintManager
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.utils.DateFormatCacher
import com.talvatia.pay.saas.utils.DateUtil
import com.talvatia.pay.saas.utils.StringUtil
import com.talvatia.pay.translate.I18nUtils
import java.util.Date

/**
 * Most fields default to empty. produceTimeStr, goodRemark, shelfLife, producer and shelfLifeUnit
 * start filled, so they print unless a flag clears them. shelfLifeUnit and calUnit are never
 * cleared by applyPrintContentSetting.
 */
class SPProductPrintLabelItemModel {

    /**
     * 商品id
     */
    var goodsId: Long = 0L

    /**
     * 打印份数
     */
    var printCount: Int = 0

    /**
     * 商品名称
     */
    var goodsName: String = ""

    /**
     * 销售单价
     */
    var price: String = ""

    /**
     * 单位
     */
    var goodsUnit: String = ""

    /**
     * 生产日期
     */
    var produceTimeStr: String = DateUtil.getCurrentDate2()

    /**
     * 打印时间
     */
    var printTimeStr: String = ""

    /**
     * 配方规格
     */

    var formulaSpec: String = ""

    /**
     * 品牌备注
     */
    var remark: String = ""

    /**
     * 条码
     */
    var barCode: String = ""

    /**
     * 商品条码数字
     */
    var barCodeNum: String = ""

    /**
     * 商品备注
     */
    var goodRemark: String = "1"

    /**
     * 保质期
     */
    var shelfLife: String = "1"

    /**
     * 生产商
     */
    var producer: String = "1"

    /**
     * 保质期单位
     */
    var shelfLifeUnit: String = I18nUtils.getString(R.string.tian)

    /**
     * 优惠价
     */
    var discountPrice: String = ""

    /**
     * 会员价
     */
    var memberPrice: String = ""

    /**
     * 会员等级
     */
    var level: String = ""

    /**
     * 计价单位
     */
    var calUnit: UnitModel = UnitModel("", I18nUtils.getString(R.string.bu_huan_suan))

    companion object {
        /**
         * 把商品转化为打印模型
         */
        fun parseSPProductToPrintModel(
            printType: Int,
            spProductModel: SpProductModel,
            specModel: SpecGoodsInfo?,
            settingModel: SPProductPrintLabelSettingModel,
        ): SPProductPrintLabelItemModel {
            val model = SPProductPrintLabelItemModel()
            // With a spec, the spec's id, unit, price and barcode are used. goodsName starts
            // empty, so the name becomes the product name plus the spec name in brackets: product
            // "Tea" with spec "Large" gives "Tea[Large]".
            if (specModel != null) {
                model.goodsId = specModel.goodsId ?: 0L
                model.goodsName =
                    "${model.goodsName}${spProductModel.getGoodsName() ?: ""}[${specModel.specName}]"
                model.goodsUnit =
                    DataManager.getInstance().getUnitName(specModel.stockUnit)
                // The spec's discountPrice becomes this label's sale price, and a null value is
                // formatted as 0.
                model.price = StringUtil.formatMoneyFen(specModel.discountPrice ?: 0L)
                model.formulaSpec = specModel.formulaSpec ?: ""
                // One barcode fills both the barcode field and the digits field, so the setting
                // can blank each of them separately.
                model.barCode = specModel.barCode
                model.barCodeNum = specModel.barCode
            } else {
                model.goodsId = spProductModel.getGoodsId()
                model.goodsName = spProductModel.getGoodsName() ?: ""
                model.goodsUnit = spProductModel.getStockZhUnit() ?: ""
                model.price = StringUtil.formatMoneyFen(spProductModel.getDiscountPrice())
                model.formulaSpec = spProductModel.getFormulaSpec() ?: ""
                model.barCode = spProductModel.getBarCode() ?: ""
                model.barCodeNum = spProductModel.getBarCode() ?: ""
            }
            // For PRINT_TYPE_PRICE the discount price copies the sale price set above, so this step
            // must stay after the spec branch. The level is always cleared.
            if (printType == BatchProductPrintManager.PRINT_TYPE_PRICE) {
                model.discountPrice = model.price
                model.memberPrice = StringUtil.formatMoneyFen(spProductModel.getMemberPrice())
                model.level = ""
            }
            // Filtering runs last, so every value filled in above, including the price-type
            // prices, goes through the display flags.
            model.applyPrintContentSetting(settingModel)
            return model
        }
    }

    /**
     * Each false flag empties the matching field, and a true flag keeps the current value. Calling
     * this again with a flag set back to true does not restore a value that was already blanked.
     */
    fun applyPrintContentSetting(settingModel: SPProductPrintLabelSettingModel) {
        if (!settingModel.goodsName) {
            goodsName = ""
        }
        if (!settingModel.price) {
            price = ""
        }
        if (!settingModel.barCode) {
            barCode = ""
        }
        if (!settingModel.barCodeNum) {
            barCodeNum = ""
        }
        if (!settingModel.goodsUnit) {
            goodsUnit = ""
        }
        if (!settingModel.shelfLife) {
            shelfLife = ""
        }
        if (!settingModel.producer) {
            producer = ""
        }
        if (!settingModel.goodRemark) {
            goodRemark = ""
        }
        // printTimeStr ignores its previous value. When enabled, it is set to the current time,
        // formatted with the cached DateFormatCacher formatter at the moment this runs.
        if (!settingModel.printTimeStr) {
            printTimeStr = ""
        } else {
            printTimeStr = DateFormatCacher.getYYYY_MM_dd_HHmmss().format(Date())
        }
        if (!settingModel.produceTimeStr) {
            produceTimeStr = ""
        }
        if (!settingModel.formulaSpec) {
            formulaSpec = ""
        }
        if (!settingModel.remark) {
            remark = ""
        }
        if (!settingModel.discountPrice) {
            discountPrice = ""
        }
        if (!settingModel.memberPrice) {
            memberPrice = ""
        }
        if (!settingModel.level) {
            level = ""
        }
    }

}
