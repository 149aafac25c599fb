/*
 * Wraps a titled FuncMenuModel list as one list row drawn by a MainFuncView. getItemView creates a
 * fresh view. Each bind pushes the edit flag, title, list and change listener onto it, so a
 * recycled view always reflects this item's current fields.
 */
package com.talvatia.pay.saas.fragment.workspace

import android.view.View
import android.view.ViewGroup

import com.talvatia.pay.saas.model.FuncMenuModel
import com.talvatia.pay.saas.views.MainFuncView
import com.talvatia.pay.ui.adapter.FyDataItem
import com.talvatia.pay.ui.adapter.FyViewHolder

/**
 * 常用功能
 */
 class FuncMenuItem( var title:String?,
    var list:List<FuncMenuModel>, //功能列表
    var isEdit:Boolean = false, //是否编辑模式
    var changeListener : MainFuncView.FunChangeListener? = null
) : FyDataItem<List<FuncMenuModel>, FyViewHolder>(list){

    override fun getItemView(parent: ViewGroup): View  = MainFuncView(parent.context)

    override fun onBindData(holder: FyViewHolder, position: Int) {
        var v = holder.itemView as MainFuncView
        v.isEdit = isEdit
        v.setData(title,list)
        v.changeListener = changeListener
    }
}
