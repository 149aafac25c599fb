/*
 * Binds each shift row with its name, its start and end times joined by "-", and a checkbox image
 * that is checked only on the dialog's mCheckPosition.
 */
package com.talvatia.pay.saas.views

import android.widget.ImageView
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.model.CheckInShiftData

/**
 * The shifts offered by CheckInShiftDataSelectDialog; a tapped row becomes the dialog's
 * mCheckPosition and shows checked.
 */
class CheckInShiftDataAdapter(
    private val dialog: CheckInShiftDataSelectDialog,
    list: MutableList<CheckInShiftData>
) : QuickAdapter<CheckInShiftData>(list) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_layout_check_in_shift
    }

    override fun convert(holder: VH, data: CheckInShiftData, position: Int) {
        holder.setText(R.id.shiftNameTv, data.name)
        holder.setText(R.id.shiftTimeTv, data.startTime + "-" + data.endTime)
        holder.getView<ImageView>(R.id.checkIv).setImageResource(
            if (dialog.mCheckPosition == position) R.drawable.checkbox_checked else R.drawable.checkbox_unchecked
        )
        holder.itemView.setOnClickListener {
            // Reads the row's position at tap time, not the bound one. notifyDataSetChanged
            // rebinds every row, so the previously checked row clears.
            dialog.mCheckPosition = holder.adapterPosition
            notifyDataSetChanged()
        }
    }
}
