/*
 * Sets all its input rules in init: a number keyboard, at most six characters, and one centred
 * line with widened spacing so the digits stand apart.
 */
package com.talvatia.pay.saas.views.vip

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatEditText

/**
 * Input of a six-digit SMS verification code.
 */
class VerificationCodeInput @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        // Longer input, such as a pasted code, is cut to six characters.
        filters = arrayOf(InputFilter.LengthFilter(6))
        gravity = Gravity.CENTER
        letterSpacing = 0.5f
        isSingleLine = true
    }
}
