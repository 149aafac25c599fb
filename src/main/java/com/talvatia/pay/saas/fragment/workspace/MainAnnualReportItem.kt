/*
 * Supplies a new MainAnnualReportView as a list row and binds nothing to it, so the view shows
 * only what it sets up itself.
 */
package com.talvatia.pay.saas.fragment.workspace

import android.view.View
import android.view.ViewGroup

import com.talvatia.pay.saas.views.MainAnnualReportView
import com.talvatia.pay.ui.adapter.FyDataItem
import com.talvatia.pay.ui.adapter.FyViewHolder

/**
 * 首页财报
 */
class MainAnnualReportItem: FyDataItem<Any, FyViewHolder>() {

    override fun getItemView(parent: ViewGroup): View {
        return MainAnnualReportView(parent.context)

    }

    override fun onBindData(holder: FyViewHolder, position: Int) {
    }
}
