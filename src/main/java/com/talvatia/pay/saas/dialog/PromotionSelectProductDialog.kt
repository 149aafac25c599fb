/*
 * Lists the goods of an exchange-buy promotion, each with a number field prefilled by goods id
 * from ShopCartManager's current exchange counts. Names come from SqliteProductManager, and the
 * goods id is used as the label when no product is found. Confirm reads every field and refuses a
 * total above the promotion's limit. Otherwise it passes the goods counted above zero to
 * updateBuyActivityData and closes.
 */
package com.talvatia.pay.saas.dialog

import android.app.AlertDialog
import android.content.DialogInterface
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.cart.ShopCartManager
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.model.CartProductModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.saas.order.client.itemDis.exchange.ExchangeBuyActivityData

/**
 * The goods of an exchange-buy promotion, each with the count taken (the cart's exchange goods
 * first): confirm puts the chosen counts into the cart as its exchange goods, at most the
 * promotion's total count.
 */
class PromotionSelectProductDialog(activity: AppCompatActivity, private val buyActivityData: ExchangeBuyActivityData?) :
    AlertDialog(activity) {

    init {
        // A null promotion or a null goods list leaves the dialog with no rows.
        val details = buyActivityData?.exchangeActivityList ?: emptyList()
        val selected = ShopCartManager.getInstance().buyActivitySelectCount
        val padding = ViewHelps.dipToPx(16f)
        val rows = LinearLayout(activity)
        rows.orientation = LinearLayout.VERTICAL
        rows.setPadding(padding, padding, padding, padding)
        // countEts keeps the same order as details, so at confirm the count at each index belongs
        // to the detail at that index.
        val countEts = details.map { detail ->
            val product = SqliteProductManager.getInstance().findProduct(detail.goodsId)
            rows.addView(TextView(activity).apply {
                text = (product?.goodsName ?: detail.goodsId.toString()) + "  " + StringHelp.formatSymbolMoneyFen(detail.goodsDisPrice)
            })
            EditText(activity).apply {
                inputType = InputType.TYPE_CLASS_NUMBER
                // Goods that have no count in the cart start at 0.
                setText(StringHelp.formatDoubleCountByEps(selected[detail.goodsId] ?: 0.0))
                rows.addView(this)
            }
        }
        setTitle(buyActivityData?.exchangeBuyName)
        setView(ScrollView(activity).apply { addView(rows) })
        setButton(BUTTON_NEGATIVE, I18nUtils.getString(R.string.cancel)) { d, _ -> d.dismiss() }
        // The null listener here, with the real one set in the show listener, keeps the dialog
        // open when the total is refused.
        setButton(BUTTON_POSITIVE, I18nUtils.getString(R.string.que_ding), null as DialogInterface.OnClickListener?)
        setOnShowListener {
            getButton(BUTTON_POSITIVE).setOnClickListener {
                // Empty or non-numeric text counts as 0.
                val counts = countEts.map { it.text.toString().toDoubleOrNull() ?: 0.0 }
                // A missing limit counts as 0, so any total above zero is refused. Example: with a
                // limit of 2, counts of 1 and 2 sum to 3, so a toast shows and nothing is saved.
                if (counts.sum() > (buyActivityData?.totalExchangeGoodsNum ?: 0.0)) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.yi_huan_gou) + counts.sum() + "/" +
                            buyActivityData?.totalExchangeGoodsNum + I18nUtils.getString(R.string.jian_shang_pin))
                    return@setOnClickListener
                }
                val list = mutableListOf<CartProductModel>()
                details.forEachIndexed { index, detail ->
                    val product = SqliteProductManager.getInstance().findProduct(detail.goodsId)
                    // Goods with a count of 0 and goods not found by SqliteProductManager are left
                    // out.
                    if (counts[index] > 0 && product != null) {
                        list.add(CartProductModel(counts[index], product))
                    }
                }
                ShopCartManager.getInstance().isShowBuyActivity = false
                ShopCartManager.getInstance().updateBuyActivityData(list)
                dismiss()
            }
        }
    }
}
