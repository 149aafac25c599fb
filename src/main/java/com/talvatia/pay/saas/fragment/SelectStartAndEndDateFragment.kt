/*
 * Shows a bottom-anchored dialog where the user picks a start date and an end date with one shared
 * DatePicker. The two text fields act as tabs: clicking one marks it as current and loads its date
 * into the picker, and picker changes are written back into whichever field is current. Complete
 * reads both fields, rejects empty values or a start that is not before the end, then reports the
 * range through SelectDateListener and closes. Initial dates come from the arguments built by
 * newInstance.
 */
package com.talvatia.pay.saas.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.databinding.FragmentSelectStartAndEndDateBinding
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.DateUtil
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.pay.ui.utils.DisplayUtil

/**
 * description:选择日期
 */
class SelectStartAndEndDateFragment : AppCompatDialogFragment(), View.OnClickListener {
    /**
     * Receives the chosen range only after Complete passes every check; if it is null the dialog
     * still closes without reporting.
     */
    var selectDateListener: SelectDateListener? = null
    /**
     * The field that picker changes are written into; onClick sets it, and it stays null until a
     * field has been clicked.
     */
    var currentTimeTv: TextView? = null
    lateinit var binding: FragmentSelectStartAndEndDateBinding
    /**
     * Working values; onCreateView sets them, and onViewCreated replaces them from the arguments
     * before they are shown.
     */
    var mStartTime = ""
    var mEndTime = ""

    companion object {
        const val INTENT_START_TM = "intent_start_tm"
        const val INTENT_END_TM = "intent_end_tm"
        var onScrollListener: RecyclerView.OnScrollListener? = null
        /**
         * Null strings are stored as-is, and Bundle.getString with a default returns that default
         * for a null value, so a null date falls back to the defaults used in onViewCreated.
         */
        fun newInstance(
            startTm: String?,
            endTm: String?,
        ): SelectStartAndEndDateFragment {
            val fragment = SelectStartAndEndDateFragment()
            val bundle = Bundle()
            bundle.putString(INTENT_START_TM, startTm)
            bundle.putString(INTENT_END_TM, endTm)
            fragment.arguments = bundle
            return fragment
        }
    }

    interface SelectDateListener {
        fun selectTimeCallBack(startTm: String, endTm: String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val window = dialog?.window
        // Inflates against the dialog window's content view so the root's layout params resolve,
        // without attaching it (attachToRoot is false).
        val view = inflater.inflate(
            R.layout.fragment_select_start_and_end_date,
            window?.findViewById<ViewGroup>(android.R.id.content) ?: container,
            false
        )
        mStartTime = DateUtil.getCurrentDate2()
        mEndTime = "2025-12-30"
        binding = FragmentSelectStartAndEndDateBinding.bind(view)
        // Turns the dialog into a full-width sheet, 265 dp tall, pinned to the bottom of the
        // screen with no window background.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(265f))
        window?.setGravity(Gravity.BOTTOM)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            mEndTime = it.getString(INTENT_END_TM, "2026-12-30")
            mStartTime = it.getString(INTENT_START_TM, DateUtil.getCurrentDate2())
        }


        binding.apply {
            startTimeTv.text = mStartTime
            endTimeTv.text = mEndTime
            startTimeTv.setOnClickListener(this@SelectStartAndEndDateFragment)
            endTimeTv.setOnClickListener(this@SelectStartAndEndDateFragment)
            completeTv.setOnClickListener(this@SelectStartAndEndDateFragment)
            // Runs onClick for the start field, so the dialog opens with start selected and the
            // picker loaded from it; this must follow the listener setup above or the click would
            // do nothing.
            startTimeTv.callOnClick()
            cancelTv.setOnClickListener {
                this@SelectStartAndEndDateFragment.dismiss()
            }
        }
    }


    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            binding.startTimeTv.id, binding.endTimeTv.id -> {
                // Clears both selections before marking the clicked field, so only one field looks
                // active and receives picker changes.
                binding.startTimeTv.isSelected = false
                binding.endTimeTv.isSelected = false
                this.currentTimeTv = v as TextView
                this.currentTimeTv?.isSelected = true
                handleTime(this.currentTimeTv?.text.toString())
            }
            binding.completeTv.id -> {
                mStartTime = binding.startTimeTv.text.toString()
                if (TextUtils.isEmpty(mStartTime)) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_kai_shi_ri_qi_i))
                    return
                }

                mEndTime = binding.endTimeTv.text.toString()
                if (TextUtils.isEmpty(mEndTime)) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_jie_shu_ri_qi_i))
                    return
                }

                // A plain string compare gives date order because both values are zero-padded
                // year-month-day; for the same year, "-03-05" sorts before "-11-01" because '0' <
                // '1'. Equal dates give 0 and are rejected as well.
                val diff = mStartTime.compareTo(mEndTime)
                if (diff >= 0) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.kai_shi_ri_qi_ying_xiao_yu_jie_shu_ri_qi_dqing_zhong_xin_xuan_ze))
                    // Reselects the start field so the picker shows the start date for correction.
                    binding.startTimeTv.callOnClick()
                    return
                }
                selectDateListener?.selectTimeCallBack(mStartTime, mEndTime)
                dismiss()
            }
        }
    }

    /**
     * Builds a zero-padded year-month-day string from the picker and writes it into the current
     * field; month index 2 and day 5 produce the "-03-05" part.
     */
    var onDateChangedListener = object : DatePicker.OnDateChangedListener {
        override fun onDateChanged(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
            val builder = StringBuilder().apply {
                append(year)
                append("-")
                // DatePicker months are 0-based
                if (monthOfYear + 1 >= 10) {
                    append(monthOfYear + 1)
                } else {
                    append(0)
                    append(monthOfYear + 1)
                }
                append("-")
                if (dayOfMonth >= 10) {
                    append(dayOfMonth)
                } else {
                    append(0)
                    append(dayOfMonth)
                }
            }

            currentTimeTv?.text = builder.toString()
        }
    }

    /**
     * Parses the field text as year-month-day and moves the picker to it; init also registers
     * onDateChangedListener, so later changes to the picker are written back into the current
     * field.
     */
    private fun handleTime(timeStr: String?) {
        val split = timeStr?.split("-")
        if (split.isNullOrEmpty()) {
            return
        }

        // DatePicker months are 0-based
        binding.timeTp.init(split[0].toInt(), split[1].toInt() - 1, split[2].toInt(), onDateChangedListener)
    }
}
