/*
 * Lets the user toggle cashier permissions in a list and hands the chosen menu ids back through
 * callback. onCreate inflates the layout, sizes the window, and wires the adapter and buttons. Row
 * taps edit selectedData in place and rebind the tapped row so its checkbox follows.
 */
package com.talvatia.pay.saas.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.databinding.DialogSelectCashierPermissionBinding
import com.talvatia.pay.saas.model.FuncMenuModel
import android.app.Dialog

class SelectCashierPermissionDialog(
    private val context: AppCompatActivity,
    private val permissionData: MutableList<FuncMenuModel>,
    private val selectedData: MutableList<Long>,
    private val callback: (MutableList<Long>) -> Unit
) : Dialog(context, R.style.fullDialog) {
    private lateinit var mAdapter: SelectCashierPermissionAdapter
    private lateinit var mBinding: DialogSelectCashierPermissionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DialogSelectCashierPermissionBinding.inflate(LayoutInflater.from(context))
        // The content view is set before the window attributes are changed, at 90% of widthPs by
        // 80% of heightPs.
        setContentView(mBinding.root)
        val attributes = window?.attributes
        if (attributes != null) {
            attributes.width = (ViewHelps.widthPs * 0.9).toInt()
            attributes.height = (ViewHelps.heightPs * 0.8).toInt()
            window
                ?.attributes = attributes
        }
        initAdapter()

        mBinding
            .cancelBtn
            .setOnClickListener {
                dismiss()
            }
        mBinding
            .submitBtn
            .setOnClickListener {
                dismiss()
                // The callback gets the same list the caller passed in, now holding the toggled
                // ids.
                callback.invoke(selectedData)
            }
    }

    private fun initAdapter() {
        mAdapter = SelectCashierPermissionAdapter(selectedData,
            permissionData,
            R.layout.item_select_cashier_permission)
        // Tapping a row toggles its menuId: the id is removed if present and added if absent. Only
        // that row is rebound with notifyItemChanged.
        mAdapter.setOnItemClick { position: Int, v: View?, data: FuncMenuModel ->
            if (selectedData.contains(data.menuId)) {
                selectedData.remove(data.menuId)
            } else {
                selectedData.add(data.menuId)
            }
            mAdapter.notifyItemChanged(position)
        }
        mBinding.recyclerView
            .adapter = mAdapter
    }
}
