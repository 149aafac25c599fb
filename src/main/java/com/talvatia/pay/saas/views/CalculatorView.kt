/*
 * Builds a four-by-four keypad in code and keeps the typed expression in one StringBuilder. onKey
 * edits it on every tap, then notifyValue copies it to the display and the listener. The × key
 * stores '*', so the display shows '*'. equalAction passes the text to evaluate, which splits on
 * '+' and then on '*', and writes back the rounded result. onKey's rules keep an operator from
 * starting the text or following another operator.
 */
package com.talvatia.pay.saas.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Amount keypad of the quick cashier with + and × : the expression typed shows in the TextView
 * given, "=" works it out (× before +) to an amount of two decimals. Every change goes to the
 * OnValueChangeListener.
 */
class CalculatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnValueChangeListener {
        /** "=" worked the expression out. */
        fun onValueCalcChagne()

        fun onValueChange(value: String)

        /**
         * Called after every "=" tap once equalAction has run, whether or not anything was worked
         * out.
         */
        fun onConfirm()
    }

    private val text = StringBuilder()
    private var showTextView: TextView? = null
    private var listener: OnValueChangeListener? = null

    init {
        orientation = VERTICAL
        val rows = arrayOf(
            arrayOf("1", "2", "3", DEL),
            arrayOf("4", "5", "6", "+"),
            arrayOf("7", "8", "9", "×"),
            arrayOf("C", "0", ".", "=")
        )
        val height = (56 * resources.displayMetrics.density).toInt()
        for (row in rows) {
            val line = LinearLayout(context)
            line.orientation = HORIZONTAL
            for (key in row) {
                val keyTv = TextView(context)
                keyTv.text = key
                keyTv.gravity = Gravity.CENTER
                keyTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                keyTv.setTextColor(Color.parseColor("#333333"))
                keyTv.setBackgroundColor(if (key == "=") Color.parseColor("#FFE0B2") else Color.WHITE)
                keyTv.setOnClickListener { onKey(key) }
                // Width 0 with weight 1 splits each row into four equal keys. The 1 px margins let
                // this view's grey background show between keys as grid lines.
                val lp = LayoutParams(0, height, 1f)
                lp.setMargins(1, 1, 1, 1)
                line.addView(keyTv, lp)
            }
            addView(line, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        setBackgroundColor(Color.parseColor("#DDDDDD"))
    }

    fun setShowTextView(textView: TextView?) {
        showTextView = textView
        showTextView?.text = text
    }

    fun setOnValueChangeListener(listener: OnValueChangeListener?) {
        this.listener = listener
    }

    fun clear() {
        text.setLength(0)
        notifyValue()
    }

    /** Works the expression out; an expression that can't be worked out is left as it is. */
    fun equalAction() {
        // Text without an operator is already one number and is left untouched, e.g. "12.5" stays
        // "12.5" rather than becoming "12.50".
        if (!text.contains("+") && !text.contains("*")) return
        val result = evaluate(text.toString()) ?: return
        text.setLength(0)
        // e.g. "2+3*4" gives 14 and is written back as "14.00", which can then be edited or
        // extended like typed input.
        text.append(result.setScale(2, RoundingMode.HALF_UP).toPlainString())
        notifyValue()
        listener?.onValueCalcChagne()
    }

    private fun onKey(key: String) {
        when (key) {
            "C" -> {
                clear()
                return
            }
            DEL -> if (text.isNotEmpty()) text.deleteCharAt(text.length - 1)
            "=" -> {
                equalAction()
                listener?.onConfirm()
                return
            }
            "+", "×" -> {
                val op = if (key == "+") '+' else '*'
                // An operator can't start the expression. A second operator in a row replaces the
                // first, e.g. "5+" then × gives "5*".
                if (text.isEmpty()) return
                val last = text[text.length - 1]
                if (last == '+' || last == '*') text.setCharAt(text.length - 1, op) else text.append(op)
            }
            "." -> {
                val number = currentNumber()
                if (number.contains('.')) return
                if (number.isEmpty()) text.append('0')
                text.append('.')
            }
            else -> {
                val number = currentNumber()
                val point = number.indexOf('.')
                // Two decimals at most, and at most nine whole digits.
                if (point >= 0 && number.length - point > 2) return
                if (point < 0 && number.length >= 9) return
                // A lone "0" is replaced by the new digit, so "12+0" then 7 gives "12+7", not
                // "12+07".
                if (number == "0") text.deleteCharAt(text.length - 1)
                text.append(key)
            }
        }
        notifyValue()
    }

    private fun currentNumber(): String {
        // lastIndexOf gives -1 when there is no operator, so start is 0 and the whole text is the
        // number. "12+3.4" gives "3.4".
        val start = maxOf(text.lastIndexOf("+"), text.lastIndexOf("*")) + 1
        return text.substring(start)
    }

    private fun notifyValue() {
        showTextView?.text = text.toString()
        listener?.onValueChange(text.toString())
    }

    companion object {
        private const val DEL = "←"

        /** Sum of products; null for a dangling operator or a bad number. */
        private fun evaluate(expression: String): BigDecimal? {
            var sum = BigDecimal.ZERO
            // Splitting on '+' first makes '*' bind tighter: "2+3*4" is 2 + (3 × 4). A trailing
            // operator leaves an empty factor, which yields null.
            for (term in expression.split('+')) {
                var product = BigDecimal.ONE
                for (factor in term.split('*')) {
                    if (factor.isEmpty()) return null
                    product = product.multiply(factor.toBigDecimalOrNull() ?: return null)
                }
                sum = sum.add(product)
            }
            return sum
        }
    }
}
