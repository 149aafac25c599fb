/*
 * Holds one product's data as mutable fields, with most switches kept as strings such as "1" or
 * "01", plus two nested records: cashierInfo for the cashier channel and goodsInfo for the
 * mini-program channel. Small predicates turn those string flags into booleans. updatePic writes a
 * new picture into both records, and getGoodsLogoList later reads them back into an aspect-keyed
 * picture map that it caches in goodsPicMap. newInstanceForBatch builds a fresh instance from an
 * OCRDishModel.
 */
package com.talvatia.pay.saas.model

import android.text.TextUtils
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.saas.activity.product.ProductPicCropActivity
import com.talvatia.pay.saas.constants.ProductConst
import java.io.Serializable
import java.math.BigDecimal
import java.util.LinkedHashMap
import java.util.LinkedList

/**
 * Implements Serializable, so any non-transient field must itself be serializable for Java
 * serialization of the whole object to succeed.
 */
open class AddProductData : Serializable {

    var goodsSn: Int? = 0
    var price: Long? = 0L
    /**
     * Defaults to 0, while newInstanceForBatch sets it and goodsSn to null.
     */
    var goodsId: Long? = 0L
    var code: String? = null
    var goodsPluCode: String? = null
    var goodsCount: String? = null
    var stockUnit: String? = null
    var limitedCopies: Long = 0L
    var memberPoints: Long = 0L

    /**
     * Cache filled by getGoodsLogoList. Because it is transient, Java serialization leaves it out,
     * so a deserialized copy starts with null until the next call rebuilds it.
     */
    @Transient
    private var goodsPicMap: MutableMap<String, String>? = null
    var spicyLevel: Int = 0//麻辣等级
    var hotLevel: Int = 0
    var feedingSyncType: String? = null
    var attrSyncType: String? = null
    /**同步门店商品*/
    var isSyncShop: Boolean? = false
    /**强制所有门店覆盖成本价*/
    var isCoverCostPrice: Boolean? = false
    /**强制所有门店覆盖售价*/
    var isCoverSalePrice: Boolean? = false
    /**保留已有门店的库存*/
    var isCoverGoodsCnt: Boolean? = false
    /**保留已有门店的默认商品*/
    var isCoverDefGoods: Boolean? = false
    /**保留已有门店的商品图片*/
    var isCoverGoodsPic: Boolean = true
    var isCoverSn: Boolean? = false
    var isOpenBatch: String = "0"
    var attrFlag: String = "00"
    var goodsName: String? = null

    /**是否保质期*/
    var isShelfLife: String? = null
    var shelfLife: Double? = null
    var goodsUnitConversion: GoodsUnitConversionModel? = null
    var costPrice: BigDecimal? = null//成本价
    var purchasePrice: BigDecimal? = null//采购价
    var packageSetInfo: PackageSetInfoModel? = null
    /**收银端商品信息*/
    var cashierInfo: CashierInfo? = null
    /**小程序端商品信息*/
    var goodsInfo: GoodsInfo? = null
    /**是否有商品属性信息*/
    var hasGoodsAttr: Boolean = false
    /**是否有商品喂菜信息*/
    var hasGoodsFeeding: Boolean = false
    /**是否有商品标签信息*/
    var hasGoodsLabel: Boolean = false

    /**商户号*/
    var mchntCd: String? = null

    /*是否打印标注*/
    var markPrint: String? = null
    /**个性化打印机信息*/
    var bindTermListReqData: BindTermListReqData? = null
    var printerList: List<String>? = null
    var typeBindTermList: List<TypeBindPrinter>? = null
    /**规格商品列表*/
    var specGoodsInfoVOList: List<SpecGoodsInfo>? = null
    /**是否支持扫码购*/
    var isSellGoods: String? = null
    /**是否称重*/
    var isWeighGoods: String? = null
    /**是否必点商品*/
    var isDefGoods: String? = null
    var defGoodsCopies: Int? = null
    var defGoodsScope: String? = null
    /**是否变价*/
    var isFixedPriceGoods: String? = null
    /**是否超卖*/
    var overSold: String? = null
    /**门店ID*/
    var shopId: Long? = null
    /**支持收银门店IDLIST*/
    var shopIdList: List<Long>? = null
    /**是否支持收银，01-支持*/
    var supportCashier: String? = null
    /**是否支持小程序点餐，01-支持*/
    var supportOrdering: String? = null
    /**商品分类*/
    var typeId: String? = null
    /**套餐关联商品id*/
    var relateGoodsId: Long? = 0L
    /**菜单ID，-2为临时菜单*/
    var menuId: Long? = 0L

