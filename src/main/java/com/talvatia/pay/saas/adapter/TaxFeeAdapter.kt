/*
 * Builds each row in code without a layout file: a horizontal LinearLayout holding the tax name
 * and the right-aligned, formatted amount. Items are TaxInfo values from a list fixed at
 * construction. The listener set later receives the tapped TaxInfo itself rather than a position.
 * The list is never replaced here, so a different set of taxes needs a new adapter.
 */
package com.talvatia.pay.saas.adapter

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.saas.order.client.tax.model.TaxInfo

/**
 * Taxes and fees of the order at checkout: one row a tax (its name and amount); a tap on a row asks
 * for its detail.
 */
class TaxFeeAdapter(private val list: List<TaxInfo>) : RecyclerView.Adapter<TaxFeeAdapter.TaxHolder>() {

    fun interface OnItemClickListener {
        fun onItemClick(item: TaxInfo)
    }

    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaxHolder {
        val context = parent.context
        // Converts 6dp to pixels using the screen density: density 2.0 gives 12 px of padding
        // above and below.
        val padding = (6 * context.resources.displayMetrics.density).toInt()
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(0, padding, 0, padding)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val nameTv = TextView(context).apply {
            setTextColor(Color.parseColor("#666666"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }
        val amtTv = TextView(context).apply {
            setTextColor(Color.parseColor("#333333"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            gravity = Gravity.END
        }
        // Width 0 with weight 1 lets the name take whatever width the amount leaves, which pushes
        // the amount to the right edge.
        row.addView(nameTv, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(amtTv, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return TaxHolder(row, nameTv, amtTv)
    }

    override fun onBindViewHolder(holder: TaxHolder, position: Int) {
        val item = list[position]
        holder.nameTv.text = item.taxTypeName
        holder.amtTv.text = StringHelp.formatSymbolMoneyFen(item.taxAmount)
        // The listener captures the item bound here, which stays right because the list does not
        // change after construction.
        holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(item) }
    }

    override fun getItemCount(): Int = list.size

    class TaxHolder(itemView: LinearLayout, val nameTv: TextView, val amtTv: TextView) :
        RecyclerView.ViewHolder(itemView)
}
