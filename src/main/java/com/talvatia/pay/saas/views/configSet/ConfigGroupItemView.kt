/*
 * Adapter item that shows several config rows together as one rounded white card. Rows must be
 * added with addItem before getItemView runs. getItemView asks each row to build its own view,
 * stacks the rows vertically with thin inset dividers, and clears each row's background so the
 * card shows through. Binding refreshes every row, and check passes only if every row passes.
 */
package com.talvatia.pay.saas.views.configSet

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.ui.adapter.FyDataItem
import com.talvatia.pay.ui.adapter.FyViewHolder

/**
 * 分组View
 */
class ConfigGroupItemView(private val activity: BaseActivity) : FyDataItem<Any, FyViewHolder>() {
    val childItems = mutableListOf<ConfigSetItemView>()

    fun addItem(item: ConfigSetItemView) {
        childItems.add(item)
    }

    override fun getItemView(parent: ViewGroup): View {
        // This is 1dp in pixels and never less than 1: at density 0.75 it rounds down to 0 and is
        // raised to 1.
        val dividerHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            1f,
            activity.resources.displayMetrics
        ).toInt().coerceAtLeast(1)
        val dividerMarginPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            10f,
            activity.resources.displayMetrics
        ).toInt()

        val groupContainer = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            background = ContextCompat.getDrawable(activity, R.drawable.shape_white_8)
            clipToOutline = true
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        // Dividers go only between rows, so three rows get two dividers and a single row gets
        // none.
        childItems.forEachIndexed { index, item ->
            if (index > 0) {
                val divider = View(activity).apply {
                    val divParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight)
                    divParams.leftMargin = dividerMarginPx
                    divParams.rightMargin = dividerMarginPx
                    layoutParams = divParams
                    setBackgroundColor(ContextCompat.getColor(activity, R.color.line))
                }
                groupContainer.addView(divider)
            }
            val childView = item.getItemView(parent)
            childView.setBackgroundColor(Color.TRANSPARENT)

            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            groupContainer.addView(childView, params)
        }

        return groupContainer
    }

    override fun onBindData(holder: FyViewHolder, position: Int) {
        // The holder is kept out of recycling so it keeps the card built for these rows.
        holder.setIsRecyclable(false)
        childItems.forEach {
            it.updateUi()
        }
    }

    fun check(): Boolean {
        // Checking stops at the first row that fails; an empty group passes.
        childItems.forEach {
            if (!it.check()) {
                return false
            }
        }
        return true
    }
}
