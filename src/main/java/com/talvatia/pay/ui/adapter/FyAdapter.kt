package com.talvatia.pay.ui.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows a list of [FyDataItem]s; every row gets the view its own item makes.
 */
class FyAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<FyDataItem<*, *>>()
    private var typeBase = 0
    private var recyclerView: RecyclerView? = null

    fun addItems(list: List<FyDataItem<*, *>>, notify: Boolean) {
        items.addAll(list)
        if (notify) {
            notifyDataSetChanged()
        }
    }

    fun clearItems() {
        // Views of earlier lists are never used again, so the pool lets go of them.
        recyclerView?.recycledViewPool?.clear()
        typeBase += items.size
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = typeBase + position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FyViewHolder(items[viewType - typeBase].getItemView(parent))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (items[position] as FyDataItem<*, RecyclerView.ViewHolder>).onBindData(holder, position)
    }

    override fun getItemCount(): Int = items.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }
}
