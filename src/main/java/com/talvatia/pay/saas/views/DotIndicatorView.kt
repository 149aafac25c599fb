/*
 * Draws a row of round dots in which one index is larger and has its own color. Sizes, spacing and
 * colors come from the DotIndicatorView styleable attributes, with dp defaults. setupDots rebuilds
 * every child and must run before setSelected, because setSelected ignores any index outside the
 * current dot count. After that, setSelected restyles only the old and new dots instead of
 * rebuilding.
 */
package com.talvatia.pay.saas.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.talvatia.pay.saas.R

class DotIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var dotCount = 0
    /**
     * Kept across setupDots calls, so a rebuild highlights the previously selected index. If that
     * index is past the new count, no dot is highlighted.
     */
    private var selectedIndex = 0

    private var dotSize: Int = 0  // 非选中点大小
    private var selectedDotSize: Int = 0  // 选中点大小
    private var dotSpacing: Int = 0
    private var dotColor: Int = 0
    private var selectedDotColor: Int = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        context.obtainStyledAttributes(attrs, R.styleable.DotIndicatorView).apply {
            dotSize = getDimensionPixelSize(R.styleable.DotIndicatorView_dotSize, getDp(8))
            selectedDotSize = getDimensionPixelSize(R.styleable.DotIndicatorView_selectedDotSize, getDp(10))

            dotSpacing = getDimensionPixelSize(R.styleable.DotIndicatorView_dotSpacing, getDp(6))
            dotColor = getColor(R.styleable.DotIndicatorView_dotColor, 0xFFCCCCCC.toInt()) // 浅灰色
            selectedDotColor = getColor(R.styleable.DotIndicatorView_selectedDotColor, 0xFF000000.toInt()) // 黑色
            recycle()
        }
    }

    fun setupDots(count: Int) {
        removeAllViews()
        dotCount = count

        for (i in 0 until count) {
            val dot = View(context)
            val size = if (i == selectedIndex) selectedDotSize else dotSize

            val params = LayoutParams(size, size)
            // Spacing is a trailing margin on every dot except the last, so 3 dots give 2 gaps.
            params.marginEnd = if (i < count - 1) dotSpacing else 0
            dot.layoutParams = params
            dot.background = createDotDrawable(i == selectedIndex)
            addView(dot)
        }
    }

    /**
     * Takes an Int, so this overloads View.setSelected(Boolean) rather than overriding it. Passing
     * the current index does nothing.
     */
    fun setSelected(index: Int) {
        if (index !in 0 until dotCount || index == selectedIndex) return

        val oldDot = getChildAt(selectedIndex)
        val newDot = getChildAt(index)

        // 旧的恢复为未选中样式
        oldDot?.let {
            val params = LayoutParams(dotSize, dotSize)
            params.marginEnd = if (selectedIndex < dotCount - 1) dotSpacing else 0
            it.layoutParams = params
            it.background = createDotDrawable(false)
        }

        // 新的设为选中样式
        newDot?.let {
            val params = LayoutParams(selectedDotSize, selectedDotSize)
            params.marginEnd = if (index < dotCount - 1) dotSpacing else 0
            it.layoutParams = params
            it.background = createDotDrawable(true)
        }

        selectedIndex = index
    }

    private fun createDotDrawable(isSelected: Boolean): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(if (isSelected) selectedDotColor else dotColor)
        }
    }

    private fun getDp(dp: Int): Int {
        // Truncates toward zero: 8 dp at density 1.5 gives 12 px, and 10 dp at 2.75 gives 27 px.
        return (dp * context.resources.displayMetrics.density).toInt()
    }
}
