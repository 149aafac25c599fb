/*
 * Builds a horizontal quantity stepper: a "-" button, a centered amount field and a "+" button,
 * styled from attributes parsed once by AttrsParse. Each button click steps the current value by
 * one, clamps it to the minimum or maximum held in the shared Attrs object, shows it through
 * formatDoubleCount and then invokes amountValueChangedCallback. setInitValue and updateValue
 * replace the value and its text directly, without clamping and without invoking the callback. The
 * maxValue and minValue properties read and write the same Attrs object that the click listeners
 * consult.
 */
package com.talvatia.pay.ui.amountView

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * 商品加减组件
 *
 */
class AmountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Parsed once per instance and kept as mutable shared state: the min and max setters and
     * setInitValue write into it, and the click listeners read it at click time.
     */
    private val amountViewAttrs = AttrsParse.parseAmountViewAtts(context, attrs, defStyleAttr)  //自定义属性值
    lateinit var increaseBtn: TextView
    lateinit var decreaseBtn: TextView
    lateinit var amountView: EditText
    var amountValue = 0.0
        private set  // 商品数量
    var amountValueChangedCallback: ((Double) -> Unit)? = null
    /**
     * Keeps at most three fraction digits and drops trailing zeros, so 2.0 shows as "2" and
     * 1.10000001 shows as "1.1".
     */
    val threeFormatter: NumberFormat = DecimalFormat("#.###")//最多保留三位小数并去掉末尾的0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // Runs during construction, so the lateinit views are assigned before any public method
        // can be called.
        applyAttrs()
    }

    /**
     * A new limit takes effect on the next click only, and the value already shown is not
     * re-clamped.
     */
    var maxValue: Double
        get() {
            return amountViewAttrs.amountMaxValue
        }
        set(maxValue) {
            amountViewAttrs.amountMaxValue = maxValue
        }

    var minValue: Double
        get() {
            return amountViewAttrs.amountMinValue
        }
        set(minValue) {
            amountViewAttrs.amountMinValue = minValue
        }


    private fun applyAttrs() {
        amountValue = amountViewAttrs.amountValue
        increaseBtn = generateBtn(true)
        increaseBtn.text = "+"
        decreaseBtn = generateBtn(false)
        decreaseBtn.text = "-"
        amountView = generateAmountView()
        amountView.setText(formatDoubleCount(amountValue))
        addView(decreaseBtn)
        addView(amountView)
        addView(increaseBtn)
        // With min 1, the value 3 becomes 2, the value 1.5 becomes 1 because the gap to min is
        // under one, and 0.5 is raised to 1.
        decreaseBtn.setOnClickListener {
            if (amountValue > amountViewAttrs.amountMinValue) {
                if (amountValue - amountViewAttrs.amountMinValue >= 1) {
                    amountValue--
                } else {
                    amountValue = amountViewAttrs.amountMinValue
                }
            } else {
                amountValue = amountViewAttrs.amountMinValue
            }
            amountView.setText(formatDoubleCount(amountValue))
            amountValueChangedCallback?.invoke(amountValue)
        }
        // With max 10, the value 9.5 goes to 10.5 and is cut back to 10, while 12 skips the
        // increment and is lowered to 10.
        increaseBtn.setOnClickListener {
            if (amountValue < amountViewAttrs.amountMaxValue) {
                amountValue++
            }
            if (amountValue > amountViewAttrs.amountMaxValue) {
                amountValue = amountViewAttrs.amountMaxValue
            }
            amountView.setText(formatDoubleCount(amountValue))
            amountValueChangedCallback?.invoke(amountValue)
        }
    }

    /**
     * Also stores the value into Attrs.amountValue, unlike updateValue, which changes only the
     * field and the text.
     */
    fun setInitValue(value: Double) {
        amountValue = value
        amountViewAttrs.amountValue = value
        amountView.setText(formatDoubleCount(amountValue))
    }

    fun updateValue(value: Double) {
        amountValue = value
        amountView.setText(formatDoubleCount(amountValue))
    }

    /**
     * 生成中间的商品数量
     */
    private fun generateAmountView(): EditText {
        val amountView = EditText(context)
        // When canEdit is false, the field is disabled and acts as a plain display.
        amountView.isEnabled = amountViewAttrs.canEdit
        amountView.setPadding(0, 0, 0, 0)
        amountView.setTextColor(amountViewAttrs.amountTextColor)
        amountView.setBackgroundColor(amountViewAttrs.amountBackgound)
        amountView.gravity = Gravity.CENTER
        amountView.includeFontPadding = false
        val layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.leftMargin = amountViewAttrs.margin
        layoutParams.rightMargin = amountViewAttrs.margin
        amountView.layoutParams = layoutParams
        // amountSize acts only as a minimum, so the WRAP_CONTENT width can still grow for longer
        // numbers.
        amountView.minWidth = amountViewAttrs.amountSize
        amountView.setCursorVisible(false)
        return amountView
    }

    /**
     * 生成增加或减少
     */
    private fun generateBtn(isIncrease: Boolean): TextView {
        val textView = TextView(context)
        // Clears any default background before the drawable or flat color is applied below.
        textView.setBackgroundResource(0)
        textView.includeFontPadding = false
        if (isIncrease){
            if (amountViewAttrs.increaseBackgound != null){
                textView.background =  amountViewAttrs.increaseBackgound
            }else{
                textView.setBackgroundColor(amountViewAttrs.btnBackground)
            }
        }else{
            if (amountViewAttrs.decreaseBackgound != null){
                textView.background =  amountViewAttrs.decreaseBackgound
            }else{
                textView.setBackgroundColor(amountViewAttrs.btnBackground)
            }
        }
        textView.paint.setFakeBoldText(true)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, amountViewAttrs.btnTextSize)
        textView.setTextColor(amountViewAttrs.btnTextColor)
        // Gives the "+" button the selected state, so a state-list drawable or color can style the
        // two buttons differently.
        textView.isSelected = isIncrease
        textView.layoutParams = LayoutParams(amountViewAttrs.btnSize, amountViewAttrs.btnSize)
        textView.gravity = Gravity.CENTER
        return textView
    }

    /**
     * Double 数字相加时 会出现 1.00000001  这里需要处理下Double
     */
    fun formatDoubleCount(goodsCount: Double?): String {
        // A null count shows as "0" instead of going through the formatter.
        return if (goodsCount == null) {
            "0"
        } else threeFormatter.format(goodsCount)

    }

    fun hideBtn() {
        increaseBtn.visibility = View.GONE
        decreaseBtn.visibility = View.GONE
    }

    fun setAmountValueChangedListener(amountValueChangedCallback: (Double) -> Unit) {
        this.amountValueChangedCallback = amountValueChangedCallback
    }

}
