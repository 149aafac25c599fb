/*
 * Runs the actions on one cart line (edit, hurry and cancel hurry, delete, discount, give-away and
 * its cancel, remark), each given the line's cart index and model. Discount and give-away load a
 * ProductAmtCale with the line's spec price and cashier discount. They pass it to
 * checkZeroPermission, which may ask for a menu permission, and then to updateProductAmt. That
 * method writes the amounts onto the product and refreshes the same index through ShopCartManager.
 * The hurry toggles skip that path and post a ShopCartMessage on EventBus instead.
 */
package com.talvatia.pay.saas.manager

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.ProductInfoActivity
import com.talvatia.pay.saas.amount.AmtHelps
import com.talvatia.pay.saas.amount.ProductAmtCale
import com.talvatia.pay.saas.cart.ShopCartManager
import com.talvatia.pay.saas.constants.VerifyAction
import com.talvatia.pay.saas.dialog.DialogUtil
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.message.ShopCartMessage
import com.talvatia.pay.saas.model.CartProductModel
import com.talvatia.pay.saas.model.VerifyMenuModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.saas.views.RemarkPopWindow
import com.talvatia.pay.translate.I18nUtils
import java.math.BigDecimal
import java.math.RoundingMode
import org.greenrobot.eventbus.EventBus

object CartActionManager {
    //处理购物车商品的操作

    fun onNewProductEditAction(cartIndex: Int, cartProductModel: CartProductModel) {
        // Change-price products are checked first, so a product that is also a temporary good
        // still opens the time-price dialog. Anything that is neither opens ProductInfoActivity.
        val productModel = cartProductModel.productModel ?: return
        if (productModel.isChangePriceProduct()) {
            DialogUtils.showTimeProductDialog(
                ActivityManager.getInstance().currentActivity as Activity?,
                cartProductModel, cartIndex
            )
        } else if (productModel.isTempGood()) {
            DialogUtils.showTempProductDialog(
                ActivityManager.getInstance().currentActivity as AppCompatActivity,
                cartProductModel, cartIndex
            )
        } else {
            ProductInfoActivity.toThere(cartIndex, cartProductModel, false)
        }
    }

