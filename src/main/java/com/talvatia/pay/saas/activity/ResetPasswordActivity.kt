/*
 * Resets a login password from an account, a new password typed twice, a phone number, an image
 * code and an SMS code. On open it fetches an image code; getImgCode stores the returned key on
 * the SMS button and shows the image. The SMS button reads the phone and image-code fields and
 * refuses to send until an account is entered. resetPassword checks every field in a fixed order,
 * then sends the request with that stored key and closes the screen on success.
 */
package com.talvatia.pay.saas.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.ActivityResetPasswordBinding
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.GlideHelp
import com.talvatia.pay.translate.I18nUtils

class ResetPasswordActivity : BaseActivity() {
    lateinit var binding: ActivityResetPasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        HiStatusBar.setStatusBar(this,true, -1,false)
        super.onCreate(savedInstanceState)
        binding = ActivityResetPasswordBinding.inflate(layoutInflater)
        // toThere always puts this extra, empty by default, so the phone field is prefilled only
        // when a number was passed.
        val mobile = intent.getStringExtra(REGISTER_PHONE).toString()

        setContentView(binding.root)
        if (!TextUtils.isEmpty(mobile)) {
            binding.phoneEt.setText(mobile)
            binding.phoneEt.clearFocus()
        }
    }

    override fun initViews() {
        // Taps that isFastDoubleClick flags are dropped, so one tap submits one request.
        binding.immediateCreateShopBtn.setOnClickListener(View.OnClickListener {
            if(ClickUtils.isFastDoubleClick())
                return@OnClickListener
            resetPassword()
        })

        binding.smsCodeBtn.setPhoneEt(binding.phoneEt)
        binding.smsCodeBtn.setImgCodeEt(binding.imageCodeEt)
        // Runs before an SMS code is requested: with an empty account it reports failure using the
        // account field's hint as the message. Otherwise it hands the account to the button as
        // login id and reports success.
        binding.smsCodeBtn.setOnInterceptorListener { callback ->
            val account = binding.accountEt.text.toString()
            if (TextUtils.isEmpty(account)) {
                callback?.onCallback(false, binding.accountEt.hint.toString(), null)
                return@setOnInterceptorListener true
            } else {
                binding.smsCodeBtn.setLoginId(account)
            }

            callback?.onCallback(true, "", null)
            true
        }

        binding.imageCodeIv.setOnClickListener(View.OnClickListener {
            if(ClickUtils.isFastDoubleClick())
                return@OnClickListener
            getImgCode()
        })
        // Loads an image code as soon as the screen opens; tapping the image loads a new one.
        getImgCode()
    }

    /**
     * result.obj holds a pair: first is the key the SMS button keeps for later requests, second is
     * the string Glide loads into the image view.
     */
    private fun getImgCode(){
        DataManager.getInstance()
            .getImgCode { result ->
                if (result.success) {
                    binding.smsCodeBtn
                        .setImgCodeKey((result.obj as Pair<*, *>).first as String)

                    GlideHelp.requestManager()
                        .load((result.obj as Pair<*, *>).second as String)
                        .dontAnimate().into(
                            binding.imageCodeIv
                        )
                } else {
                    AppInfoUtils.toastWithIcon(result.msg, false)
                }
            }
    }


    /**
     * Checks run in order: account, password, confirmation, match, phone, image code, SMS code,
     * length. The first failure shows a toast and stops, so only one problem is reported at a
     * time. Example: an SMS code of "12345" passes the empty check but fails the length-6 check.
     */
    private fun resetPassword() {
        val accountStr = binding.accountEt.text.toString()
        if (TextUtils.isEmpty(accountStr)) {
            AppInfoUtils.toastWithIcon(binding.accountEt.hint.toString(), false)
            return
        }
        val passStr = binding.passEt.text.toString()
        if (TextUtils.isEmpty(passStr)) {
            AppInfoUtils.toastWithIcon(binding.passEt.hint.toString(), false)
            return
        }
        val confirmStr = binding.passConfirmEt.text.toString()
        if (TextUtils.isEmpty(confirmStr)) {
            AppInfoUtils.toastWithIcon(binding.passConfirmEt.hint.toString(), false)
            return
        }
        // Compared only after both fields are known non-empty; "abc" against "abd" stops here with
        // the mismatch message.
        if (!TextUtils.equals(confirmStr, passStr)) {
            AppInfoUtils.toastWithIcon(I18nUtils.getString(R.string.liang_ci_mi_ma_shu_ru_bu_yi_zhi), false)
            return
        }
        val mobileStr = binding.phoneEt.text.toString()
        if (TextUtils.isEmpty(mobileStr)) {
            AppInfoUtils.toastWithIcon(binding.phoneEt.hint.toString(), false)
            return
        }
        val imageCodeStr = binding.imageCodeEt.text.toString()
        if (TextUtils.isEmpty(imageCodeStr)) {
            AppInfoUtils.toastWithIcon(binding.imageCodeEt.hint.toString(), false)
            return
        }
        val smsCodeStr = binding.smsCodeEt.text.toString()
        if (TextUtils.isEmpty(smsCodeStr)) {
            AppInfoUtils.toastWithIcon(binding.smsCodeEt.hint.toString(), false)
            return
        }

        if (smsCodeStr.length != 6) {
            AppInfoUtils.toastWithIcon(
                I18nUtils.getString(R.string.qing_jian_cha_yan_zheng_ma_dshi_fou_zheng_que_i),
                false
            )
            return
        }

        // Sends both password fields plus the key saved by the latest getImgCode, so a refreshed
        // image code replaces the key used here.
        DataManager.getInstance()
            .resetPassword(
                accountStr,
                passStr,
                confirmStr,
                mobileStr,
                smsCodeStr,
                imageCodeStr,
                binding.smsCodeBtn.imgCodeKey
            ) { result ->
                if (result.success) {
                    AppInfoUtils.toastWithIcon(
                        result.msg,
                        true
                    )
                    // Closes the screen only on success; on failure the user stays to correct
                    // input.
                    finish()
                } else {
                    AppInfoUtils.toastWithIcon(result.msg,false )
                }
            }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the SMS button after the base teardown; binding is always set by then because
        // onCreate assigns it.
        binding.smsCodeBtn.release()
    }

    companion object {
        const val REGISTER_PHONE = "intent_register_mobile"
        /**
         * Starts this screen from any AppCompatActivity, optionally passing a phone number to
         * prefill.
         */
        fun toThere(activity: AppCompatActivity, mobile: String = "") {
            val i = Intent()
            i.putExtra(REGISTER_PHONE, mobile)
            i.setClass(activity, ResetPasswordActivity::class.java)
            activity.startActivity(i)
        }
    }
}
