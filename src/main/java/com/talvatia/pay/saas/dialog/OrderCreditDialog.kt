/*
 * Puts an order on a credit account in two steps. show opens SelectAccountDialog, and the account
 * picked there goes through the credit check and then into a remark dialog built in code.
 * waitPayAmt and the confirm listener must be set before show, because they are read when an
 * account is picked. Confirming the remark writes it into the account model and hands that model
 * to the listener.
 */
package com.talvatia.pay.saas.dialog

import android.app.AlertDialog
import android.content.Context
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.model.OrderAccountModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils

/**
 * 挂账: the account is picked in SelectAccountDialog; an account whose remaining credit is below the
 * amount due is refused, else the amount and a remark are confirmed before the order is put on it.
 */
class OrderCreditDialog(private val context: Context) {

    /**
     * The amount due, formatted with formatSymbolMoneyFen. A value of 0 or less turns off both the
     * credit check and the amount line in the remark dialog.
     */
    private var waitPayAmt = 0L
    private var onConfirmListener: ((OrderAccountModel) -> Unit)? = null

    fun setWaitPayAmt(waitPayAmt: Long) {
        this.waitPayAmt = waitPayAmt
    }

    fun setOnConfirmListener(listener: (OrderAccountModel) -> Unit) {
        onConfirmListener = listener
    }

    fun show() {
        val dialog = SelectAccountDialog.newInstance(null, null)
        dialog.listener = object : SelectAccountDialog.SelectAccountListener {
            override fun callBack(model: OrderAccountModel) {
                // Example: with 5000 due and 3000 of credit left, a toast shows and no remark
                // dialog opens. With 5000 left, the account passes.
                if (waitPayAmt > 0 && model.residualCreditAmt < waitPayAmt) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.gua_zhang_e_du_bu_zu_i))
                    return
                }
                showRemark(model)
            }
        }
        // The context must be a FragmentActivity, because this cast throws otherwise.
        dialog.show((context as FragmentActivity).supportFragmentManager, "SelectAccountDialog")
    }

    private fun showRemark(model: OrderAccountModel) {
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        if (waitPayAmt > 0) {
            root.addView(TextView(context).apply {
                text = I18nUtils.getString(R.string.gua_zhang_zong_jin_e_b) + StringHelp.formatSymbolMoneyFen(waitPayAmt)
                setPadding(32, 16, 32, 16)
            })
        }
        val remarkEt = EditText(context).apply { hint = I18nUtils.getString(R.string.bei_zhu_b) }
        root.addView(remarkEt)
        // The remark dialog's cancel button only closes it, so the model and the listener are left
        // untouched.
        AlertDialog.Builder(context)
            .setTitle(model.accountName)
            .setView(root)
            .setPositiveButton(I18nUtils.getString(R.string.que_ding)) { _, _ ->
                model.remark = remarkEt.text.toString().trim()
                onConfirmListener?.invoke(model)
            }
            .setNegativeButton(I18nUtils.getString(R.string.cancel), null)
            .show()
    }
}
