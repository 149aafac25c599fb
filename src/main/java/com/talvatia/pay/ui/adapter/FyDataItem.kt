package com.talvatia.pay.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * One row of a [FyAdapter]: it makes its own view and binds its data to it.
 */
abstract class FyDataItem<DATA, VH : RecyclerView.ViewHolder>(protected var mData: DATA? = null) {

    abstract fun getItemView(parent: ViewGroup): View

    abstract fun onBindData(holder: VH, position: Int)
}
