/*
 * Lists the promotions AppCalcManager finds for the line's goodsId and tracks the tapped row in
 * the adapter's mSelectIndex. Each button hands ShopCartManager.appointPromotionBuyGiftProcess the
 * line with the chosen promotion, or with null for not joining.
 */
package com.talvatia.pay.saas.dialog

import android.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.calc.AppCalcManager
import com.talvatia.pay.saas.cart.ShopCartManager
import com.talvatia.pay.saas.model.CartProductModel
import com.talvatia.pay.translate.I18nUtils

/**
 * The cart's promotions that cover a cart line, the line's own one selected: confirm pins the line
 * to the one tapped, "not joining" takes it out of every promotion; the cart is then recalculated.
 */
class ChangePromotionDialog(activity: AppCompatActivity, private val cartProductModel: CartProductModel) :
    AlertDialog(activity) {

    init {
        val productModel = cartProductModel.productModel
        val promotions = AppCalcManager.getInstance().findCartPromotions(productModel.goodsId)
        val adapter = ProductChangePromotionAdapter(promotions, R.layout.recycler_remark_item)
        // Starts on the line's own promotion; when none matches, indexOfFirst gives -1 and the
        // first row is selected, e.g. promotions [A, B] with the line in C selects A.
        adapter.mSelectIndex = promotions.indexOfFirst { it.promotionId == productModel.promotionId }.coerceAtLeast(0)
        adapter.setOnItemClick { position, _, _ -> adapter.mSelectIndex = position }
        val recyclerView = RecyclerView(activity)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        setView(recyclerView)
        setButton(BUTTON_NEGATIVE, I18nUtils.getString(R.string.cancel)) { d, _ -> d.dismiss() }
        // Offered even with no promotions, since passing null needs no list entry.
        setButton(BUTTON_NEUTRAL, I18nUtils.getString(R.string.bu_can_yu_huo_dong)) { d, _ ->
            d.dismiss()
            ShopCartManager.getInstance().appointPromotionBuyGiftProcess(cartProductModel, null)
        }
        // Confirm exists only with at least one promotion, as promotions[mSelectIndex] would fail
        // on an empty list.
        if (promotions.isNotEmpty()) {
            setButton(BUTTON_POSITIVE, I18nUtils.getString(R.string.que_ding)) { d, _ ->
                d.dismiss()
                ShopCartManager.getInstance().appointPromotionBuyGiftProcess(cartProductModel, promotions[adapter.mSelectIndex])
            }
        }
    }
}
