package com.talvatia.pay.saas.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.model.MechanicModel
import com.talvatia.pay.saas.model.ProductModel
import com.talvatia.pay.saas.utils.StringHelp

/**
 * Confirms a coach for the bound table: the coach and the first service of the coach's goodsIdList
 * (looked up in typeMap). Confirming needs a table in use (needCustomer); otherwise the hint to
 * open the table shows and confirm only closes. The callback gets true on confirm, false on cancel.
 */
class CoachSelectDialog(
    context: Context,
    coachModel: MechanicModel,
    private val needCustomer: Boolean,
    typeMap: Map<Long, ProductModel>,
    private val callback: (Boolean) -> Unit
) : PopupWindow(context) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_coach_select, null)
        contentView = view
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        view.findViewById<TextView>(R.id.coachNameTv).text = coachModel.userName
        val product = coachModel.goodsIdList?.firstOrNull()?.let { typeMap[it] }
        view.findViewById<TextView>(R.id.serviceTv).text =
            product?.let { it.goodsName + "  " + StringHelp.formatSymbolMoneyFen(it.productPrice) } ?: ""
        view.findViewById<View>(R.id.hintTv).visibility = if (needCustomer) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.cancelBtn).setOnClickListener {
            dismiss()
            callback(false)
        }
        view.findViewById<View>(R.id.confirmBtn).setOnClickListener {
            dismiss()
            callback(needCustomer)
        }
    }

    fun show(parent: View) {
        showAtLocation(parent, Gravity.CENTER, 0, 0)
    }
}
