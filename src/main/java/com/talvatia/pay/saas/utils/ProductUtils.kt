/*
 * Stateless helpers for product handling: checks whether a product or package may be added for
 * sale, clamps chosen spec item counts, runs sell-out and sale-limit actions, decides
 * service-charge and tax applicability, makes barcodes, classifies weight units and disables view
 * trees. Reads go through the SqliteProductManager and DataManager singletons. Network actions
 * follow one pattern: DataManager performs the request, and its callback updates the model or
 * local store, refreshes one RecyclerView row through notifyItemChanged and toasts the server
 * message. In prouctSellOutAction, ActivityManager.showDialog is called before the request and
 * dismissDialog runs first in its callback.
 */
package com.talvatia.pay.saas.utils

import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.baselibrary.util.ArrayUtils
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialog
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialogType
import com.talvatia.pay.dialog.customkeyboard.SceneType
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.activity.product.AddNewProductActivity
import com.talvatia.pay.saas.amount.AmtHelps
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.fragment.DggProductBatchFragment
import com.talvatia.pay.saas.jarmodel.member.MemberCouponInfo
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.model.ProductModel
import com.talvatia.pay.saas.model.ProductSpecModel
import com.talvatia.pay.saas.model.ServiceChargeModel
import com.talvatia.pay.saas.model.SpProductModel
import com.talvatia.pay.saas.model.SpecItemModel
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.saas.order.client.tax.model.TaxInfo
import org.greenrobot.eventbus.EventBus

