/*
 * Builds the row in code. The title sits at the start. A middle column takes the remaining width
 * and aligns the content and sub title to its end. The action TextView sits at the end. The title
 * is read once from the layout attribute. The content and sub title are set later through
 * setContentText and setSubTitle. getTestTv hands out the action view for callers to fill, show
 * and listen to.
 */
package com.talvatia.pay.saas.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One row of an info card: a title (android:title), the content text with an optional sub title
 * under it, and an action button at the end (testTv, hidden until a caller shows it).
 */
class EditItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleTv = TextView(context)
    private val contentTv = TextView(context)
    private val subTitleTv = TextView(context)
    private val testTv = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // 10dp in pixels, used for the row padding, the button's start margin and its horizontal
        // padding; half of it pads the button top and bottom.
        val padding = (10 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        // Index 0 of the returned array is android:title, the only attribute asked for. A row
        // without it gets a null title and shows none.
        val typedArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.title))
        titleTv.text = typedArray.getText(0)
        // The TypedArray must be recycled once its value has been read.
        typedArray.recycle()
        titleTv.setTextColor(Color.parseColor("#FF666666"))
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        addView(titleTv, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        val contentLl = LinearLayout(context)
        contentLl.orientation = VERTICAL
        contentLl.gravity = Gravity.END
        contentTv.setTextColor(Color.parseColor("#FF333333"))
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        contentLl.addView(contentTv)
        subTitleTv.setTextColor(Color.parseColor("#FF999999"))
        subTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        subTitleTv.visibility = View.GONE
        contentLl.addView(subTitleTv)
        addView(contentLl, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))

        testTv.gravity = Gravity.CENTER
        testTv.setPadding(padding, padding / 2, padding, padding / 2)
        testTv.visibility = View.GONE
        val btnLp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        btnLp.marginStart = padding
        addView(testTv, btnLp)
    }

    fun setContentText(text: CharSequence?) {
        contentTv.text = text
    }

    /** An empty sub title hides its line. */
    fun setSubTitle(text: CharSequence?) {
        subTitleTv.text = text
        subTitleTv.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun getTestTv(): TextView = testTv
}