    /**配方明细*/
    var formulaSpec: String = ""
    /**生产商*/
    var producer: String = ""
    /**菜档*/
    var stallIdList: List<Long> = ArrayList()
    /**供应商*/
    var suppliers: String = ""
    /**是否有规格库存汇总 0-无；1-有*/
    var hasSpecStockConvert: String = "0"
    /**是否配置了规格 0:无规格；1:有规格*/
    var isConfSpecGoods: String = "0"
    /**原是否配置了规格*/
    var oldIsConfSpecGoods: String = "0"
    /**变价开关*/
    var isChangePrice: String = "0"
    /**小程序售卖状态，01为在售*/
    var sellState: String = ""
    /**收银机售卖状态，01为在售*/
    var cashierSellState: String = ""
    /**库存方式 01-下单 02-付款 03-出餐交餐*/
    var stockType: String = "01"
    /**起售份数*/
    var startSellCopies: String = "0"
    /**加售份数*/
    var addSaleNum: String = "1"

    /**门店ID，列表*/
    var existShopList: List<Long>? = null


    /**
     * True only for the exact string "1". A null isDefGoods counts as false, as in the other "1"
     * checks below.
     */
    fun isBiDianDish(): Boolean {
        return "1" == isDefGoods
    }

    fun isChangePriceProduct(): Boolean {
        return "1" == isChangePrice
    }

    /**
     * Decides whether getLinkSpecGoodsInfoVOList moves main-spec items to the front.
     */
    fun ishasSpecStockConvert(): Boolean {
        return "1" == hasSpecStockConvert
    }

    /**
     * Sale-state flags use the two-character "01", not "1". The default empty sellState reads as
     * not on sale.
     */
    fun isXcxSellState(): Boolean {
        return "01" == sellState
    }

    fun isSYCashierSellState(): Boolean {
        return "01" == cashierSellState
    }

    /**
     * The default menuId of 0, which newInstanceForBatch also sets, is not a temporary menu.
     */
    fun isTempMenu(): Boolean {
        return menuId != null && -2L == menuId
    }

    fun isHasShelfLife(): Boolean {
        return "1" == isShelfLife
    }

    /**规格列表，开启规格库存汇总时主规格排在最前*/
    fun getLinkSpecGoodsInfoVOList(): List<SpecGoodsInfo> {
        // A null list gives emptyList(). Every item is changed in place, even when no reordering
        // happens: specName is copied into tmSpecName and goodsCount into tempProductCount.
        return specGoodsInfoVOList?.run {
            forEach {
                it.tmSpecName = it.specName
                it.tempProductCount = it.goodsCount
            }
            if (ishasSpecStockConvert()) {
                // If the first item is already a main spec, the list is returned as it is, without
                // checking the rest.
                if (this.isNotEmpty() && this.first().isMainSpecProduct()) {
                    return@run this
                }
                // Main-spec items are inserted at index 0, so several of them end up in reverse
                // order, while other items keep theirs: [A, M1, B, M2] becomes [M2, M1, A, B].
                var list = LinkedList<SpecGoodsInfo>()
                forEach {
                    if (it.isMainSpecProduct()) {
                        list.add(0, it)
                    } else {
                        list.add(it)
                    }
                }
                return@run list
            }
            this
        } ?: emptyList()
    }

    //更新图片
    fun updatePic(picUrl: String?, resuleData: ProductPicCropActivity.ResultData?) {
        // Both cover pictures are overwritten with picUrl even when it is null. The extra-picture
        // lists change only when resuleData and the matching list are non-null.
        cashierInfo?.goodsPicTiny = picUrl
        goodsInfo?.goodsLogo = picUrl
        resuleData?.apply {
            this.cashierMorePics?.also {
                cashierInfo?.goodsLogoList = it
            }
            this.xcxMorePics?.also {
                goodsInfo?.goodsLogoList = it
            }
        }
    }

