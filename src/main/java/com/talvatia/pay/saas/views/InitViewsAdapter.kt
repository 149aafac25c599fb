/*
 * Each item is a ready-built TimeGuantumView that is moved into the row layout on bind, so the
 * list itself holds the views and their times. A tap on a start or end text opens
 * SelectStartAndEndTimeFragment with the row's times and the parent's isOverDayCheck. Its callback
 * checks the picked range against the parent's getCanSelectTimes for that row, then either toasts
 * getHintTxt or writes both times back.
 */
package com.talvatia.pay.saas.views

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.fragment.SelectStartAndEndTimeFragment
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.ui.views.TimeGuantumView

/**
 * Rows of SelectMoreTimesView: each row holds one TimeGuantumView; tapping its start or end opens
 * the time picker; a picked range is kept only inside the window the neighbouring rows leave.
 */
class InitViewsAdapter(private val parentView: SelectMoreTimesView, list: MutableList<TimeGuantumView>) :
    QuickAdapter<TimeGuantumView>(list) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_layout_time_guantum
    }

    override fun convert(holder: VH, data: TimeGuantumView, position: Int) {
        val row = holder.itemView as LinearLayout
        row.removeAllViews()
        (data.parent as? ViewGroup)?.removeView(data)
        row.addView(data)
        data.getStartTimeTextView().setOnClickListener { selectTime(data, holder.adapterPosition, true) }
        data.getEndTimeTextView().setOnClickListener { selectTime(data, holder.adapterPosition, false) }
    }

    private fun selectTime(view: TimeGuantumView, index: Int, forStartTime: Boolean) {
        // A second tap in quick succession, or a row no longer in the adapter (position -1), opens
        // nothing.
        if (ClickUtils.isFastDoubleClick() || index < 0) return
        val select = SelectStartAndEndTimeFragment.newInstance(
            view.getStartTimeTextView().text.toString(),
            view.getEndTimeTextView().text.toString(),
            parentView.isOverDayCheck,
            forStartTime
        )
        select.selectTimeListener = object : SelectStartAndEndTimeFragment.SelectTimeListener {
            override fun selectTimeCallBack(startTm: String, endTm: String) {
                // Previous rows bound the start from below, later rows bound the end from above.
                if (toInt(startTm) < parentView.getCanSelectTimes(index, true).first ||
                    toInt(endTm) > parentView.getCanSelectTimes(index, false).second
                ) {
                    AppInfoUtils.toast(parentView.getHintTxt())
                    return
                }
                setTime(view.getStartTimeTextView(), startTm)
                setTime(view.getEndTimeTextView(), endTm)
            }
        }
        select.showNow(parentView.unwrap(parentView.context).supportFragmentManager, "select_times")
    }

    private fun toInt(time: String): Int {
        // "08:30" becomes 830, so times compare as plain numbers.
        return time.replace(":", "").toInt()
    }

    private fun setTime(tv: TextView, time: String) {
        tv.text = time
        // The tag keeps that same number beside the shown text.
        tv.tag = toInt(time)
    }
}
