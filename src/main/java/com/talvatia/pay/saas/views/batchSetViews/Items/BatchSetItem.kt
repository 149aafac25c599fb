/*
 * Concrete batch-set row that builds an ItemBatchSetView from the activity and config, then on
 * each bind pushes the config into that view and calls initData.
 */
package com.talvatia.pay.saas.views.batchSetViews.Items

import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.talvatia.pay.saas.views.batchSetViews.BaseViewInitConfig
import com.talvatia.pay.ui.adapter.FyViewHolder

class BatchSetItem(
    var activity: AppCompatActivity,
    var config: BaseViewInitConfig
) : BaseBatchSetItem() {
    /**
     * Set by getView, which the base getItemView calls; onBindData uses safe calls, so binding
     * before creation does nothing.
     */
    var itemBatchSetView: ItemBatchSetView? = null

    override fun onBindData(holder: FyViewHolder, position: Int) {
        holder.setIsRecyclable(false)//防视图复用
        itemBatchSetView?.config = config
        itemBatchSetView?.initData()
    }

    override fun getView(parent: ViewGroup): ItemBatchSetView {
        itemBatchSetView = ItemBatchSetView(parent.context, activity, config)
        return itemBatchSetView!!
    }
}
