package com.talvatia.pay.saas.manager

import com.talvatia.pay.saas.model.FuncMenuModel

/**
 * Orders menus by displayOrder, smallest first.
 */
object MenuOrderComparator : Comparator<FuncMenuModel> {
    override fun compare(o1: FuncMenuModel, o2: FuncMenuModel): Int = o1.displayOrder.compareTo(o2.displayOrder)
}
