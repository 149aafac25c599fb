/*
 * Reads the AmountView styleable attributes into one Attrs snapshot, falling back to the
 * AmountStyle style and then to hard-coded defaults. Button and field sizes come out in pixels,
 * colors as ints or a ColorStateList, the optional button drawables as nullable values, and the
 * amount bounds as Doubles. AmountView keeps the returned object and later mutates its value, min
 * and max fields.
 */
package com.talvatia.pay.ui.amountView

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.talvatia.pay.ui.R
import com.talvatia.pay.ui.utils.DisplayUtil

/**
 * amount主题样式
 */
object AttrsParse {
    fun parseAmountViewAtts(context: Context, attrs: AttributeSet?, defStyleAttr:Int) : Attrs{

        // Attributes are resolved from the XML attrs first, then the theme style named by
        // defStyleAttr, then R.style.AmountStyle.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AmountView, defStyleAttr, R.style.AmountStyle)
        //加减按钮
        val btnTextSize = typedArray.getDimensionPixelSize(R.styleable.AmountView_btn_next_size, DisplayUtil.dp2px(14f)).toFloat()
        val btnTextColor = typedArray.getColorStateList(R.styleable.AmountView_btn_color)
        val btnSize = typedArray.getDimensionPixelSize(R.styleable.AmountView_btn_size, DisplayUtil.dp2px(20f))
        // Unlike getDimensionPixelSize used for the sizes, this offset is truncated rather than
        // rounded, and it defaults to no margin.
        val margin = typedArray.getDimensionPixelOffset(R.styleable.AmountView_btn_margin,0)
        val btnBackgound = typedArray.getColor(R.styleable.AmountView_btn_background, Color.parseColor("#eeeeee"))
        //文本框样式
        val amountTextSize = typedArray.getDimensionPixelSize(R.styleable.AmountView_amount_text_size, DisplayUtil.dp2px(14f)).toFloat()
        val amountTextColor = typedArray.getColor(R.styleable.AmountView_amount_color, Color.parseColor("#000000"))
        val amountSize = typedArray.getDimensionPixelSize(R.styleable.AmountView_amount_size, DisplayUtil.dp2px(20f))
        val amountBackgound = typedArray.getColor(R.styleable.AmountView_amount_background, Color.WHITE)
        //图片
        val increaseBackgound = typedArray.getDrawable(R.styleable.AmountView_btn_add_background)
        val decreaseBackgound = typedArray.getDrawable(R.styleable.AmountView_btn_decrease_background)
        //值
        val value = typedArray.getFloat(R.styleable.AmountView_value, 1f)
        val minValue = typedArray.getFloat(R.styleable.AmountView_min_value, 1f)
        val maxValue = typedArray.getFloat(R.styleable.AmountView_max_value, Float.MAX_VALUE)
        // 是否可以手动编辑
        val canEdit = typedArray.getBoolean(R.styleable.AmountView_amount_can_edit, true)
        // Recycled only after the last read, because the TypedArray must not be used once it is
        // returned.
        typedArray.recycle()
        return  Attrs(btnTextSize, btnTextColor, btnSize,margin, btnBackgound,amountTextSize, amountTextColor, amountSize,
            amountBackgound, value.toDouble(), minValue.toDouble(), maxValue.toDouble(), increaseBackgound,decreaseBackgound,canEdit)
    }

    /**
     * Styling fields are read-only, while amountValue, amountMinValue and amountMaxValue are vars
     * so that AmountView can change them at runtime.
     */
    data class Attrs(val btnTextSize:Float, val btnTextColor: ColorStateList?, val btnSize:Int,val margin:Int,val btnBackground:Int, val amountTextSize:Float,
                     val amountTextColor:Int, val amountSize:Int, val amountBackgound:Int, var amountValue:Double, var amountMinValue:Double, var amountMaxValue:Double,
                     val increaseBackgound:Drawable?, val decreaseBackgound:Drawable?,val canEdit:Boolean)
}
