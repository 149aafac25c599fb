/*
 * Shows a full-screen dialog that collects an email address and asks DataManager to send mail to
 * it. The view is inflated and bound in onCreateView, made transparent and full-screen in onStart,
 * and wired in onViewCreated through initViews, so binding must exist before initViews runs. A tap
 * on the send button passes a double-click guard and reaches sumbit. sumbit validates the text and
 * shows a blocking loading dialog. When the callback arrives it hides that dialog and reports the
 * result as a toast, and on success the fragment closes itself 800 ms later.
 */
package com.talvatia.pay.saas.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialogFragment

import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.FragmentSendTableCodeToEmailBinding
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.pay.ui.utils.FyRes

/**
 * 填写邮箱弹窗
 */
class SendEmailFragment : AppCompatDialogFragment() {

    /**
     * Read only when initViews runs, so a caller can replace the title after newInstance and
     * before the view is created; later assignments do not change the title bar.
     */
    var mTitle: String = FyRes.getString(R.string.send_email_for_table_code)


    /**
     * Assigned in onCreateView; reading it earlier, for example by calling initViews before the
     * view exists, throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSendTableCodeToEmailBinding

    companion object {
        fun newInstance(): SendEmailFragment {
            return SendEmailFragment()
        }
    }

    @SuppressLint("ResourceType")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val window = dialog?.window
        // The dialog window's content view serves as the parent for layout params when a window
        // exists, with container as the fallback; attachToRoot is false because the returned view
        // is attached by the framework.
        val view = inflater.inflate(
            R.layout.fragment_send_table_code_to_email, window?.findViewById(
                android.R.id.content
            ) ?: container, false
        )
        view.setPadding(0, 0, 0, 0)
        // Clearing this padding works together with the transparent background and MATCH_PARENT
        // size set in onStart, so the layout covers the window edge to edge.
        window?.decorView?.setPadding(0, 0, 0, 0)
        binding = FragmentSendTableCodeToEmailBinding.bind(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        window?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    fun initViews() {
        binding.titleBar.setTitle(mTitle)
        binding.titleBar.setLeftClickListener {
            dismiss()
        }
        binding.sendEmailTv.setOnClickListener {
            // Taps that the guard counts as repeats are dropped, so one quick double tap sends one
            // request.
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            sumbit()
        }
    }


    private fun sumbit() {
        val email = binding.sendEmailEt.text.toString()
        // The text is not trimmed, so whitespace-only input passes this check and is left to
        // StringHelp.emailFormat.
        if (TextUtils.isEmpty(email)) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.qing_tian_xie_you_xiang_di_zhi_i))
            return
        }
        if (!StringHelp.emailFormat(email)) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.qing_tian_xie_zheng_que_you_xiang_di_zhi_i))
            return
        }
        // The loading dialog stays up until the sendEmail callback dismisses it, on success and
        // failure alike.
        ActivityManager.getInstance().showDialog(I18nUtils.getString(R.string.you_jian_fa_song_zhong))
        DataManager.getInstance().sendEmail(email) {
            ActivityManager.getInstance().dismissDialog()
            if (it.success) {
                AppInfoUtils.toastWithIcon(
                    I18nUtils.getString(R.string.fa_song_cheng_gong_dqing_dao_you_xiang_cha_kan),
                    true
                )
                // The delay keeps the dialog open long enough for the success toast to be seen
                // before it closes.
                binding.hintTv.postDelayed({
                    dismiss()
                }, 800)
            } else {
                AppInfoUtils.toastWithIcon(it.msg, false)
            }
        }

    }
}
