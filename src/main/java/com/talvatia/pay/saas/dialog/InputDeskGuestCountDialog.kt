/*
 * Shows a full-window dialog for entering a guest count on a numeric keyboard and returns the
 * result as a string through onKeyboardConfirm. initView fills the display from count, or with "1"
 * when count is empty. confirm then reads the display back before closing.
 */
package com.talvatia.pay.saas.dialog

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.fragment.BaseDialogFragment
import com.talvatia.pay.saas.keyboard.KeyboardConfig
import com.talvatia.pay.saas.keyboard.OnKeyboardListener
import com.talvatia.pay.translate.I18nUtils

class InputDeskGuestCountDialog(var count:String,var onKeyboardListener: OnKeyboardListener) :
    BaseDialogFragment(), View.OnClickListener {
    var keyboardConfig: KeyboardConfig? = null

    init {
        settingParams(count, onKeyboardListener)
    }

    private fun settingParams(count: String, onKeyboardListener: OnKeyboardListener) {
        this.onKeyboardListener = onKeyboardListener
        isFullWindow = true
    }

    override fun contentViewId(): Int {
        return R.layout.dialog_input_guest_count
    }

    var countTv: TextView? = null
    var titleTv: TextView? = null

    override fun initView() {
        countTv = findViewById(R.id.countTv)
        titleTv = findViewById(R.id.titleTv)
        if (TextUtils.isEmpty(count)) {
            countTv?.setText("1")
        } else {
            countTv?.setText(count)
        }
        // Only when isZZTQProject is true is the title replaced with the translated string from
        // I18nUtils.
        if(LMAppConfig.isZZTQProject()){
            titleTv?.setText(I18nUtils.getString(R.string.qing_shu_ru_ren_shu))
        }
        // Allows only whole numbers from 0 to 100, and the keyboard's own confirm key is hidden,
        // so input is committed through confirmBtn.
        keyboardConfig = KeyboardConfig().apply {
            minValue = "0"
            maxValue = "100"
            inputType = KeyboardConfig.TextInputType.INT
        }
        numKeyboardView.config = keyboardConfig
        numKeyboardView.config.isShowConfirm = false
        numKeyboardView.initView()
        numKeyboardView.setBackgroundResource(R.color.tran)
        // Key presses edit countTv directly, which confirm later reads.
        numKeyboardView.setListenerTextView(countTv, onKeyboardListener)
        findViewById<View>(R.id.cancelBtn).setOnClickListener(this)
        findViewById<View>(R.id.confirmBtn).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancelBtn -> dismiss()
            R.id.confirmBtn -> confirm()
        }
    }


    fun confirm() {
        var input = countTv!!.text.toString()
        // fall back to the initial count, then to "0"
        if (TextUtils.isEmpty(input)) {
            input = count
        }
        // Example: count "" with a cleared display gives "0", and count "4" with a cleared display
        // gives "4".
        val result = if (TextUtils.isEmpty(input)) "0" else input
        onKeyboardListener.onKeyboardConfirm(result)
        dismiss()
    }

}
