package com.talvatia.pay.saas.fragment.product

import android.graphics.Color
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.model.ShopSpecModel
import java.util.LinkedList

/**
 * Rows of the attribute/feeding sort dialog: the name of each spec; a tap selects or clears the row
 * for deleting, unless the dialog hides selection.
 */
class SortAdapter(private val fragment: ProertiesSortFragment, list: LinkedList<ShopSpecModel>) :
    QuickAdapter<ShopSpecModel>(list) {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_spec_sort

    override fun convert(holder: VH?, item: ShopSpecModel?, position: Int) {
        holder?.setText(R.id.nameTv, item?.specName)
        holder?.setViewVisibilityGone(R.id.main_spec_label_tv, true)
        holder?.itemView?.setBackgroundColor(if (item?.isClick == true) Color.parseColor("#FFE7CC") else Color.WHITE)
        holder?.itemView?.setOnClickListener {
            if (item == null || fragment.isHideCheck) return@setOnClickListener
            item.isClick = !item.isClick
            fragment.handleNoView()
        }
    }
}
