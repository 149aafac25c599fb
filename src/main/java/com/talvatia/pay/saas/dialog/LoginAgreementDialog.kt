/*
 * Shows a modal dialog asking the user to accept the user agreement and privacy policy. Each
 * button reports the choice through callback.callBack and then dismisses. The back key and outside
 * taps are blocked, so the dialog closes only through the buttons. The two text links open
 * AgreementWebActivity with URLs from string resources, but only while the dialog is showing and
 * not on a fast repeat tap. All wiring happens in init, so the views work as soon as the dialog is
 * constructed.
 */
package com.talvatia.pay.saas.dialog

import android.app.Dialog
import android.content.Context
import android.view.KeyEvent
import android.view.View
import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.AgreementWebActivity
import com.talvatia.pay.saas.databinding.DialogLoginAgreemntBinding
import com.talvatia.pay.saas.utils.AppUtils
import com.talvatia.pay.saas.utils.ClickUtils

class LoginAgreementDialog(context: Context): Dialog(context ,R.style.Dialog),View.OnClickListener {

    companion object {
        /**
         * 用户隐私保护
         */
        val SH_AGREEMENT = "sh_agreement"
    }

    private lateinit var binding: DialogLoginAgreemntBinding
    interface AgreementCallback{
        /**
         * 是否同意协议
         */
        fun callBack(isAgree : Boolean)
    }

    init {
        binding = DialogLoginAgreemntBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        initView()
    }
    /**
     * Can be set any time before a button is tapped. When it is null, a tap only dismisses the
     * dialog.
     */
    var callback : AgreementCallback? = null

    fun initData() {
        binding.infoAgreementTv.setOnClickListener {
            if (isShowing && !ClickUtils.isFastDoubleClick()) {
                // 用户协议
                AgreementWebActivity.toThere(
                    AppUtils.unwrap(context),
                    FyRes.getString(R.string.user_agreement_url),
                    ""
                )
            }
        }

        binding.privacyAgreementTv.setOnClickListener {
            if (isShowing && !ClickUtils.isFastDoubleClick()) {
                AgreementWebActivity.toThere(
                    AppUtils.unwrap(context),
                    FyRes.getString(R.string.privacy_policy_url),
                    ""
                )
            }
        }

    }

    fun initView() {
        binding.submitBtn.setOnClickListener(this)
        binding.noArgeeBtn.setOnClickListener(this)
        initData()
    }

    override fun onClick(v: View?) {
        // One ClickUtils debounce covers both buttons, so a quick second tap cannot report the
        // choice twice.
        if(ClickUtils.isFastDoubleClick()){
            return
        }
        val viewId = v?.id

        // The result is reported before dismiss(), so the callback runs while the dialog is still
        // showing.
        if (binding.submitBtn.id == viewId) {
            callback?.callBack(true)
            dismiss()
        }else if (binding.noArgeeBtn.id == viewId) {
            callback?.callBack(false)
            dismiss()
        }

    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 点击后退键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so it cannot close the dialog.
            return true;
        }
        return super.onKeyDown(keyCode, event)
    }

}
