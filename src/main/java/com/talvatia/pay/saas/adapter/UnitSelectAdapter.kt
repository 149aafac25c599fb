/*
 * Supplies a fixed list of UnitModel to an AdapterView, building each cell as a plain centred
 * TextView in code. A convertView is reused only when it is already a TextView. Setting selectUnit
 * redraws all cells, and getView compares it with each unitEngId to pick the text and border
 * colours.
 */
package com.talvatia.pay.saas.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.talvatia.pay.saas.model.UnitModel

/**
 * Grid of units to pick from; the selected unit (matched by its English id) is drawn orange.
 */
class UnitSelectAdapter(private val context: Context?, private val list: List<UnitModel>) : BaseAdapter() {

    var selectUnit: String? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): Any = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // When the adapter was built with a null context, the parent's context creates the cell.
        val textView = convertView as? TextView ?: TextView(context ?: parent.context).apply {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            // 10dp becomes pixels by density: density 3.0 gives 30 px on each side.
            val padding = (10 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        val model = list[position]
        // A null selectUnit never matches, not even a unit whose unitEngId is null.
        val selected = selectUnit != null && selectUnit == model.unitEngId
        textView.text = model.unitName
        textView.setTextColor(if (selected) Color.parseColor("#FE8D12") else Color.parseColor("#333333"))
        // A fresh background drawable is made on every bind, so a recycled cell always gets the
        // border for its current state. The stroke width of 2 is in pixels.
        textView.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            setStroke(2, if (selected) Color.parseColor("#FE8D12") else Color.parseColor("#DDDDDD"))
        }
        return textView
    }
}
