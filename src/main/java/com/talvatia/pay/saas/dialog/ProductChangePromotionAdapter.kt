/*
 * Lists a product's promotions as text rows and highlights the selected row. Rows with a null
 * holder or null item are left unbound. Assigning mSelectIndex notifies both the old and the new
 * position, which clears the previous highlight and draws the new one. For example, moving from 0
 * to 2 rebinds rows 0 and 2 only.
 */
package com.talvatia.pay.saas.dialog

import android.widget.TextView

import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.views.recyclerview.BaseAdapter
import com.talvatia.pay.saas.views.recyclerview.BaseHolder
import com.talvatia.saas.order.client.data.GoodsPromotionData

class ProductChangePromotionAdapter(data: List<GoodsPromotionData>, layoutID: Int) :
    BaseAdapter<GoodsPromotionData?>(data, layoutID) {
    protected override fun bindItemView(
        position: Int,
        holder: BaseHolder<GoodsPromotionData?>?,
        data: GoodsPromotionData?
    ) {
        if (holder == null)
            return
        if (data == null)
            return
        val textView = holder.getView<TextView>(R.id.tv_item)
        textView.text = data.promotionMemo
        textView.setBackgroundResource(if (position == mSelectIndex) R.drawable.style_view_selected else R.drawable.round_all_whilte_gray_line_bg)
    }

    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    var mSelectIndex: Int = 0
        set(currentSelectIndex) {
            val oldIndex = field
            field = currentSelectIndex
            notifyItemChanged(oldIndex)
            notifyItemChanged(currentSelectIndex)
        }
}
