package com.talvatia.pay.saas.dialog

import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.model.OrderAccountModel

/**
 * The accounts of SelectAccountDialog: a tap makes the row the dialog's selectModel, and the row
 * with the selected name and phone is shown checked.
 */
class AccountListAdapter(private val dialog: SelectAccountDialog, datas: List<OrderAccountModel>?) :
    QuickAdapter<OrderAccountModel>(datas) {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_select_account

    override fun convert(holder: VH, data: OrderAccountModel, position: Int) {
        holder.setText(R.id.accountNameTv, data.accountName)
        holder.setText(R.id.accountPhoneTv, data.accountPhone)
        val selected = dialog.selectModel
        holder.itemView.isSelected = selected != null && selected.accountName == data.accountName
                && selected.accountPhone == data.accountPhone
        holder.itemView.setOnClickListener {
            dialog.selectModel = data
            notifyDataSetChanged()
        }
    }
}
