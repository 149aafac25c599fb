package com.talvatia.pay.saas.views

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.adapter.CartActionAdapter
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.model.CartActionModel
import com.talvatia.pay.saas.model.DeskInfoModel

/**
 * Drop-down of the order (desk) actions of the order menu: cancel the table, change table, join,
 * print the table QR code... A tap hands the action to onActionListener and closes the popup.
 * Actions that are not enabled are shown but do nothing.
 */
class OrderActionPopWindow(
    val deskInfoModel: DeskInfoModel?,
    val orderModel: OrderModel?,
    private val onActionListener: ((actionModel: CartActionModel) -> Unit)?,
    private val actionList: MutableList<CartActionModel>
) : PopupWindow() {

    init {
        val context = ActivityManager.getInstance().currentActivity
        val recyclerView = RecyclerView(context)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.setBackgroundColor(Color.WHITE)
        val adapter = CartActionAdapter()
        adapter.setDataList(actionList)
        adapter.setOnItemClickListener { position, _ ->
            val model = actionList.getOrNull(position) ?: return@setOnItemClickListener
            if (!model.enable) return@setOnItemClickListener
            dismiss()
            onActionListener?.invoke(model)
        }
        recyclerView.adapter = adapter
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        contentView = recyclerView
        isTouchable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
