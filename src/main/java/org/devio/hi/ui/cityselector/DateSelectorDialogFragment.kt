/*
 * A dialog that slides up from the bottom and lets the user pick a date range on a CalendarList,
 * then returns it through SelectTimeListener. `newInstance` stores the day limits in the
 * arguments. `onViewCreated` copies those limits into the calendar before it builds its data. Each
 * selection callback saves the start and end strings into fields, and the submit button checks
 * that both are non-empty before it notifies the listener and dismisses. Picking the same day as
 * both start and end submits at once.
 */
package org.devio.hi.ui.cityselector

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager

import com.talvatia.pay.translate.I18nUtils
import com.talvatia.pay.ui.R
import com.talvatia.pay.ui.timeSelector.CalendarList
import com.talvatia.pay.ui.utils.DisplayUtil

class DateSelectorDialogFragment : AppCompatDialogFragment() {
    var listener: SelectTimeListener? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog can be null, for example when the fragment is not shown as a dialog. The
        // window steps are then skipped and the inflater falls back to the container.
        val window = dialog?.window
        // The content view is used only to give layout params. attachToRoot is false because the
        // dialog attaches the returned view itself.
        val contentView =
            inflater.inflate(
                R.layout.fragment_select_time,
                window?.findViewById<ViewGroup>(android.R.id.content) ?: container,
                false
            )

        // 底部弹出：透明外层窗口，高度为屏幕的 80%，底部对齐。
        window?.apply {
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (DisplayUtil.getDisplayHeightInPx(inflater.context) * 0.8f).toInt()
            )
            setGravity(android.view.Gravity.BOTTOM)
        }
        return contentView
    }

    /**
     * Both fields stay empty until the calendar reports a selection, which is what the submit
     * checks look for.
     */
    var startTime: String? = ""
    var endTime: String? = ""
    override fun showNow(manager: FragmentManager, tag: String?) {
        super.showNow(manager, tag)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val cancelButton = view.findViewById<TextView>(R.id.cancel_button)
        val sunbit_button = view.findViewById<TextView>(R.id.sunbit_button)
        cancelButton.setOnClickListener {
            dismiss()
        }

        // With no arguments bundle these values are null; with a bundle but no key they are 0.
        val limitDay = arguments?.getLong(INTENT_LIMIT_DAYS, 0)
        val maxShowDay = arguments?.getLong(INTENT_MAX_SHOW_DAYS, 0)
        calendarList = view.findViewById(R.id.calendarList)
        calendarList?.limitDay = limitDay
        calendarList?.maxShowDay = maxShowDay
        // The data is built only after the limits are set, so the calendar uses them.
        calendarList?.updateData()
        calendarList?.setOnDateSelected(object : CalendarList.SelectedDate {
            override fun onSelectedDate(startDate: String, endDate: String) {
                this@DateSelectorDialogFragment.startTime = startDate
                this@DateSelectorDialogFragment.endTime = endDate

                // Calling callOnClick runs the same checks as a manual tap on submit.
                if (!TextUtils.isEmpty(startDate) && startDate == endDate) {
                    sunbit_button.callOnClick()
                }
            }

        })
        val showDayTv = view.findViewById<TextView>(R.id.showDayTv)
        // The hint shows the calendar's own limit value rather than the raw argument.
        showDayTv.setText(I18nUtils.getString(R.string.cha_xun_shi_duan_bu_chao_guo_yistian,calendarList?.getLimitDay()))
        sunbit_button.setOnClickListener {
            // A missing start or end shows a toast and leaves the dialog open.
            if (TextUtils.isEmpty(startTime)) {
                Toast.makeText(context,I18nUtils.getString(R.string.qing_xuan_ze_kai_shi_shi_jian), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(endTime)) {
                Toast.makeText(context,I18nUtils.getString(R.string.qing_xuan_ze_jie_shu_shi_jian), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The dialog is dismissed even when no listener is set.
            listener?.selectedTime(startTime, endTime)
            dismiss()

        }
    }

    companion object {
        const val INTENT_LIMIT_DAYS = "intent_limit_day"
        const val INTENT_MAX_SHOW_DAYS = "intent_max_show_day"

        /**
         * @param limitDay 可自选的最大时间跨度天数
         * @param maxDay 可查询时间范围
         */
        fun newInstance(limitDay: Long = 0, maxDay: Long = 0): DateSelectorDialogFragment {
            val args = Bundle()
            val fragment = DateSelectorDialogFragment()
            args.putLong(INTENT_LIMIT_DAYS, limitDay)
            args.putLong(INTENT_MAX_SHOW_DAYS, maxDay)
            fragment.arguments = args
            return fragment
        }
    }

    interface SelectTimeListener {
        fun selectedTime(startTime: String?, endTime: String?)
    }

    /**
     * Assigned in `onViewCreated` and null before then.
     */
    var calendarList: CalendarList? = null
}
