/*
 * Supplies a banner row backed by a MainPengBannerView, with no data bound from the item.
 */
package com.talvatia.pay.saas.fragment.workspace

import android.view.View
import android.view.ViewGroup
import com.talvatia.pay.saas.views.MainPengBannerView
import com.talvatia.pay.ui.adapter.FyDataItem
import com.talvatia.pay.ui.adapter.FyViewHolder

class MainPengBannerItem : FyDataItem<Any,FyViewHolder>() {
    override fun getItemView(parent: ViewGroup): View {
        return MainPengBannerView(parent.context)
    }

    /**
     * Left empty, so binding or rebinding a recycled holder leaves the banner view exactly as it
     * was.
     */
    override fun onBindData(holder: FyViewHolder, position: Int) {

    }
}
