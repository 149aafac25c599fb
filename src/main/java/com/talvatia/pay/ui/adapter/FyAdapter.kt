package com.talvatia.pay.ui.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows a list of [FyDataItem]s; every row gets the view its own item makes.
 */
class FyAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<FyDataItem<*, *>>()

    fun addItems(list: List<FyDataItem<*, *>>, notify: Boolean) {
        items.addAll(list)
        if (notify) {
            notifyDataSetChanged()
        }
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FyViewHolder(items[viewType].getItemView(parent))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (items[position] as FyDataItem<*, RecyclerView.ViewHolder>).onBindData(holder, position)
    }

    override fun getItemCount(): Int = items.size
}
