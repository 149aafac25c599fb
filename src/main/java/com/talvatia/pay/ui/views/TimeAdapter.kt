package com.talvatia.pay.ui.views

import android.graphics.Color
import android.widget.TextView
import com.talvatia.pay.saas.adapter.QuickAdapter

/**
 * The quarter-hour slots of a [SelectTimeFragment]; the chosen slot is highlighted, a tap hands
 * the slot to the fragment's listener and closes it.
 */
class TimeAdapter(private val fragment: SelectTimeFragment, times: MutableList<Int>) : QuickAdapter<Int>(times) {

    override fun getLayoutId(viewType: Int): Int = android.R.layout.simple_list_item_1

    override fun convert(holder: QuickAdapter.VH, data: Int, position: Int) {
        val textView = holder.getView<TextView>(android.R.id.text1)
        val timeTxt = fragment.getTimeTxt(data)
        textView.text = timeTxt
        textView.setTextColor(if (data == fragment.selectTime) Color.parseColor("#1E88E5") else Color.DKGRAY)
        holder.itemView.setOnClickListener {
            fragment.listener?.selectTxt(data, timeTxt)
            fragment.dismiss()
        }
    }
}
