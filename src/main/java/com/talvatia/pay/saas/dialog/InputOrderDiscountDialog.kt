/*
 * Builds the discount dialog in code: a radio group of the types offered, a decimal entry field
 * and a per-unit check box. Each radio button's tag holds its type, and the checked button's tag
 * is read back as the selected type. A value that is refused leaves the dialog open with an error
 * or a toast, and the dialog closes before the callback runs. A value confirmed before setCallback
 * is dropped.
 */
package com.talvatia.pay.saas.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.amount.AmtHelps
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils

/**
 * The discount typed at the cashier, for the order (isOrderDis) or one product: an amount off
 * (type 0), a rate in percent (type 1) or, for a product, the amount after the discount (type 2).
 * The callback gets the type, whether the amount is the total of curCount units (to be spread
 * over them), the amount in fen and the rate.
 */
class InputOrderDiscountDialog(
    private val inputType: Long,
    private val productAmt: Long,
    private val maxAmt: Long,
    private val curAmtValue: String,
    private val curCount: Double,
    private val curDisValue: String,
    private val isOrderDis: Boolean,
) {
    /**
     * The arguments are the type, the check box state, the amount in fen (0 for a rate) and the
     * rate (0.0 for an amount).
     */
    private var callback: ((Long, Boolean, Long, Double) -> Unit)? = null

    fun setCallback(callback: (Long, Boolean, Long, Double) -> Unit) {
        this.callback = callback
    }

    fun show(activity: Activity) {
        // An order offers only amount off and rate; a product also offers the amount after the
        // discount, listed first.
        val types = if (isOrderDis) listOf(0L, 1L) else listOf(2L, 0L, 1L)
        val names = mapOf(
            0L to I18nUtils.getString(R.string.you_hui_jin_e),
            1L to I18nUtils.getString(R.string.zhe_kou),
            2L to I18nUtils.getString(R.string.you_hui_hou_jin_e)
        )
        val padding = ViewHelps.dipToPx(16f)
        val content = LinearLayout(activity)
        content.orientation = LinearLayout.VERTICAL
        content.setPadding(padding, padding, padding, padding)
        val group = RadioGroup(activity)
        group.orientation = RadioGroup.HORIZONTAL
        types.forEach { type ->
            group.addView(RadioButton(activity).apply {
                id = View.generateViewId()
                tag = type
                text = names[type]
            })
        }
        val valueEt = EditText(activity)
        valueEt.id = R.id.inputEt
        valueEt.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        val perUnitCb = CheckBox(activity)
        perUnitCb.text = I18nUtils.getString(R.string.an_shu_liang_zhe_suan_dan_jia)
        // Shown only for a product with more than one unit; when hidden it stays unchecked, so the
        // callback gets false.
        perUnitCb.visibility = if (!isOrderDis && curCount > 1) View.VISIBLE else View.GONE
        content.addView(group)
        content.addView(valueEt)
        content.addView(perUnitCb)

        // An inputType that is not offered falls back to the first type, so inputType 2 for an
        // order discount starts as 0.
        var selected = if (types.contains(inputType)) inputType else types[0]
        // Switching type refills the field with curDisValue for the rate and curAmtValue
        // otherwise; only an amount off shows maxAmt as its hint.
        group.setOnCheckedChangeListener { g, checkedId ->
            selected = g.findViewById<View>(checkedId).tag as Long
            valueEt.setText(if (selected == 1L) curDisValue else curAmtValue)
            valueEt.hint = if (selected == 0L) StringHelp.formatMoneyFen(maxAmt) else ""
        }
        // Checking here fires the listener above, so the field is filled for the starting type
        // before the dialog appears.
        group.check(group.findViewWithTag<View>(selected).id)

        val dialog = AlertDialog.Builder(activity)
            .setView(content)
            .setNegativeButton(I18nUtils.getString(R.string.cancel)) { d, _ -> d.dismiss() }
            .setPositiveButton(I18nUtils.getString(R.string.que_ding), null)
            .create()
        dialog.show()
        // Set after show instead of through the builder, because a builder button always closes
        // the dialog, and a refused value must keep it open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            val text = valueEt.text.toString()
            if (TextUtils.isEmpty(text)) {
                valueEt.error = names[selected]
                return@setOnClickListener
            }
            if (selected == 1L) {
                val rate = text.toDoubleOrNull()
                // The rate must be a number from 0 to 100 inclusive, so 85 passes, while 120 or a
                // non-number gets the type name as the field error.
                if (rate == null || rate < 0 || rate > 100) {
                    valueEt.error = names[selected]
                    return@setOnClickListener
                }
                dialog.dismiss()
                callback?.invoke(selected, perUnitCb.isChecked, 0L, rate)
                return@setOnClickListener
            }
            val amt = AmtHelps.strToAmt(text).toLong()
            // Only an amount off is held to maxAmt; the amount after the discount is passed on as
            // typed.
            if (selected == 0L && amt > maxAmt) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.you_hui_jin_e) + " > " + StringHelp.formatMoneyFen(maxAmt))
                return@setOnClickListener
            }
            dialog.dismiss()
            callback?.invoke(selected, perUnitCb.isChecked, amt, 0.0)
        }
    }
}
