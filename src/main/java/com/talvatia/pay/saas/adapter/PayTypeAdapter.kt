/*
 * Shows pay types in a RecyclerView, building each row in code from an icon and a name. A tap
 * stores its position in selectIndex and redraws every row, so only that row carries the orange
 * text and border. It then calls the OnItemClickListener. Selection is kept by position only, so
 * setDataList clears it.
 */
package com.talvatia.pay.saas.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvatia.pay.saas.jarmodel.PayTypeModel
import com.talvatia.pay.saas.listener.OnItemClickListener

/**
 * List of pay types (icon and name). The last tapped row is drawn selected; the tap goes to the
 * OnItemClickListener with its position.
 */
class PayTypeAdapter : RecyclerView.Adapter<PayTypeAdapter.PayTypeHolder>() {

    private var dataList: List<PayTypeModel> = ArrayList()
    /**
     * -1 means no row is selected.
     */
    private var selectIndex = -1
    private var onItemClickListener: OnItemClickListener? = null

    fun setDataList(list: List<PayTypeModel>?) {
        dataList = list ?: ArrayList()
        selectIndex = -1
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayTypeHolder {
        val context = parent.context
        // Sizes are in dp and turned into pixels by density; at density 2.0 the 12 dp padding
        // becomes 24 px and the icon 56 px square.
        val density = context.resources.displayMetrics.density
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            val padding = (12 * density).toInt()
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val icon = ImageView(context)
        row.addView(icon, LinearLayout.LayoutParams((28 * density).toInt(), (28 * density).toInt()))
        val name = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            setPaddingRelative((10 * density).toInt(), 0, 0, 0)
        }
        row.addView(name)
        return PayTypeHolder(row, icon, name)
    }

    override fun onBindViewHolder(holder: PayTypeHolder, position: Int) {
        val model = dataList[position]
        val selected = position == selectIndex
        // An icon of 0 means none. The drawable is cleared so a recycled row doesn't keep the
        // previous icon.
        if (model.icon != 0) holder.iconIv.setImageResource(model.icon) else holder.iconIv.setImageDrawable(null)
        holder.nameTv.text = model.payName
        holder.nameTv.setTextColor(if (selected) Color.parseColor("#FE8D12") else Color.parseColor("#333333"))
        holder.itemView.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            // The stroke width is 2 raw pixels, not scaled by density.
            setStroke(2, if (selected) Color.parseColor("#FE8D12") else Color.parseColor("#EEEEEE"))
        }
        holder.itemView.setOnClickListener {
            // The position is read at tap time, since the bound position can be stale after
            // changes; a negative value means the row is no longer in the adapter, and the tap is
            // ignored.
            val pos = holder.adapterPosition
            if (pos < 0) return@setOnClickListener
            selectIndex = pos
            // A full refresh is needed to clear the highlight from the row selected before.
            notifyDataSetChanged()
            onItemClickListener?.onItemClick(pos, this)
        }
    }

    override fun getItemCount(): Int = dataList.size

    class PayTypeHolder(itemView: LinearLayout, val iconIv: ImageView, val nameTv: TextView) :
        RecyclerView.ViewHolder(itemView)
}
