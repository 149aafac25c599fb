package com.talvatia.pay.saas.dialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.talvatia.pay.saas.R

/**
 * Asks on leaving a table's order whether to keep the dishes not yet ordered: confirm keeps them for
 * the table, cancel drops them. Either way the dialog closes first.
 */
class LocalCartDialog(context: Context, private val msg: String?, private val onDialogClick: OnDialogClick?) :
    BaseDialog(context, R.style.fullDialog) {

    interface OnDialogClick {
        fun onConfirm()

        fun onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_local_cart)
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.msgTv).text = msg
        findViewById<TextView>(R.id.cancelBtn).setOnClickListener {
            dismiss()
            onDialogClick?.onCancel()
        }
        findViewById<TextView>(R.id.confirmBtn).setOnClickListener {
            dismiss()
            onDialogClick?.onConfirm()
        }
    }
}
