/*
 * Shows a centered dialog whose text holds clickable links to the privacy policy and the user
 * agreement, plus two buttons. Submit dismisses the dialog and then calls callback.onAgree(). The
 * other button only dismisses it. Unlike LoginAgreementDialog, the views are built in onCreate, so
 * the binding exists only once the dialog is first shown. The back key and outside taps are
 * blocked, and the window is transparent, 80% of the screen width and as tall as its content.
 */
package com.talvatia.pay.saas.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.AgreementWebActivity
import com.talvatia.pay.saas.databinding.DialogLoginNoAgreeBinding
import com.talvatia.pay.saas.utils.AppUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils

class LoginNoAgreeDialog(context: Context) : BaseDialog(context, R.style.fullDialog),  View.OnClickListener {

    /**
     * Assigned in onCreate. Reading it before the dialog has been shown throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogLoginNoAgreeBinding
    interface AgreeCallback{
        fun onAgree()
    }

    var callback : AgreeCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogLoginNoAgreeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.let { window ->
            window.decorView.setPadding(0, 0, 0, 0)
            // The transparent decor lets the layout's own card background define the visible
            // shape.
            window.decorView.setBackgroundColor(Color.TRANSPARENT)
            window.setGravity(Gravity.CENTER)
            val dm: DisplayMetrics = context.resources.displayMetrics
            val params = window.attributes
            // Width is 80% of the screen, e.g. 1080 px wide gives (1080 * 0.8).toInt() = 864 px.
            params.width = (dm.widthPixels * 0.8).toInt()
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = params
        }
        setCanceledOnTouchOutside(false)
        initView()
    }

    private fun initView() {

        binding.submitBtn.setOnClickListener(this)
        binding.noArgeeBtn.setOnClickListener(this)

        initContent()
    }


    private fun initContent() {
        val spannable = SpannableStringBuilder("")
        val defaultColor = ContextCompat.getColor(context, R.color.nav_color)
        val grayColor = ContextCompat.getColor(context, R.color.color_c11)

        val myClickableSpan2 = object : ClickableSpan() {
            // Ignores taps that arrive after the dialog has been dismissed.
            override fun onClick(widget: View) {
                //点击事件对应的处理逻辑
                if(!isShowing){
                    return
                }

                AgreementWebActivity.toThere(AppUtils.unwrap(context),FyRes.getString(R.string.privacy_policy_url),"")
            }

            // Both links share the nav_color color and an underline, while the surrounding text
            // stays color_c11.
            override fun updateDrawState(ds: TextPaint) {
                //设置 textView 上对应的文本颜色
                ds.setColor(defaultColor)
                //是否需要下划线
                ds.setUnderlineText(true)
            }
        }

        val myClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                //点击事件对应的处理逻辑
                if(!isShowing){
                    return
                }

                AgreementWebActivity.toThere(AppUtils.unwrap(context),FyRes.getString(R.string.user_agreement_url),"")

            }

            override fun updateDrawState(ds: TextPaint) {
                //设置 textView 上对应的文本颜色
                ds.setColor(defaultColor)
                //是否需要下划线
                ds.setUnderlineText(true)
            }
        }


        // The four pieces are passed in reading order. The two link texts get their ClickableSpan,
        // and the joining texts get only the gray color.
        StringHelp.hignStr(spannable, I18nUtils.getString(R.string.qing_yue_du_bing_tong_yi), grayColor)
        StringHelp.hignStr(spannable, I18nUtils.getString(R.string.ge_ren_xin_xi_bao_hu_zheng_ce), defaultColor,myClickableSpan2)

        StringHelp.hignStr(spannable, I18nUtils.getString(R.string.he), grayColor)
        StringHelp.hignStr(spannable, I18nUtils.getString(R.string.yong_hu_xie_yi), defaultColor, myClickableSpan)

        // Without LinkMovementMethod the TextView would not dispatch taps to the ClickableSpans.
        binding.contentTv.movementMethod = LinkMovementMethod.getInstance()
        binding.contentTv.text = spannable
    }

    override fun onClick(v: View?) {
        if(ClickUtils.isFastDoubleClick()){
            return
        }
        val viewId = v?.id
        // Buttons are matched by resource id. The dialog is dismissed before onAgree runs, and the
        // callback is skipped when unset.
        if (R.id.submitBtn == viewId) {
            dismiss()
            callback?.onAgree()
        }else if (R.id.noArgeeBtn == viewId) {
            dismiss()
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 点击后退键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key means the buttons are the only way to close the dialog.
            return true;
        }
        return super.onKeyDown(keyCode, event)
    }



}
