/*
 * A centered text view holds a phone area code shown as "+" plus digits, and on click calls show
 * on a new CountryPhoneView. The click handler passes the current code without "+", or "86" when
 * the text is empty. It anchors the picker to showView if one is set, otherwise to this view. The
 * picked code comes back through setPhoneAreaCode.
 */
package com.talvatia.pay.ui.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.talvatia.pay.saas.utils.ClickUtils

/**
 * Description 点击手机区号就弹出手机区号话框
 */
class PhoneAreaCodeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val SYMBOL = "+"//国际电话区号的符号
    val CHINA_PHONE_AREA_CODE = "86"

    var showView: View? = null//限定输入手机号码显示位置
    var attrs: AttributeSet? = null
    var defStyleAttr: Int = 0

    init {
        this.attrs = attrs
        this.defStyleAttr = defStyleAttr

        gravity = Gravity.CENTER

        setOnClickListener(View.OnClickListener { v ->
            if (ClickUtils.isFastDoubleClick()) {
                return@OnClickListener
            }
            val view = CountryPhoneView(context)
            view.isPhoneModel(true)
            view.setViewWidth(v.measuredWidth)
            // The !! throws if the picker reports a null countryPhone.
            view.setListener { countryPhone, countryName -> setPhoneAreaCode(countryPhone!!) }
            val code = text.toString()
            val curPhoneAreaCode = if (TextUtils.isEmpty(code)) CHINA_PHONE_AREA_CODE else code
            if (showView != null)
                view.show(showView!!, curPhoneAreaCode.replace(SYMBOL, ""))
            else
                view.show(v, curPhoneAreaCode.replace(SYMBOL, ""))

        })
    }

    /**
     * Adds the "+" only when it is missing, so "86" and "+86" both show as "+86".
     */
    fun setPhoneAreaCode(code: String) {
        if (code.contains(SYMBOL)) {
            text = code
        } else {
            text = SYMBOL + code
        }
    }

    /**
     * Reverses setPhoneAreaCode, so "+852" gives "852". Empty text falls back to "86", the same
     * default the click handler uses.
     */
    fun getPhoneAreaCode(): String {
        val code = text.toString()
        if (TextUtils.isEmpty(code)) {
            return CHINA_PHONE_AREA_CODE
        } else {
            return code.replace(SYMBOL, "")
        }
    }

}
