/*
 * Binds each cashier permission row: the menu name goes into a text view, and the checkbox is
 * checked when the row's menuId is in selectedData. The check state is recomputed on every bind,
 * so changes to selectedData show only once the row is rebound.
 */
package com.talvatia.pay.saas.dialog

import android.widget.CheckBox
import android.widget.TextView
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.model.FuncMenuModel
import com.talvatia.pay.saas.views.recyclerview.BaseAdapter
import com.talvatia.pay.saas.views.recyclerview.BaseHolder

/**
 * selectedData is the same list object the dialog edits on clicks.
 */
class SelectCashierPermissionAdapter(val selectedData: MutableList<Long>, data: MutableList<FuncMenuModel>, layoutID: Int) :
    BaseAdapter<FuncMenuModel>(data, layoutID) {
    override fun bindItemView(position: Int, holder: BaseHolder<FuncMenuModel>?, data: FuncMenuModel?) {
        if (holder == null) return
        if (data == null) return
        val productNameTv = holder.getView<TextView>(R.id.productNameTv)
        productNameTv.text = data.menuName
        val chechBox = holder.getView<CheckBox>(R.id.chechBox)
        chechBox.isChecked = selectedData.contains(data.menuId)
    }
}