    /**按比例类型返回商品图片，缺少1:1图时用主图补上*/
    fun getGoodsLogoList(): LinkedHashMap<String, String> {
        // The cashier JSON is used first. The goodsInfo JSON is read only when the cashier one is
        // null or empty.
        var json: String? = cashierInfo?.goodsLogoList
        if (TextUtils.isEmpty(json)) {
            json = goodsInfo?.goodsLogoList
        }
        if (!TextUtils.isEmpty(json)) {
            try {
                // On a parse failure the stack trace is printed and goodsPicMap keeps whatever an
                // earlier call left there. The same happens when both JSON strings are empty.
                goodsPicMap = ObjectJsonMapper.parseJsonObject(json, Map::class.java) as MutableMap<String, String>
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Makes sure a 1:1 entry exists whenever a cover picture is known, without replacing one
        // already parsed from the JSON. Example: with no logo lists and goodsPicTiny "a.png", the
        // map holds just the 1:1 key mapped to "a.png". With goodsPicTiny empty, goodsLogo is used
        // instead.
        if (!TextUtils.isEmpty(cashierInfo?.goodsPicTiny)
            || !TextUtils.isEmpty(goodsInfo?.goodsLogo)
        ) {
            if (goodsPicMap == null
                || goodsPicMap == null
                || !goodsPicMap!!.containsKey(ProductConst.AspectType.Aspect_1_1.type)
            ) {
                if (goodsPicMap == null) {
                    goodsPicMap = LinkedHashMap()
                }
                if (!TextUtils.isEmpty(cashierInfo?.goodsPicTiny)) {
                    goodsPicMap!!.put(
                        ProductConst.AspectType.Aspect_1_1.type,
                        cashierInfo?.goodsPicTiny!!
                    )
                } else {
                    goodsPicMap!!.put(
                        ProductConst.AspectType.Aspect_1_1.type,
                        goodsInfo?.goodsLogo!!
                    )
                }

            }
        }
        // A new LinkedHashMap is returned, so callers that change it leave the cached goodsPicMap
        // untouched.
        var map = LinkedHashMap<String, String>()
        goodsPicMap?.toMap()?.also {
            map.putAll(it)
        }
        return map
    }

    /**小程序是否已经上架*/
    fun isSupportOrder(): Boolean {
        // Checks supportOrdering, which newInstanceForBatch sets to "01".
        return "01" == supportOrdering
    }

    /*是否变价*/
    fun isFixedPriceProduct(): Boolean {
        return "1" == isFixedPriceGoods
    }

    companion object {
        /**
         * Builds a new product from one OCRDishModel. Both ids become null, and both channel
         * records get tmPrice as discount price and tmMemberPrice as member price. tmPrice also
         * becomes the top-level price, and goodsInfo takes its typeIdArr from the cashier record.
         * supportCashier and supportOrdering are both set to "01", and menuId to 0.
         */
        fun newInstanceForBatch(ocrDishModel: OCRDishModel): AddProductData {
            var res = AddProductData()
            res.goodsId = null
            res.goodsSn = null
            res.cashierInfo = CashierInfo()
            res.goodsInfo = GoodsInfo()
            res.goodsInfo?.discountPrice = ocrDishModel.tmPrice
            res.goodsInfo?.memberPrice = ocrDishModel.tmMemberPrice
            res.cashierInfo?.discountPrice = ocrDishModel.tmPrice
            res.cashierInfo?.memberPrice = ocrDishModel.tmMemberPrice
            res.cashierInfo?.typeIdArr = ocrDishModel.typeIds
            res.goodsInfo?.typeIdArr = res.cashierInfo?.typeIdArr
            res.menuId = 0L
            res.supportCashier = "01"
            res.supportOrdering = "01"
            res.goodsName = ocrDishModel.name
            res.price = ocrDishModel.tmPrice
            res.stockUnit = ocrDishModel.unit
            return res
        }
    }

    /** 同步到全部门店; cleared when the shops to sync are picked (shopIdList) */
    var sync_all: String? = null
}
