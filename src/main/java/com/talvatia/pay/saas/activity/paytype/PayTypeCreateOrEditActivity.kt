/*
 * Edits a payment mode in a form built in code: a name field, an in-use checkbox, and Save and
 * Delete buttons. onCreate decides between create and edit from the "data" extra. initViews shows
 * the mode and, when editing, replaces it with the server's copy and shows it again. save copies
 * the form back into payMentMode, sets showState and state according to the mode's kind, and sends
 * it, closing the screen only on success.
 */
package com.talvatia.pay.saas.activity.paytype

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.model.PayMentMode
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.translate.I18nUtils

/**
 * Creates a custom account payment mode, or edits the payment mode given as "data" (read again
 * from the server first): its name (custom modes only) and whether it is in use; a custom mode that
 * may be deleted can be deleted. Saving sends the mode and closes; the list reloads on return.
 */
class PayTypeCreateOrEditActivity : BaseActivity() {

    /**
     * The starting mode for create: types "00" and showState "01". It is replaced whenever a
     * "data" extra is present.
     */
    private var payMentMode: PayMentMode = PayMentMode().apply {
        types = "00"
        showState = "01"
    }
    /**
     * Set once in onCreate and never changed afterwards. It decides how showMode and save treat
     * the mode.
     */
    private var isCreate = true
    private var nameEt: EditText? = null
    private var openCb: CheckBox? = null
    private var deleteBtn: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HiStatusBar.setStatusBar(this, true, Color.WHITE, false)
        (intent.getSerializableExtra("data") as PayMentMode?)?.let {
            payMentMode = it
            isCreate = false
        }
        val padding = ViewHelps.dipToPx(16f)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, padding, padding, padding)
        nameEt = EditText(this).apply { hint = I18nUtils.getString(R.string.qing_shu_ru_ming_cheng) }
        openCb = CheckBox(this).apply { text = I18nUtils.getString(R.string.yi_qi_yong) }
        root.addView(nameEt)
        root.addView(openCb)
        root.addView(Button(this).apply {
            text = I18nUtils.getString(R.string.que_ding)
            setOnClickListener { if (!ClickUtils.isFastDoubleClick()) save(false) }
        })
        deleteBtn = Button(this).apply {
            text = I18nUtils.getString(R.string.delete)
            setOnClickListener { if (!ClickUtils.isFastDoubleClick()) save(true) }
        }
        root.addView(deleteBtn)
        setContentView(root)
    }

    override fun initViews() {
        // Shows the passed-in copy at once, then the server's copy once it arrives.
        showMode()
        if (!isCreate) {
            DataManager.getInstance().getPayTypeDetail(payMentMode) { status ->
                val detail = status.obj
                // A success without a detail keeps the passed-in copy shown. A failure shows the
                // message and keeps it too.
                if (status.success && detail != null) {
                    payMentMode = detail
                    showMode()
                } else if (!status.success) {
                    AppInfoUtils.toast(status.msg)
                }
            }
        }
    }

    private fun showMode() {
        // During create the new mode counts as custom, so its name is editable and the box starts
        // checked.
        val isDefine = isCreate || payMentMode.isDefinePayType()
        nameEt?.setText(payMentMode.payName ?: "")
        nameEt?.isEnabled = isDefine
        openCb?.isChecked = isCreate || payMentMode.isOpen()
        // Delete appears only for an existing mode that canDelete allows.
        deleteBtn?.visibility = if (!isCreate && payMentMode.canDelete()) android.view.View.VISIBLE else android.view.View.GONE
    }

    /**
     * Custom modes keep their use in showState ("01" in use), built-in ones in state ("00" open,
     * "01" closed); a deleted mode gets state "02".
     */
    private fun save(delete: Boolean) {
        val name = nameEt?.text?.toString()?.trim() ?: ""
        // A blank name blocks both save and delete. A built-in mode, whose name field is disabled,
        // therefore needs a non-empty name already present.
        if (TextUtils.isEmpty(name)) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.qing_shu_ru_ming_cheng))
            return
        }
        payMentMode.payName = name
        val open = openCb?.isChecked == true
        // Example: a custom mode saved with the box unchecked gets showState "00", and its state
        // is left as it was unless it is being deleted.
        if (isCreate || payMentMode.isDefinePayType()) {
            payMentMode.showState = if (open) "01" else "00"
        }
        // Example: an existing built-in mode saved with the box unchecked gets state "01" and
        // keeps its showState. Delete sets "02" after showState has already been updated.
        if (delete) {
            payMentMode.state = "02"
        } else if (!isCreate && !payMentMode.isDefinePayType()) {
            payMentMode.state = if (open) "00" else "01"
        } else if (isCreate) {
            payMentMode.state = "00"
        }
        showProgress()
        DataManager.getInstance().savePayType(payMentMode) { status ->
            dismissProgress()
            AppInfoUtils.toast(status.msg)
            if (status.success) finish()
        }
    }
}
