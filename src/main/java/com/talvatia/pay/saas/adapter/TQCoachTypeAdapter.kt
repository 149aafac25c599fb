/*
 * Binds ProductModel items to single-text rows and marks the row at selectIndex as selected. A tap
 * reports the row's adapter position to one listener. A tap does not change selectIndex, so the
 * host must call setSelectIndex after onProductTypeClick for the highlight to follow. Both setters
 * redraw every row.
 */
package com.talvatia.pay.saas.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.model.ProductModel
import com.talvatia.pay.saas.model.ProductTypeModel

/**
 * The service types of TQCoachFragment in one row; the selected type shows selected and a tap hands
 * its position to the listener.
 */
class TQCoachTypeAdapter : RecyclerView.Adapter<TQCoachTypeAdapter.TypeHolder>() {

    interface OnProductTypeClickListener {
        fun onProductTypeClick(position: Int)

        fun onSubTypeClick(position: Int, subPosition: Int, productTypeModel: ProductTypeModel?)
    }

    class TypeHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameTv: TextView = view.findViewById(R.id.typeNameTv)
    }

    private var dataList: List<ProductModel> = ArrayList()
    /**
     * selectIndex is not checked against the list size. A value outside 0 until itemCount selects
     * no row: with 3 items and index 5, every row binds unselected.
     */
    private var selectIndex = 0
    private var listener: OnProductTypeClickListener? = null

    fun setDataList(list: List<ProductModel>) {
        dataList = list
        notifyDataSetChanged()
    }

    fun setSelectIndex(index: Int) {
        selectIndex = index
        notifyDataSetChanged()
    }

    fun setOnPositionClickListener(listener: OnProductTypeClickListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeHolder {
        return TypeHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tq_coach_type, parent, false))
    }

    override fun onBindViewHolder(holder: TypeHolder, position: Int) {
        holder.nameTv.text = dataList[position].goodsName
        // The selected state is set again on every bind, so a recycled holder never keeps an old
        // highlight.
        holder.nameTv.isSelected = position == selectIndex
        holder.itemView.setOnClickListener {
            // adapterPosition is read when the tap happens rather than captured at bind time, so
            // it follows later moves. It is RecyclerView.NO_POSITION (-1) once the holder is
            // detached.
            listener?.onProductTypeClick(holder.adapterPosition)
        }
    }

    override fun getItemCount(): Int = dataList.size
}
