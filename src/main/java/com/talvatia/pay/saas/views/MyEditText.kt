package com.talvatia.pay.saas.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * EditText whose setMyText puts the cursor after the text it sets.
 */
class MyEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    fun setMyText(content: String?) {
        setText(content)
        setSelection(text?.length ?: 0)
    }
}
