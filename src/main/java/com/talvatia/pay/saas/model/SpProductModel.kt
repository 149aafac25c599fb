/*
 * Maps one goods JSON record onto this product model and builds display tags from the result.
 * parseWithJSON reads the json string held by the parent class and fills both inherited and own
 * fields. It also rebuilds the spec list, whose entries then set goodsCount and may set the stock
 * unit. getTagList combines those fields with the caller's user and menu id and caches the tags in
 * list. Parsing should therefore run before the first getTagList call, and a later re-parse does
 * not refresh tags already cached.
 */
package com.talvatia.pay.saas.model

import android.text.TextUtils
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.translate.I18nUtils
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class SpProductModel : ProductModel() {
    var menuName: String = ""
    var menuId: Int = 0
    var mftName: String = ""
    var cashierDiscountPrice: Long = 0
    var cashierMemberPrice: Long = 0
    var cashierMemberPoints: Long = 0
    var goodsTypeName: String = ""//商品类型名称
    var subGoodsTypeName: String = ""
    var supportCashier: String = ""
    var supportOrdering: String = ""
    var logoUrl: String = ""
    var cashierSellState: String = "00"//收银端上下架状态
    var financeTypeName: String = ""//财务分类名称
    var unitName: String = ""//单位名称
    var grouponPrice: Long = 0//拼团价格
    var hasGoodsAttr: Boolean = false//是否有属性
    var hasGoodsFeeding: Boolean = false//是否有加料
    var hasGoodsLabel: Boolean = false//是否有商品标签
    var goodsSpecCnt: Int = 0
    var tmTotalCount: Long = 0
    var tmSortNm: Int = 0
    var createDate = ""//创建时间
    var canEdit: Boolean = true
    var specGoodsInfoVOList: MutableList<SpecGoodsInfo>? = null
    /**
     * Any exception is caught and printed, so a malformed record keeps the fields assigned before
     * the failure and leaves later ones unchanged; no error reaches the caller.
     */
    override fun parseWithJSON() {
        try {
            val jsonObject = JSONObject(json)
            setFixedPriceGoods(jsonObject.optString("isFixedPriceGoods", "0"))
            setConfSpecGoods(jsonObject.optString("isConfSpecGoods", "0"))
            // A missing sellState defaults to "01", which isXcxSellState counts as on sale; other
            // missing strings become "" through optString.
            sellState = jsonObject.optString("sellState", "01")
            specialGoodsType = jsonObject.optString("specialGoodsType")
            goodsType = jsonObject.optString("goodsType")
            subGoodsTypeName = jsonObject.optString("subGoodsTypeName")
            supportCashier = jsonObject.optString("supportCashier")
            supportOrdering = jsonObject.optString("supportOrdering")
            // The stock unit starts as unitName and may be replaced below by a main spec's
            // stockUnit.
            setStockZhUnit(jsonObject.optString("unitName"))
            goodsSpecCnt = jsonObject.optInt("goodsSpecCnt")
            menuName = jsonObject.optString("menuName")
            mftName = jsonObject.optString("mftName")
            relateGoodsId = jsonObject.optLong("relateGoodsId")
            goodsPicTiny = jsonObject.optString("logoUrl")
            hasGoodsFeeding = jsonObject.optBoolean("hasGoodsFeeding")
            hasGoodsAttr = jsonObject.optBoolean("hasGoodsAttr")
            hasGoodsLabel = jsonObject.optBoolean("hasGoodsLabel")
            logoUrl = goodsPicTiny
            // cashierDiscountPrice wins whenever the key exists, else discountPrice is read;
            // optLong yields 0 when that key is missing too. The chosen value is then copied into
            // three more price fields.
            price =
                (if (jsonObject.has("cashierDiscountPrice")) jsonObject.optLong("cashierDiscountPrice") else jsonObject.optLong(
                    "discountPrice"
                ))
            cashierDiscountPrice = price
            cashierDisAmt = price
            discountPrice = price
            setIsPackageGoods(jsonObject.optString("isPackageGoods"))
            setIsSellOut(jsonObject.optString("isSellOut"))
            // Member price falls back to memberPrice1, and to -1 when both keys are missing,
            // unlike the 0 fallback of the discount price.
            memberPrice =
                (if (jsonObject.has("cashierMemberPrice")) jsonObject.optLong("cashierMemberPrice") else jsonObject.optLong(
                    "memberPrice1",
                    -1
                ))
            cashierMemberPrice = memberPrice
            memberPoints = jsonObject.optLong("cashierMemberPoints")
            cashierMemberPoints = memberPoints
            // A missing cashierSellState becomes "", not the "00" field default, and "" also
            // counts as stopped in isSYCashierSellState.
            cashierSellState = jsonObject.optString("cashierSellState")
            goodsTypeName = jsonObject.optString("goodsTypeName")
            goodsName = jsonObject.optString("goodsName")
            setHasSpecStockConvert(jsonObject.optString("hasSpecStockConvert"))
            monthSaleCnt = jsonObject.optDouble("monthSaleCnt")
            goodsCount = jsonObject.optDouble("goodsCount")
            barCode = jsonObject.optString("barCode")
            articleNumber = jsonObject.optString("articleNumber")
            goodsId = jsonObject.optLong("goodsId")
            goodsSn = jsonObject.optLong("goodsSn")
            grouponPrice = jsonObject.optLong("grouponPrice")
            // Only overwritten when reserve1 is present, so a re-parse without it keeps the
            // previous value.
            if (jsonObject.has("reserve1")) {
                tmpSingleShopGoodsId = jsonObject.optLong("reserve1")
            }
            // The existing list is cleared and refilled rather than replaced, so anyone holding it
            // sees the new contents; without the key the old list stays as it was.
            if (jsonObject.has("specGoodsInfoVOList")) {
                if (specGoodsInfoVOList == null) {
                    specGoodsInfoVOList = ArrayList()
                } else {
                    specGoodsInfoVOList!!.clear()
                }
                val goodsSpecList = jsonObject.optString("specGoodsInfoVOList")
                if (!TextUtils.isEmpty(goodsSpecList)) {
                    val productModels: List<SpecGoodsInfo> = ObjectJsonMapper.parseJsonList<SpecGoodsInfo>(
                        goodsSpecList, object : TypeToken<MutableList<SpecGoodsInfo?>?>() {}
                    )
                    specGoodsInfoVOList?.addAll(productModels)
                    // The record's own goodsCount is discarded for the sum over specs, e.g. specs
                    // with 2.0 and 3.5 give 5.0; an empty spec array gives 0.0.
                    goodsCount = 0.0
                    for (info in productModels) {
                        // If several specs are main specs, the last one's stockUnit wins.
                        if (isHasSpecStockConvert && info.isMainSpecProduct()) {
                            setStockZhUnit(info.stockUnit)
                        }
                        goodsCount += info.goodsCount
                    }
                }
            }
            // This can only switch weighing on; a record whose isWeighGoods is not "1" never
            // clears an earlier true value.
            if (!isWeighGoods() && "1" == jsonObject.optString("isWeighGoods")) {
                isWeighGoods = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tag cache for getTagList; clearing it is the only way to make getTagList rebuild once it
     * holds a tag.
     */
    var list: MutableList<String> = ArrayList()

    fun isXcxSellState(): Boolean {
        return "01" == sellState
    }

    val isSYCashierSellState: Boolean
        get() = "01" == cashierSellState

    /**
     * Once list holds any tag, later calls return it unchanged whatever arguments they pass; if no
     * tag applies, the empty list is rebuilt on every call. Callers get the cached list itself, so
     * editing it changes the cache.
     */
    fun getTagList(userModel: UserModel?, shopMenuId: Int): List<String> {
        if (list.isEmpty()) {
            // The source and menu tags only apply to a user with a non-empty shopId other than "0"
            // who is not a single shop.
            if (userModel != null && !TextUtils.isEmpty(userModel.shopId) && "0" != userModel.shopId
                && !userModel.isSingleShop
            ) {
                if (shopMenuId == menuId && userModel.isWhiteMchntFlag) {
                    list.add(I18nUtils.getString(R.string.men_dian_lai_yuan))
                } else if (userModel.is31WhiteMchntFlag() && goodsId == relateGoodsId) {
                    list.add(I18nUtils.getString(R.string.men_dian_lai_yuan))
                } else if (!userModel.is31WhiteMchntFlag() && !userModel.isWhiteMchntFlag) {
                    // Only menuId -2 gets the lin_shi_cai_dan tag, and only for users with neither
                    // white-merchant flag.
                    if (menuId == -2) {
                        list.add(I18nUtils.getString(R.string.lin_shi_cai_dan))
                    }
                } else {
                    canEdit = true
                }
            }
            if (isWeighGoods()) {
                list.add(I18nUtils.getString(R.string.cheng_zhong))
            }
            if (hasGoodsAttr) {
                list.add(I18nUtils.getString(R.string.you_shu_xing))
            }
            if (hasGoodsFeeding) {
                list.add(I18nUtils.getString(R.string.you_jia_liao))
            }
            if (isChildProduct()) {//组合子商品
                list.add(I18nUtils.getString(R.string.zi_shang_pin))
            }
            if (isParentProduct()) {//多规格
                // In the retail app a parent product of goodsType "02" gets bao_zhuang_shang_pin
                // instead of duo_gui_ge.
                if (LMAppConfig.isRetailApp() && goodsType == "02") {
                    list.add(I18nUtils.getString(R.string.bao_zhuang_shang_pin))
                } else {
                    list.add(I18nUtils.getString(R.string.duo_gui_ge))
                }
            }
            if (LMAppConfig.isRetailApp() && goodsType == "03") {
                list.add(I18nUtils.getString(R.string.zu_he_shang_pin))
            }
            if (isPackage() && !LMAppConfig.isRetailApp()) {
                list.add(I18nUtils.getString(R.string.tao_can_2))
            }
            if (isFixedPriceGoods) {//固定价商品
                list.add(I18nUtils.getString(R.string.gu_jia))
            }
            if (isGasProduct) {   //加油商品
                list.add(I18nUtils.getString(R.string.you_pin))
            }
            if (hasGoodsLabel) {//是否有标签
                list.add(I18nUtils.getString(R.string.biao_qian))
            }
            //（收银端停售并且小程序停售）显示已停售，只收银端停售显示收银机停售；只小程序端停售，显示小程序停售
            if (!isSYCashierSellState && !isXcxSellState()) {
                list.add(I18nUtils.getString(R.string.yi_ting_shou))
            } else {
                if (!isSYCashierSellState) {
                    list.add(I18nUtils.getString(R.string.shou_yin_ji_ting_shou))
                }
                if (!isXcxSellState()) {
                    list.add(I18nUtils.getString(R.string.xiao_cheng_xu_ting_shou))
                }
            }
        }
        return list
    }
}