    fun onNewProductWaitAction(cartIndex: Int, cartProductModel: CartProductModel) {
        val productModel = cartProductModel.productModel ?: return
        // A product already in wait-call state only gets a toast, so its status is not written or
        // broadcast again.
        if (productModel.isWaitCall()) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.dang_qian_cai_pin_yi_shi_deng_jiao_zhuang_tai_i))
            return
        }
        // The status string is set before posting, so the message carries the updated product. The
        // index set on the message tells listeners which row changed.
        productModel.dishHasHurried = "2"
        EventBus.getDefault().post(ShopCartMessage(0, productModel).apply {
            this.index = cartIndex
        })
    }

    fun onNewProductWaitCancelAction(cartIndex: Int, cartProductModel: CartProductModel) {
        val productModel = cartProductModel.productModel ?: return
        // This is the mirror of the hurry action: it toasts and stops unless the product is
        // currently in wait-call state.
        if (!productModel.isWaitCall()) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.dang_qian_cai_pin_bu_shi_deng_jiao_zhuang_tai_i))
            return
        }
        productModel.dishHasHurried = "0"
        EventBus.getDefault().post(ShopCartMessage(0, productModel).apply {
            this.index = cartIndex
        })
    }


    /**
     * 商品删除
     */
    fun onNewProductDeleteAction(cartIndex: Int, cartProductModel: CartProductModel) {
        // Removal goes by index alone; the passed model is not consulted.
        ShopCartManager.getInstance().removeIndexProduct(cartIndex)
    }

    //折扣编辑
    fun onNewProductDiscountAction(cartIndex: Int, cartProductModel: CartProductModel) {
        val productModel = cartProductModel.productModel ?: return
        // The calculator starts from the line's current price and cashier discount, so an
        // unchanged dialog result leaves both as they were.
        val calc = ProductAmtCale()
        calc.productAmt = BigDecimal.valueOf(cartProductModel.goodsSpecsPrice)
        calc.discountAmt = BigDecimal.valueOf(cartProductModel.cashierDisAmt)

        // Captured before the dialog opens. The callback only applies a result when the whole-unit
        // discount, the price or the percentage differs from these values.
        val oriDisAmt = calc.discountAmt.toLong()
        val oriProductAmt = calc.productAmt
        val oriPctStr = calc.discountPctStr
        DialogUtil.showInputDiscountAmtDialog(
            ActivityManager.getInstance().currentActivity,
            2L,
            calc.productAmt.toLong(),
            calc.maxDisAmt,
            (calc.disAmt / 100.0).toString(),
            cartProductModel.count,
            calc.discountPctStr,
            false
        ) { type, isMul, mun, discountPctStr ->
            if (type == 2L) {
                // For example, with an amount of 10 and isMul on a count of 3, 10.00 divided by 3
                // keeps scale 2 and rounds HALF_EVEN to 3.33 per unit.
                var disAmt = BigDecimal.valueOf(mun).setScale(2)
                if (isMul) {
                    //计算单价
                    disAmt = disAmt.divide(
                        BigDecimal.valueOf(cartProductModel.count),
                        RoundingMode.HALF_EVEN
                    )
                }
                if (productModel.isChangePriceProduct()) {
                    //时价只能改价，不能打折
                    calc.productAmt = disAmt
                } else {
                    calc.discountAmt = disAmt
                }

            } else if (type == 0L) {
                var rateAmt = BigDecimal.valueOf(mun).setScale(2)
                // When isMul is set, the entered amount is the final total for the whole line. The
                // total before discount minus that amount is the line discount, and dividing by
                // the count gives the per-unit figure. For example, if goodsTotalAmt returns 3000
                // for count 3 and 2400 is entered, 600 / 3 gives 200.
                if (isMul) {
                    //计算单价 折扣前-最终=折扣金额  折扣金额/数量=单价折扣
                    rateAmt = BigDecimal.valueOf(
                        AmtHelps.goodsTotalAmt(
                            calc.productAmt.toLong(),
                            cartProductModel.count
                        )
                    ).subtract(rateAmt)
                    rateAmt =
                        rateAmt.divide(
                            BigDecimal.valueOf(cartProductModel.count),
                            RoundingMode.HALF_EVEN
                        )

                    if (productModel.isChangePriceProduct()) {
                        //时价只能改价，不能打折
                        calc.productAmt = rateAmt
                    } else {
                        calc.discountAmt = rateAmt
                    }
                } else {
                    // Without isMul, the entered amount is a final unit price, so the unit
                    // discount is the current price minus it. A change-price product stores that
                    // difference as its price.
                    if (productModel.isChangePriceProduct()) {
                        //时价只能改价，不能打折
                        calc.productAmt = calc.productAmt.subtract(rateAmt)
                    } else {
                        calc.discountAmt = calc.productAmt.subtract(rateAmt)
                    }
                }
            } else {
                // Any other type carries a percentage string, and the amounts stay as loaded.
                calc.discountPctStr = discountPctStr.toString()
            }

            // The price is compared with compareTo, so 10 and 10.00 count as equal and do not
            // trigger an update.
            if (oriDisAmt != calc.discountAmt.toLong() ||
                oriProductAmt.compareTo(calc.productAmt) != 0 ||
                oriPctStr != calc.discountPctStr
            ) {
                checkZeroPermission(calc, cartIndex, cartProductModel)
            }
        }
    }

    /**
     * 商品 赠送
     */
    fun onNewProductGiveAwayAction(cartIndex: Int, cartProductModel: CartProductModel) {
        // The discount amount checked for permission is the line's existing cashier discount. Only
        // the percentage changes to "0.0".
        val productAmtCale = ProductAmtCale()
        productAmtCale.productAmt = BigDecimal.valueOf(cartProductModel.goodsSpecsPrice)
        productAmtCale.discountAmt = BigDecimal.valueOf(cartProductModel.cashierDisAmt)
        productAmtCale.discountPctStr = "0.0"
        checkZeroPermission(productAmtCale, cartIndex, cartProductModel)

    }

    fun onNewProductGiveAwayCancelAction(cartIndex: Int, cartProductModel: CartProductModel) {
        val productAmtCale = ProductAmtCale()
        productAmtCale.productAmt = BigDecimal.valueOf(cartProductModel.goodsSpecsPrice)
        productAmtCale.discountAmt = BigDecimal.valueOf(cartProductModel.cashierDisAmt)
        // Cancelling a give-away writes "100" and goes straight to updateProductAmt, without the
        // zero-discount permission check.
        productAmtCale.discountPctStr = "100"
        updateProductAmt(cartIndex, cartProductModel, productAmtCale)
    }


    internal fun checkZeroPermission(productAmtCale: ProductAmtCale, cartIndex: Int, cartProductModel: CartProductModel) {
        // toLong truncates, so a discount of 0.99 counts as below 1 and needs the
        // ProductDiscountZero permission. If verification fails, the callback does nothing and the
        // line stays unchanged.
        if (productAmtCale.discountAmt.toLong() < 1) {
            //权限校验
            ActivityManager.getInstance().verifyMenuAction(VerifyAction.ProductDiscountZero) { result: Boolean, code: String?, model: VerifyMenuModel? ->
                if (result) {
                    //通过
                    updateProductAmt(cartIndex, cartProductModel, productAmtCale)
                }
            }
        } else {
            updateProductAmt(cartIndex, cartProductModel, productAmtCale)
        }
    }

    private fun updateProductAmt(
        cartIndex: Int,
        cartProductModel: CartProductModel,
        productAmtCale: ProductAmtCale
    ) {
        val productModel = cartProductModel.productModel ?: return
        //计算折扣率
        productModel.cashierDiscount = StringHelp.getMinDiscount(productAmtCale.discountPctStr)

        if (productModel.isChangePriceProduct()) {
            //改价商品
            var disPrice = productAmtCale.discountAmt.toLong() - productModel.totalItemAmt
            if (disPrice < 0) {
                disPrice = 0
            }
            productModel.discountPrice = disPrice
            productModel.memberPrice = disPrice
        }
        // Any fractional part of the discount is dropped when it is stored as a long.
        productModel.cashierDisAmt = productAmtCale.discountAmt.toLong()
        productModel.updateGoodsExtraDisPrice()

        // A non-zero disAmt on the calculator removes the product's promotion model before the row
        // is refreshed.
        if (productAmtCale.disAmt != 0L) {
            productModel.setPromotionModel(null)
        }
        //通知刷新购物车
        ShopCartManager.getInstance().refreshProduct(cartIndex, cartProductModel)
    }

    /**
     * The window opens with the current cashier memo, or an empty string when there is none.
     */
    fun onNewProductRemarkAction(cartIndex: Int, cartProductModel: CartProductModel) {
        //餐品备注
        val popWindow = RemarkPopWindow(
            RemarkPopWindow.TYPE_GOODS_REMARK, cartProductModel.productModel!!.dishCashierMemo
                ?: "", false
        ) { remark ->
            cartProductModel.productModel?.dishCashierMemo = remark
            // The remark is saved on the model and then the same index is refreshed, so the row
            // shows the new text.
            ShopCartManager.getInstance().refreshProduct(cartIndex, cartProductModel)
        }
        popWindow.show()
    }
}
