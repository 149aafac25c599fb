/*
 * Adapter item base that builds its row through the subclass's getView and answers every
 * ViewAction and CheckAction query by delegating to that row view. The forwarding methods depend
 * on getItemView having run first; before that, baseBaseView is null and each one returns null.
 */
package com.talvatia.pay.saas.views.batchSetViews.Items

import android.view.View
import android.view.ViewGroup

import com.talvatia.pay.saas.views.batchSetViews.CheckAction
import com.talvatia.pay.saas.views.batchSetViews.ViewAction
import com.talvatia.pay.ui.adapter.FyDataItem
import com.talvatia.pay.ui.adapter.FyViewHolder

abstract class BaseBatchSetItem() : FyDataItem<Any, FyViewHolder>(), ViewAction, CheckAction {
    var baseBaseView: ItemBatchSetView? = null
    override var view: ViewGroup? = null

    abstract fun getView(parent: ViewGroup): ItemBatchSetView

    override fun getItemView(parent: ViewGroup): View {
        // Kept so that later queries reach the same view instance that was handed back to the
        // adapter.
        baseBaseView = getView(parent)
        return baseBaseView!!
    }

    override fun getFunType(): Int? {
        return baseBaseView?.getFunType()
    }

    override fun getData(): Any? {
        return baseBaseView?.getData()
    }

    override fun checkData(): String? {
        return baseBaseView?.checkData()
    }

    override fun getParamKey(): String? {
        return baseBaseView?.getParamKey()
    }

    override fun getExpandView(): CheckAction? {
        return baseBaseView?.getExpandView()
    }
}
