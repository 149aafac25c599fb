package com.talvatia.pay.saas.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talvatia.pay.saas.databinding.ItemLayoutAreaTypeBinding
import com.talvatia.pay.saas.model.DeskAreaModel

/**
 * Tabs of the table areas above a table grid: the selected area is drawn orange and underlined; a
 * tap hands the position to the OnPositionClickListener.
 */
class DeskTypeSimpleAdapter(private val context: Context?) :
    RecyclerView.Adapter<DeskTypeSimpleAdapter.AreaHolder>() {

    fun interface OnPositionClickListener {
        fun onPositionClick(position: Int)
    }

    private var dataList: List<DeskAreaModel> = ArrayList()
    private var selectIndex = 0
    private var onPositionClickListener: OnPositionClickListener? = null

    fun setDataList(list: List<DeskAreaModel>?) {
        dataList = list ?: ArrayList()
        notifyDataSetChanged()
    }

    fun setSelectIndex(index: Int) {
        selectIndex = index
        notifyDataSetChanged()
    }

    fun setOnPositionClickListener(listener: OnPositionClickListener?) {
        onPositionClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AreaHolder {
        val inflater = LayoutInflater.from(context ?: parent.context)
        return AreaHolder(ItemLayoutAreaTypeBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: AreaHolder, position: Int) {
        val model = dataList[position]
        val selected = position == selectIndex
        holder.binding.areaNameTv.text = model.areaName
        holder.binding.areaNameTv.setTextColor(if (selected) Color.parseColor("#FE8D12") else Color.parseColor("#333333"))
        holder.binding.bottomBgTv.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener {
            val pos = holder.adapterPosition
            if (pos >= 0) onPositionClickListener?.onPositionClick(pos)
        }
    }

    override fun getItemCount(): Int = dataList.size

    class AreaHolder(val binding: ItemLayoutAreaTypeBinding) : RecyclerView.ViewHolder(binding.root)
}
