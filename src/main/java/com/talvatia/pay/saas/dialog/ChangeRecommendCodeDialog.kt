/*
 * Shows code in an editable field, and attaches the positive button's own handler once the dialog
 * is shown. That handler trims the text, rejects an empty one in place and asks the server about
 * it. It closes and notifies the listener only when the server accepts the code.
 */
package com.talvatia.pay.saas.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.widget.EditText
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.translate.I18nUtils

/**
 * The shop's recommend code (its salesperson), filled with code: the code typed is checked with
 * the server, and a known one is handed to the listener.
 */
class ChangeRecommendCodeDialog(context: Context, private val code: String, private val listener: ChangeListener?) :
    AlertDialog(context) {

    /**
     * Both methods are empty by default, so a listener overrides only what it needs; on success
     * changed runs before callback.
     */
    interface ChangeListener {
        fun changed(recommend: String) {}

        fun callback() {}
    }

    private val codeEt = EditText(context)

    init {
        val padding = ViewHelps.dipToPx(16f)
        codeEt.setPadding(padding, padding, padding, padding)
        codeEt.setText(code)
        codeEt.hint = I18nUtils.getString(R.string.qing_shu_ru_tui_jian_ma)
        setTitle(I18nUtils.getString(R.string.xiu_gai_tui_jian_ma))
        setView(codeEt)
        setButton(BUTTON_NEGATIVE, I18nUtils.getString(R.string.cancel)) { d, _ -> d.dismiss() }
        // A null listener here; the real handler is attached in the show listener below.
        setButton(BUTTON_POSITIVE, I18nUtils.getString(R.string.que_ding), null as DialogInterface.OnClickListener?)
        // getButton returns the button only after show, so it is wired here; replacing its click
        // handler keeps the dialog open on an empty or rejected code.
        setOnShowListener { getButton(BUTTON_POSITIVE).setOnClickListener { submit() } }
    }

    private fun submit() {
        val recommend = codeEt.text.toString().trim()
        if (TextUtils.isEmpty(recommend)) {
            // The hint doubles as the error text.
            codeEt.error = codeEt.hint
            return
        }
        DataManager.getInstance().getNameByInviteCode(recommend) {
            if (it.success) {
                dismiss()
                listener?.changed(recommend)
                listener?.callback()
            } else {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_jian_cha_tui_jian_ma_dshi_fou_zheng_que_i))
            }
        }
    }
}
