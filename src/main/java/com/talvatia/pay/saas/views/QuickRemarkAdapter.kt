/*
 * An adapter for tappable remark chips that keeps a list of selected remarks and joins them with a
 * full-width comma. The starting selection comes from splitting dishCashierMemo on "，" and keeping
 * only non-empty pieces found in data. For example, data [a, b] with memo "a，c，" starts with [a].
 * Each tap toggles a chip and rebinds that row.
 */
package com.talvatia.pay.saas.views

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter

class QuickRemarkAdapter(data: List<String>, dishCashierMemo: String) : QuickAdapter<String>(data) {
    private val selectData: MutableList<String> = dishCashierMemo.split("，")
        .filter { it.isNotEmpty() && data.contains(it) }
        .toMutableList()

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.recycler_remark_item
    }

    fun getRemark(): String {
        // The order follows the memo first, then the order of taps; for example, [a, b] gives
        // "a，b".
        return selectData.joinToString("，") { it }
    }

    override fun convert(holder: VH?, data: String?, position: Int) {
        if (holder == null) {
            return
        }
        if (data == null) {
            return
        }
        // Only TextView rows are styled and made clickable; any other item view is left unbound.
        val view = holder.itemView as? TextView?
        if (view != null) {
            view.setBackgroundResource(
                if (selectData.contains(data)) {
                    R.drawable.bg_product_info_item_selected
                } else {
                    R.drawable.bg_product_info_item_normal
                }
            )
            val color = if (selectData.contains(data)) {
                ContextCompat.getColor(view.context, R.color.product_info_selected_text)
            } else {
                ContextCompat.getColor(view.context, R.color.product_info_normal_text)
            }
            view.setTextColor(color)
            view.text = data
            // The listener captures the position at bind time and calls notifyItemChanged for that
            // position, which restyles the chip from selectData.
            view.setOnClickListener {
                if (selectData.contains(data)) {
                    selectData.remove(data)
                } else {
                    selectData.add(data)
                }
                notifyItemChanged(position)
            }
        }
    }
}
