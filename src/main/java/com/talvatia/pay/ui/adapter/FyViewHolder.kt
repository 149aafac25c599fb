package com.talvatia.pay.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the view of one [FyDataItem].
 */
open class FyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun getView(): View = itemView
}