object ProductUtils {
    @JvmStatic
    fun isCanBuy(productModel: ProductModel?): Boolean {
        if (productModel == null) return false
        if (productModel.isPackage) {
            val expireByProductId = SqliteProductManager.getInstance().findProductExpireByProductId(productModel.goodsId)
            if (expireByProductId != null && !PromotionHelp.isProductExpire(expireByProductId)) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.package_sell_over_time))
                return false
            }
            val expireByProductId2 = SqliteProductManager.getInstance().findProductExpireByProductId(productModel.relateGoodsId)
            if (expireByProductId2 != null && !PromotionHelp.isProductExpire(expireByProductId2)) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.tao_can_bu_zai_xiao_shou_shi_jian_fan_wei_e))
                return false
            }

            // parsePckJSON is called before specList is read.
            productModel.parsePckJSON()
            val buffer = StringBuffer()
            // Only specs with isMust are scanned here, while isItemCanBuy scans every selected
            // item regardless of isMust.
            for (specModel in productModel.specList) {
                if (specModel.isMust) {
                    for (itemModel in specModel.specItemList) {
                        val productModel = itemModel.productModel
                        if (productModel != null && productModel.isNotSell) {
                            if (buffer.length > 1) buffer.append("\n")
                            buffer.append(productModel.productSpecName).append(I18nUtils.getString(R.string.x_sell_out))
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(buffer)) {
                AppInfoUtils.toast(buffer.toString())
                return false
            }
        } else {
            val expireByProductId = SqliteProductManager.getInstance().findProductExpireByProductId(productModel.goodsId)
            if (expireByProductId != null && !PromotionHelp.isProductExpire(expireByProductId)) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.product_sell_over_time))
                return false
            }
            val expireByProductId2 = SqliteProductManager.getInstance().findProductExpireByProductId(productModel.relateGoodsId)
            if (expireByProductId2 != null && !PromotionHelp.isProductExpire(expireByProductId2)) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.shang_pin_bu_zai_xiao_shou_shi_jian_fan_wei_e))
                return false
            }
        }
        return true
    }

    /**
     * Works on the chosen items in selectSpecItems rather than on specList, so it is meant for a
     * package whose choices are already made. A null selection map rejects the package.
     * Non-packages always pass, with no expiry check.
     */
    fun isItemCanBuy(productModel: ProductModel): Boolean {
        if (productModel.isPackage) {
            if (productModel.selectSpecItems == null) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.gai_tao_can_shang_pin_xia_mei_you_shang_pin_dqing_lian_xi_men_dian_guan_li_yuan_e))
                return false
            }
            val buffer = StringBuffer()
            for (itemModels in productModel.selectSpecItems.values) {
                for (itemModel in itemModels) {
                    val productModelTmp = itemModel.productModel
                    if (productModelTmp != null) {
                        if (productModelTmp.isNotSell) {
                            if (buffer.length > 1) buffer.append("\n")
                            buffer.append(productModelTmp.productSpecName).append(I18nUtils.getString(R.string.x_sell_out))
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(buffer)) {
                AppInfoUtils.toast(buffer.toString())
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun specItemsFindModel(models: List<SpecItemModel>?, itemModel: SpecItemModel?): SpecItemModel? {
        if (models == null || models.size < 1) return null
        val index = models.indexOf(itemModel)
        if (index < 0 || index >= models.size) return null
        return models[index]
    }

    @JvmStatic
    fun isSpecItemsExists(models: List<SpecItemModel>?, id: Long): Boolean {
        if (models == null || models.size < 1) return false
        for (itemModel in models) {
            if (itemModel.specDetailId == id) return true
        }
        return false
    }

    @JvmStatic
    fun specItemCountUpdate(specModel: ProductSpecModel, models: MutableList<SpecItemModel>?, must: SpecItemModel?) {
        if (models == null || models.size < 1) return
        val maxCount = specModel.maxCount
        var itemCount = 0
        var hasMust = must != null
        if (hasMust) {
            // A must item with count zero or less, or one that is oversold, is removed. Only the
            // oversold case shows a toast. After removal it no longer gets the skip in the loop
            // below.
            if (must!!.count <= 0 || must.isOverSell) {
                if (must.isOverSell)
                    AppInfoUtils.toast(must.detailDescMainLanguage + I18nUtils.getString(R.string.yi_bei_gu_qing_le_i))
                models.remove(must)
                hasMust = false;
            } else {
                // Clamps the must item to maxCount so it can never exceed the spec limit by
                // itself.
                if (must.count > maxCount) must.count = maxCount.toDouble()
                // Counts are doubles, but the total adds only their whole part through toInt.
                itemCount += must.count.toInt()
            }
        }

        val iterator = models.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (hasMust) {
                if (next == must) {
                    next.count = must!!.count;
                    continue
                }
            }
            // For a single-choice spec every item except the must item is removed, so only the
            // must item can stay selected.
            if (!specModel.isMultiChoice) {
                iterator.remove()
                continue
            } else {
                if (next.count <= 0) {
                    iterator.remove()
                    continue
                } else {
                    if (itemCount >= maxCount) {
                        iterator.remove()
                        continue
                    } else {
                        if ((itemCount + next.count) > maxCount) {
                            // An item that would cross the limit is cut down to the remaining
                            // room: total 2 with maxCount 3 turns an item of count 4 into count 1.
                            next.count = (maxCount - itemCount).toDouble()
                        }
                        itemCount += next.count.toInt()
                    }
                }
            }
        }
        specModel.currentCount = itemCount
    }

    fun prouctEditAction(activity: BaseActivity?, model: SpProductModel, pos: Int, menuId: Long) {
        // The loading dialog is shown first and AddNewProductActivity is opened with goodsId
        // passed as a string. A null activity throws at the !! conversion.
        ActivityManager.getInstance().showDialog()
        AddNewProductActivity.toThere(activity!!, "" + model.goodsId, pos, menuId, model.mftName);
    }

    /**
     * sell price
     *
     * @param activity
     * @param model
     * @param productAdapter
     * @param pos
     */
    fun prouctEditPriceAction(activity: BaseActivity?, model: ProductModel, productAdapter: RecyclerView.Adapter<*>?, pos: Int) {
        // In the dialog callback, discount, cashier discount and member prices and the raw JSON
        // are copied only when the returned product has the same goodsId. The adapter row at pos
        // is refreshed either way, and exceptions are printed, not rethrown.
        DialogUtils.showProductEditPrice(activity, model) { productModel ->
            try {
                if (model.goodsId == productModel.goodsId) {
                    model.setDiscountPrice(productModel.discountPrice)
                    model.setCashierDisAmt(productModel.cashierDisAmt)
                    model.setMemberPrice(productModel.memberPrice)
                    model.setJsonNoParse(productModel.json)
                }
                if (productAdapter != null)
                    productAdapter!!.notifyItemChanged(pos)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * sell out
     *
     * @param manager
     * @param model
     * @param productAdapter
     * @param pos
     */
    fun prouctSellOutAction(manager: FragmentManager, model: SpProductModel, productAdapter: RecyclerView.Adapter<*>?, pos: Int) {
        // A parent product that has spec children opens the batch fragment instead, so sell-out is
        // chosen per child there and no request is sent here.
        if (model.isParentProduct && model.specGoodsInfoVOList != null && !model.specGoodsInfoVOList!!.isEmpty()) {
            val batchFragment = DggProductBatchFragment.newInstance()
            batchFragment.productModel = model
            batchFragment.productIndex = pos
            batchFragment.show(manager, "dgg_product_sell_out")
            return
        }
        ActivityManager.getInstance().showDialog()
        // Toggles state: a product that is currently not selling is sent with "0", any other
        // product with "1". The same status is written back to the model on success.
        val status: String = if (model.isNotSell) "0" else "1"
        val ids: MutableList<Long> = ArrayList()
        ids.add(model.goodsId)
        // The value tmpSingleShopGoodsId is sent together with goodsId only when it is positive.
        if (model.tmpSingleShopGoodsId > 0) ids.add(model.tmpSingleShopGoodsId)
        DataManager.getInstance().sellOutProduct(ids, status) { responseData ->
            ActivityManager.getInstance().dismissDialog()
            // On success the new status is saved to SQLite before the row refresh and the EventBus
            // post. The server message is toasted whether the request succeeded or failed.
            if (responseData.success) {
                try {
                    model.setIsSellOut(status)
                    SqliteProductManager.getInstance().saveOrUpdateSimpleProduct(model)
                    if (productAdapter != null) {
                        productAdapter.notifyItemChanged(pos)
                    }
                    EventBus.getDefault().post(BaseMessage(48))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            AppInfoUtils.toast(responseData.msg)
        }
    }

    @JvmStatic
    fun isCanCustomerCoupon(payAmt: Long, couponModel: MemberCouponInfo): Boolean {//判断订单金额是否满足订单金额
        // True when payAmt is at least orderAmt, so an equal amount qualifies: payAmt 5000 with
        // orderAmt 5000 gives true, 4999 gives false.
        return !(payAmt < couponModel.orderAmt)
    }

    /**
     * 商品售罄
     *
     * @param productModel  //是商品实体
     * @param isSellOut     //1：商品售罄  0：还原
     * @param saleCopiesLimitNum  具体多少数量，负数表示无限制，售罄
     * @param productAdapter  //刷新列表使用
     * @param productAdapterPosition
     */
    fun sellOutProduct(productModel: ProductModel?, isSellOut: String?, saleCopiesLimitNum: Double, productAdapter: RecyclerView.Adapter<*>?, productAdapterPosition: Int) {
        // The adapter row is refreshed only when the request succeeds and an adapter is given. The
        // message toast appears on success or failure.
        DataManager.getInstance().sellOutProduct(productModel, isSellOut, saleCopiesLimitNum) { responseData ->
            if (responseData.success && productAdapter != null) {
                try {
                    productAdapter.notifyItemChanged(productAdapterPosition)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            AppInfoUtils.toast(responseData.msg)
        }
    }

    /**
     * sell product
     * @param productModel
     * @param productAdapter
     * @param pos
     */
    fun productSellCount(productModel: ProductModel, productAdapter: RecyclerView.Adapter<*>?, pos: Int) {
        // A product that is not selling is restored at once with status "0" and limit -1.0, and no
        // keypad is shown.
        if (productModel.isNotSell) {
            sellOutProduct(productModel, "0", -1.0, productAdapter, pos)
            return;
        }
        // The current activity must be an Activity, or the cast throws. The keypad accepts up to
        // three decimals between 0 and 1000000, and its title depends on isPayDone.
        val dialog = KeyBoardDialog(ActivityManager.getInstance().currentActivity as Activity)
        dialog.changeSceneType(SceneType.RETURN_PRODUCT).creat(KeyBoardDialogType.POP).setFirstTitleLeftName(I18nUtils.getString(if (productModel.isPayDone) R.string.xin_zeng_xian_liang else R.string.xian_liang_gu_qing))
                .showKeyboardTitleLayout(true)
                .showSecondTitleRightLayout(false)
                .setGravity(Gravity.CENTER)
                .setDecimalDigits(3).setMaxNumber("1000000").setMinNumber("0").hideSoftInputMethod().setConfirmClickListener { dialog ->
                    dialog.dismissWithAnimation()
                    val countBigDecimal = AmtHelps.strToBigDecimal(dialog.secondTitleLeftBottomNum)
                    val countDouble = countBigDecimal.toDouble()
                    // Zero or any non-positive value is rejected with a toast after the dialog is
                    // already dismissed.
                    if (countDouble <= 0) {
                        AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_zheng_que_de_xian_liang_shu_liang))
                        return@setConfirmClickListener
                    }
                    // When the product has payments and already has a sale limit, the entry adds
                    // to the existing limit: entering 5 with saleCopiesLimitNum 3 sends 8. In
                    // every other case the entry replaces the limit.
                    val tmpCount = if (productModel.isPayDone && productModel.isSellCount) countDouble + productModel.saleCopiesLimitNum else countDouble //只要有支付的这个都叠加
                    DataManager.getInstance().sellOutProduct(productModel, "0", tmpCount) { responseData ->
                        if (responseData.success) {
                            if (productAdapter != null)
                                productAdapter!!.notifyItemChanged(pos)
                        }
                        AppInfoUtils.toast(responseData.msg)
                    }
                }.show()
        // The subtitle is set after show() on the dialog object built above.
        dialog.getTvSecondTitleLeftTop().setText(I18nUtils.getString(R.string.xian_liang_shu_liang))
    }

    @JvmStatic
    fun isUseProductList(model: ServiceChargeModel, productId: Long): Boolean {
        // Passes 0 as the related product id, so only productId itself is matched against the
        // lists.
        return isUseProductList(model, productId, 0);
    }

    /**
     * 判断该service charge是否适用于某产品
     * @param model
     * @param productId
     * @param relateProductId
     */
    @JvmStatic
    fun isUseProductList(model: ServiceChargeModel, productId: Long, relateProductId: Long): Boolean {
        // When goodsScope is "01" and the product is in chargeBlackGoodsList, this check comes
        // first and rejects it. Scope "00" then accepts every other product. In type mode with
        // scope "02", a product whose types match chargeTypeList is usable only if it or its
        // related id is in chargeBlackGoodsList. Example: type mode with "02", a matching type and
        // no list entry gives false. Outside type mode, "01" needs productId or relateProductId in
        // chargeGoodsList and "02" rejects either one there. Any other scope returns true.
        val isWhite = "01" == model.goodsScope
        val isBlack = "02" == model.goodsScope
        val isTypeMode = model.isProductTypeMode
        if (isWhite && model.isHasBlackGoods && model.chargeBlackGoodsList.contains(productId)) {
            return false;
        }
        if ("00" == model.goodsScope) return true;
        val blackList = model.chargeBlackGoodsList

        if (isTypeMode) {
            // Type ids bound to the product are read from SQLite on every call.
            val types = SqliteProductManager.getInstance().getBindProductTypeIdsByProductId(productId)//该产品所属的类型
            if (isWhite) {
                if (!ArrayUtils.setContains(types, model.chargeTypeList)) {//选中类型只要有一个包含，或者有一个在选中列表中就可以
                    return false
                }
                if (blackList.contains(productId) || blackList.contains(relateProductId)) return false;
            } else if (isBlack) {
                if (!ArrayUtils.setContains(types, model.chargeTypeList)) {//选中类型只要有一个包含，或者有一个在选中列表中就不可以用
                    return true
                }
                // With scope "02" and a matching type, the result depends only on this list
                // lookup.
                return (blackList.contains(productId) || blackList.contains(relateProductId))
            }
        } else {
            if (isWhite && !ArrayUtils.setContains(model.chargeGoodsList, productId) && !ArrayUtils.setContains(model.chargeGoodsList, relateProductId)) {
                return false
            }
            if (isBlack && (ArrayUtils.setContains(model.chargeGoodsList, productId) || ArrayUtils.setContains(model.chargeGoodsList, relateProductId))) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun isFeeProduct(goodsTypeCode: String?): Boolean {
        // Null or empty codes give false. Otherwise the code must exactly match one of the five
        // listed strings, with case counted.
        if (TextUtils.isEmpty(goodsTypeCode)) return false
        return when (goodsTypeCode) {
            "CUS_MINCOST", "CUS_SERFEE", "CUS_TAXFEE", "CUS_TIMEFEE", "CUS_NEW_TAXFEE" -> true
            else -> false
        }
    }

    /**
     * 直接更新最大值条形码
     * @param maxGoodsBarcode7
     */
    @JvmOverloads
    fun generateBarcode(size: Int, maxGoodsBarcode7: String? = null): String {
        // A digits-only maxGoodsBarcode7 is used only when size is 7, and it is incremented by
        // one. In every other case the code is built from the current time in milliseconds.
        if (size == 7 && !TextUtils.isEmpty(maxGoodsBarcode7) && TextUtils.isDigitsOnly(maxGoodsBarcode7))
            return incrementLetters(maxGoodsBarcode7!!)
        var current = System.currentTimeMillis().toString()
        // The last size minus 2 digits of the time string get the prefix "22", so the length
        // equals size: a 13-digit time "1234567890123" with size 13 becomes "2234567890123". A
        // time string shorter than size is returned as is. Size must be at least 2, or the
        // substring start goes past the end.
        return if (current.length < size) current else current.substring(current.length - size + 2, current.length).let {
            "22" + it
        }
    }

    /**
     * 每次+1
     */
    fun incrementLetters(orginStr: String): String {
        // Adds one to a decimal digit string with a carry from the right: "0199" gives "0200".
        // When every digit overflows, "1" is put in front, so "999" gives "1000". An empty string
        // is returned unchanged.
        if (orginStr == "") return orginStr
        var str = orginStr
        var charArray = str.toCharArray()
        var isChange = false
        var isOverLength = 0
        for (i in charArray.size - 1 downTo 0) {
            // Only the last position and positions reached by a carry are changed. The carry stops
            // as soon as a digit below '9' is incremented.
            if (isChange || i == (charArray.size - 1)) {
                if (charArray[i] + 1 > '9') {
                    charArray[i] = '0'
                    isChange = true
                    isOverLength++
                    if (isOverLength == charArray.size) {
                        val sb = StringBuilder()
                        sb.append("1")
                        charArray.forEach {
                            sb.append(it)
                        }
                        return sb.toString()
                    }
                } else if (charArray[i] in '0'..'8') {
                    charArray[i] = charArray[i] + 1
                    isChange = false
                }
            }
        }
        return String(charArray)
    }

    fun isWeightUnit(unint: String?): Boolean {
        if (TextUtils.isEmpty(unint)) return false
        // The configured unit list is checked first, with a case-sensitive match on unitEngId. If
        // a matching entry is not a weight unit, the search goes on to the fixed names below,
        // which ignore case.
        for (tmpUnit in DataManager.getInstance().unitList) {
            if (unint == tmpUnit.unitEngId && tmpUnit.isWeight) return true
        }
        if ("g".equals(unint, true)) return true
        if ("kg".equals(unint, true)) return true
        if ("jin".equals(unint, true)) return true
        if ("bang".equals(unint, true)) return true
        if ("jin".equals(unint, true)) return true
        if ("liang".equals(unint, true)) return true
        return false
    }

    /**
     * Disables child views recursively, except those tagged "no"; children tagged "hide" become invisible.
     *
     * @param v
     */
    fun viewEndable(v: ViewGroup?, step: Int) {
        // Every descendant view is disabled unless its tag is "no". A view tagged "hide" is made
        // invisible as well as disabled. Child views of a "no"-tagged group are still visited and
        // disabled unless they carry the tag themselves.
        if (v == null) return
        for (i in 0 until v.childCount) {
            var view = v.getChildAt(i)
            if ("no" != view.tag) {
                view.isEnabled = false
                view.isEnabled = false
            }
            if ("hide" == view.tag) {
                view.visibility = View.INVISIBLE
            }
            if (view is ViewGroup) {
                viewEndable(view, step + 1)
            }
        }
    }

    @JvmStatic
    fun getTaxGoodsIdList(goodsId: Long, taxInfoList: List<TaxInfo>?): List<Long> {
        if (taxInfoList == null || taxInfoList.isEmpty()) return ArrayList(0)
        val taxTypeIds: MutableList<Long> = ArrayList(taxInfoList.size)
        for (taxInfo in taxInfoList) {//税计算,遍历税下面包含的商品
            if (taxInfo.goodsIdList == null || taxInfo.goodsIdList.isEmpty()) continue
            if (taxInfo.goodsIdList.contains(goodsId)) {//如果计算的商品，包含了该税下面配置的商品，那么就应该计算该税费，
                taxTypeIds.add(taxInfo.taxTypeId)
            }
        }
        return taxTypeIds
    }
}
