/*
 * Holds one spec goods record with its prices, stock and display flags, and builds the price text
 * shown for it. Flags are string codes, and the boolean helpers compare them with "01" or "1".
 * Prices and points are Long values. The getShow methods read the cashier field first and, when it
 * does not qualify, copy the mini-program value into it. Since showPriceInView reads only cashier
 * fields, calling those methods first changes what that text shows.
 */
package com.talvatia.pay.saas.model

import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils

import java.io.Serializable
import java.math.BigDecimal

/**
 * 商品规格信息
 */
class SpecGoodsInfo : Serializable, Cloneable {

    var specFlag: String? = null // 规格标志
    var specInfoList: MutableList<ShopSpecModel>? = null // 规格
    var practiceSpecInfoList: MutableList<ShopSpecModel>? = null // 加料
    var goodsId: Long? = null // 商品id
    var specName: String = "" // 规格商品名称
    var barCode: String = "" // 商品条码
    var costPrice: BigDecimal? = null // 成本价格
    var purchasePrice: BigDecimal? = null // 进价
    var price: Long? = 0L // 零售价格
    var goodsCount: Double = 0.0 // 实际库存
    var limitedCopies: Long = 0 // 加菜限定份数
    var startSellCopies: Long = 0 // 起售份数
    /**
     * The annotation keeps this value out of Java serialization, though clone still copies it.
     */
    @Transient
    var tempProductCount: Double? = null // 临时商品数量

    var stockUnit: String = "" // 库存单位 默认 空字符串
    var cashierDiscountPrice: Long? = 0 // 特价
    var discountPrice: Long? = 0 // 小程序特价
    var cashierMemberPrice: Long? = null // 会员价 收银机
    var memberPrice: Long? = 0 // 会员价  小程序
    var cashierMemberPoints: Long? = null // 会员积分 收银机
    var memberPoints: Long? = 0 // 会员积分 小程序
    var oldGoodsCount: String = "" // 上次库存
    var isWeighGoods: String = "0" // 是否为称重商品
    var goodsPluCode: String = "" // 商品plu code
    var goodsLogo: String = "" // 商品logo
    var formulaSpec: String? = "" // 配方设置
    /**
     * Any value other than "01", including this default, makes isShowInXCX return false.
     */
    var isShow: String = "00" // 小程序是否展示 01展示
    var isSellOut: String = "0" // 是否售完，0：未售完  1：已售完
    var isShowCashier: String = "00" // 收银机是否展示规格商品  01展示
    var isMainSpecGoods: String = "0" // 是否为主商品 1主 0次
    var addSaleNum: Long = 1L // 普通加菜 加几份
    var specStockConvert: Double = 1.0 // 规格库存单位转换 默认1：等比转换
    var bindTermList: MutableList<String> = mutableListOf() // 绑定收银机
    var stallIdList: MutableList<Long> = mutableListOf()  // 绑定档口List

    /**
     * 规格名称临时字段，不参与序列化
     */
    @Transient
    var tmSpecName: String=""

    /**
     * 单位换算
     */
    var goodsUnitConversion: GoodsUnitConversionModel?=null


    var isSupportWholesale: String? = "0" // 是否支持批发
    var wholesalePrice: Double? = 0.0// 批发价
    var batchNumber: Double? = 0.0
    var commissionType: String? = "0" // 提成类型
    var salesCommission: Double? = 0.0//销售提成值
    var articleNumber: String? = ""//货号

