package com.talvatia.pay.saas.adapter

import android.app.Dialog
import com.talvatia.pay.saas.dialog.InputStringDialog

/**
 * Stores the entered spec parameters in the row's spec goods and shows them.
 */
class SpecParamsInputCallback(private val holder: SpecGoodsEditAdapter.SpecGoodsHoder) : InputStringDialog.InputCall {
    override fun callBack(dialog: Dialog, editStr: String) {
        dialog.dismiss()
        holder.itemModel?.formulaSpec = editStr
        holder.binding?.specParamsTv?.text = editStr
    }
}
