/*
 * Shows coaches in a RecyclerView from the item_tq_coach layout, binding name and phone and
 * dimming coaches who are not at work. The list from setDataList is kept as given. Each tap or
 * long press reports the row's current position through onItemClickListener.
 */
package com.talvatia.pay.saas.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.listener.OnItemMultiClickListener
import com.talvatia.pay.saas.model.MechanicModel

/**
 * The coaches of TQCoachFragment: name and phone per card; a coach not at work (workState other
 * than "1") shows dimmed. Taps and long presses go to onItemClickListener.
 */
class TQCoachAdapter(private val context: Context) : RecyclerView.Adapter<TQCoachAdapter.CoachHolder>() {

    class CoachHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are found once per holder and reused on each bind.
         */
        val nameTv: TextView = view.findViewById(R.id.coachNameTv)
        val phoneTv: TextView = view.findViewById(R.id.coachPhoneTv)
    }

    var onItemClickListener: OnItemMultiClickListener? = null
    private var dataList: List<MechanicModel> = ArrayList()

    fun setDataList(list: List<MechanicModel>) {
        dataList = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoachHolder {
        return CoachHolder(LayoutInflater.from(context).inflate(R.layout.item_tq_coach, parent, false))
    }

    override fun onBindViewHolder(holder: CoachHolder, position: Int) {
        val model = dataList[position]
        holder.nameTv.text = model.userName
        holder.phoneTv.text = model.phone
        // The string comparison is null-safe: a null workState dims the card like any other value
        // that isn't "1".
        holder.itemView.alpha = if ("1" == model.workState) 1f else 0.5f
        holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(holder.adapterPosition, it) }
        holder.itemView.setOnLongClickListener {
            // Unlike onItemClick, this takes the adapter first and then the position; returning
            // true consumes the long press so no tap follows it.
            onItemClickListener?.onItemLongClick(this, holder.adapterPosition)
            true
        }
    }

    override fun getItemCount(): Int = dataList.size
}