    /**
     * Copies fields one by one into a fresh instance instead of relying on Object.clone.
     */
    public override fun clone(): SpecGoodsInfo {
        val info = SpecGoodsInfo()
        info.goodsId = goodsId
        info.specName = specName
        info.barCode = barCode
        info.goodsCount = goodsCount
        info.stockUnit = stockUnit
        info.cashierDiscountPrice = cashierDiscountPrice
        info.cashierMemberPrice = cashierMemberPrice
        info.cashierMemberPoints = cashierMemberPoints
        info.discountPrice = discountPrice
        info.memberPrice = memberPrice
        info.memberPoints = memberPoints
        info.isWeighGoods = isWeighGoods
        info.goodsPluCode = goodsPluCode
        info.goodsLogo = goodsLogo
        // The clone gets its own lists, so adding to or removing from them does not touch the
        // source's lists.
        info.bindTermList.addAll(bindTermList)
        info.stallIdList.addAll(stallIdList)
        info.isShow = isShow
        info.isSellOut = isSellOut
        info.isShowCashier = isShowCashier
        info.isMainSpecGoods = isMainSpecGoods
        info.startSellCopies = startSellCopies
        info.addSaleNum = addSaleNum
        info.limitedCopies = limitedCopies
        info.goodsSn = goodsSn
        info.specStockConvert = specStockConvert
        info.specFlag = specFlag
        // The spec and add-on lists are assigned by reference, so the source and the clone share
        // the same list objects.
        info.specInfoList = specInfoList
        info.practiceSpecInfoList = practiceSpecInfoList
        info.price = price
        info.costPrice = costPrice
        info.purchasePrice = purchasePrice
        info.isSupportWholesale = isSupportWholesale
        info.wholesalePrice = wholesalePrice
        info.batchNumber = batchNumber
        info.commissionType = commissionType
        info.salesCommission = salesCommission
        info.articleNumber = articleNumber
        info.formulaSpec = formulaSpec
        info.oldGoodsCount = oldGoodsCount
        info.tempProductCount = tempProductCount
        // A new conversion model is built from the three fields only when one exists; otherwise
        // the clone keeps null.
        goodsUnitConversion?.let {
            info.goodsUnitConversion =
                GoodsUnitConversionModel(
                    it.purchaseUnit,
                    it.purchaseConvertCount,
                    it.purchaseCount
                )
        }
        return info
    }

    var goodsSn = 0//序号
    fun isShowCashier(): Boolean = "01" == isShowCashier
    fun isSellOut(): Boolean = "1" == isSellOut

    fun isShowInXCX(): Boolean = "01" == isShow
    fun isMainSpecProduct(): Boolean = "1" == isMainSpecGoods


    /**
     * 显示特价
     */
    fun getShowDiscontPrice(): Long? {
        // Zero counts as a valid special price but negatives do not: with cashier -1 and
        // mini-program 500, the result is 500 and cashierDiscountPrice becomes 500.
        if ((cashierDiscountPrice != null) && (cashierDiscountPrice!! >= 0)) {
            return cashierDiscountPrice
        } else if ((discountPrice != null) && (discountPrice!! >= 0)) {
            cashierDiscountPrice = discountPrice
            return discountPrice
        } else {
            return null
        }
    }

    /**
     * 会员价
     */
    fun getShowVipPrice(): Long? {

        // Here the cashier price must be above zero, and the fallback memberPrice is taken
        // whatever its sign: cashier 0 and memberPrice 800 give 800, and cashierMemberPrice is set
        // to 800.
        if ((cashierMemberPrice != null) && (cashierMemberPrice!! > 0)) {
            return cashierMemberPrice
        } else if (memberPrice != null) {
            cashierMemberPrice = memberPrice
            return memberPrice
        } else {
            return null
        }
    }

    /**
     * 会员积分
     */
    fun getShowVipPoint(): Long? {

        // Same rule as the member price: cashier points of 0 fall back to memberPoints, which is
        // then written into cashierMemberPoints.
        if ((cashierMemberPoints != null) && (cashierMemberPoints!! > 0)) {
            return cashierMemberPoints
        } else if (memberPoints != null) {
            cashierMemberPoints = memberPoints
            return memberPoints
        } else {
            return null
        }
    }

    /**
     * Builds "special/member" text, with "--" for a missing side, and appends points after the
     * member price only when they are above zero. For example, special null, member null and
     * points 20 give "--/20" followed by the ji_fen string.
     */
    fun showPriceInView(): String {
        var builder = StringBuilder()
        if (cashierDiscountPrice != null) {
            builder.append(StringHelp.formatSymbolMoneyFen(cashierDiscountPrice!!))
        } else {
            builder.append("--")
        }
        builder.append("/")
        if (cashierMemberPrice != null) {
            builder.append(StringHelp.formatSymbolMoneyFen(cashierMemberPrice!!))
            if (cashierMemberPoints != null && cashierMemberPoints!! > 0) {
                builder.append(" ")
                builder.append(cashierMemberPoints)
                builder.append(I18nUtils.getString(R.string.ji_fen))
            }
        } else {
            // Without a member price, the points stand alone after the slash with no leading
            // space.
            if (cashierMemberPoints != null && cashierMemberPoints!! > 0) {
                builder.append(cashierMemberPoints)
                builder.append(I18nUtils.getString(R.string.ji_fen))
            } else {
                builder.append("--")
            }
        }

        return builder.toString()
    }

}
