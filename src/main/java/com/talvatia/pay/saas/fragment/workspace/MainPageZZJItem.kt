/*
 * Supplies a new MainPageZZJView as a list row. onBindData leaves it untouched and no data is
 * passed in.
 */
package com.talvatia.pay.saas.fragment.workspace

import android.view.View
import android.view.ViewGroup

import com.talvatia.pay.saas.views.MainPageZZJView
import com.talvatia.pay.ui.adapter.FyDataItem
import com.talvatia.pay.ui.adapter.FyViewHolder

/**
 * 增值机
 */
class MainPageZZJItem : FyDataItem<Any, FyViewHolder>() {

    override fun getItemView(parent: ViewGroup): View {
        return MainPageZZJView(parent.context)

    }

    override fun onBindData(holder: FyViewHolder, position: Int) {
    }
}
