/*
 * Builds four number EditTexts, with a dot TextView before each but the first, sharing the row's
 * width equally. A TextWatcher on each field moves focus forward once it holds three characters,
 * the most its LengthFilter allows. setIpContent splits a dotted string into the fields. getText
 * joins them back with dots and, when asked, checks each part. setEnabled passes the state to all
 * four fields.
 */
package com.talvatia.pay.saas.views

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.translate.I18nUtils

/**
 * IPv4 address input: four number fields of 0-255 with dots between them. Three digits in a field
 * move the cursor to the next one.
 */
class IPEditView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val parts = ArrayList<EditText>(4)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        for (i in 0 until 4) {
            if (i > 0) {
                val dot = TextView(context)
                dot.text = "."
                addView(dot)
            }
            val et = EditText(context)
            et.inputType = InputType.TYPE_CLASS_NUMBER
            et.filters = arrayOf(InputFilter.LengthFilter(3))
            et.gravity = Gravity.CENTER
            et.isSingleLine = true
            // Copies the loop index so each watcher knows its own field and which one comes next.
            val index = i
            et.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // The last field has no next one. The focus check keeps setIpContent, filling
                    // unfocused fields, from moving focus.
                    if (s != null && s.length == 3 && index < 3 && et.hasFocus()) {
                        parts[index + 1].requestFocus()
                    }
                }
            })
            parts.add(et)
            addView(et, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    /** Fills the fields from "a.b.c.d"; missing parts stay empty. */
    fun setIpContent(ip: String?) {
        // Parts past the fourth are ignored, and "192.168.1" leaves the last field empty.
        val values = if (TextUtils.isEmpty(ip)) emptyList() else ip!!.split(".")
        for (i in 0 until 4) {
            parts[i].setText(values.getOrNull(i)?.trim() ?: "")
        }
    }

    /**
     * The address typed. With check, an incomplete address or a part above 255 gives a toast and "".
     */
    fun getText(check: Boolean): String {
        val values = parts.map { it.text.toString().trim() }
        // Without check, a partly filled address is joined as it is: "10", "", "1", "" gives
        // "10..1.".
        if (!check && values.all { it.isEmpty() }) return ""
        if (check) {
            // toIntOrNull guards the toInt after it. An empty part, or one such as "256", fails.
            val valid = values.all { !TextUtils.isEmpty(it) && it.toIntOrNull() != null && it.toInt() in 0..255 }
            if (!valid) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_he_fa_de_ipdi_zhi))
                return ""
            }
        }
        return values.joinToString(".")
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        parts.forEach { it.isEnabled = enabled }
    }
}
