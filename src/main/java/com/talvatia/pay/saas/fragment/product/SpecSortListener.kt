package com.talvatia.pay.saas.fragment.product

import com.talvatia.pay.saas.model.SpecGoodsInfo
import java.util.LinkedList

/**
 * Takes the spec goods in the order the sort dialog hands back and shows them in that order.
 */
class SpecSortListener(private val fragment: SelectGoodsSpecFragment) : SpecSortFragment.SortListener {
    override fun callBack(list: LinkedList<SpecGoodsInfo>) {
        fragment.mList.clear()
        fragment.mList.addAll(list)
        fragment.adapter?.notifyDataSetChanged()
    }
}
