/*
 * A strip that shows the cart's exchange-purchase promotion and opens the product-picker dialog
 * when tapped. setBuyActivityData hides the strip when there is no data or no activities.
 * Otherwise it fills in the name and a progress text. ShopCartManager supplies the dialog's data
 * and decides whether the dialog opens by itself.
 */
package com.talvatia.pay.saas.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.cart.ShopCartManager
import com.talvatia.pay.saas.databinding.ViewCartPromotionTipLayoutBinding
import com.talvatia.pay.saas.dialog.PromotionSelectProductDialog
import com.talvatia.pay.saas.utils.JarTextConvertUtil
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.saas.order.client.itemDis.exchange.ExchangeBuyActivityData

class CartPromotionTipView : ConstraintLayout {

    private var mBinding: ViewCartPromotionTipLayoutBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        mBinding =
            ViewCartPromotionTipLayoutBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundColor(ContextCompat.getColor(context, R.color.style_20_color))
        // The dialog reads buyActivityData from ShopCartManager at tap time, not the value last
        // passed to setBuyActivityData, and it casts the current activity to AppCompatActivity.
        setOnClickListener {
            PromotionSelectProductDialog(
                ActivityManager.getInstance().currentActivity as AppCompatActivity,
                ShopCartManager.getInstance().buyActivityData
            ).show()
        }
    }

    fun setBuyActivityData(buyActivityData: ExchangeBuyActivityData?) {
        // A null object, a null list or an empty list all hide the view.
        if (buyActivityData == null || buyActivityData.exchangeActivityList == null || buyActivityData.exchangeActivityList!!.size == 0) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        mBinding.changeBtn.text = JarTextConvertUtil.convert(buyActivityData.exchangeBuyName)
        val remainExchangeGoodsNum = buyActivityData.remainExchangeGoodsNum
        // Despite its name, this holds the number already exchanged: a total of 5 with 2 remaining
        // gives 3.0, shown as "3.0/" then the total.
        val totalExchangeGoodsNum: Double =
            buyActivityData.totalExchangeGoodsNum - remainExchangeGoodsNum
        val exchangeNumStr = I18nUtils.getString(R.string.yi_huan_gou) + totalExchangeGoodsNum +
                "/" + buyActivityData.totalExchangeGoodsNum + I18nUtils.getString(R.string.jian_shang_pin)
        // Type "17" shows the start count, type "18" shows the start amount formatted from fen,
        // and any other type leaves the name text empty.
        val promotionTypeStr = if ("17" == buyActivityData.promotionType) {
            I18nUtils.getString(R.string.man_1) + buyActivityData.exchangeStartNum +
                    I18nUtils.getString(R.string.jian_d) + exchangeNumStr
        } else if ("18" == buyActivityData.promotionType) {
            I18nUtils.getString(R.string.man_1) +
                    StringHelp.formatSymbolMoneyFen(buyActivityData.exchangeStartAmt) + ", " + exchangeNumStr
        } else {
            ""
        }
        mBinding.nameTv.text = promotionTypeStr
        if (ShopCartManager.getInstance().isShowBuyActivity) {
            // Posting defers the simulated tap until after this update, which then opens the
            // dialog as if the user had tapped it.
            post { performClick() }
        }
    }

}
