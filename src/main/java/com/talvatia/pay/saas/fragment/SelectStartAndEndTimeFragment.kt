/*
 * Shows a bottom-anchored dialog for choosing a start time and an end time in 24-hour form with
 * one shared TimePicker, or just one time when opened through newInstanceOneTime. Clicking a field
 * makes it current and loads its hour and minute into the picker. The picker's change listener
 * writes zero-padded "HH:mm" text back into that field. Complete validates the fields, checking
 * order only when the range is not marked as crossing midnight, then reports through
 * SelectTimeListener and closes.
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
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.databinding.FragmentSelectStartAndEndTimeBinding
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.pay.ui.utils.DisplayUtil

class SelectStartAndEndTimeFragment : AppCompatDialogFragment(), View.OnClickListener {
    var selectTimeListener: SelectTimeListener? = null
    /**
     * When true, the end field and the line view are hidden, and Complete skips every end-time
     * check.
     */
    var onlyShowStartTime = false
    /**
     * The field that picker changes are written into; onClick sets it.
     */
    var currentTimeTv: TextView? = null
    lateinit var binding: FragmentSelectStartAndEndTimeBinding
    /**
     * Defaults used until onViewCreated reads the arguments; the same values are the fallbacks
     * there when a key is absent.
     */
    var mStartTime = "00:00"
    var mEndTime = "23:59"

    interface SelectTimeListener {
        fun selectTimeCallBack(startTm: String, endTm: String)
    }

    companion object {
        const val INTENT_START_TM = "intent_start_tm"
        const val INTENT_END_TM = "intent_end_tm"
        const val IS_OVER_DAY = "is_over_day"
        const val SELECT_START = "select_start"
        const val ONLY_SHOW_START_TIME = "only_show_start_time"
        /**
         * Empty or null times are left out of the bundle so onViewCreated falls back to
         * "00:00"/"23:59". A null selectStart stores no SELECT_START, so getBoolean reads false
         * and the end field opens selected.
         */
        fun newInstance(
            startTm: String?,
            endTm: String?,
            isOverDay: Boolean = false,
            selectStart: Boolean? = true
        ): SelectStartAndEndTimeFragment {
            val fragment = SelectStartAndEndTimeFragment()
            val bundle = Bundle()
            startTm?.takeIf { it.isNotEmpty() }?.let {
                bundle.putString(INTENT_START_TM, startTm)
            }

            endTm?.takeIf { it.isNotEmpty() }?.let {
                bundle.putString(INTENT_END_TM, endTm)
            }

            bundle.putBoolean(IS_OVER_DAY, isOverDay)

            selectStart?.let {
                bundle.putBoolean(SELECT_START, it)
            }
            bundle.putBoolean(ONLY_SHOW_START_TIME, false)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Single-time mode: a blank input becomes "23:59", the order check is disabled through
         * IS_OVER_DAY, and no end time is stored, so Complete passes the default "23:59" as the
         * end value.
         */
        fun newInstanceOneTime(startTm: String?): SelectStartAndEndTimeFragment {
            val fragment = SelectStartAndEndTimeFragment()
            val bundle = Bundle()

            startTm?.takeIf { it.isNotEmpty() }?.let {
                bundle.putString(INTENT_START_TM, startTm)
            } ?: run {
                bundle.putString(INTENT_START_TM, "23:59")
            }

            bundle.putBoolean(IS_OVER_DAY, true)
            bundle.putBoolean(SELECT_START, true)
            bundle.putBoolean(ONLY_SHOW_START_TIME, true)
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Inflates against the dialog's content view without attaching, then sizes the window as a
     * full-width, 265 dp, bottom-pinned sheet with no window background.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val window = dialog?.window
        val view = inflater.inflate(
            R.layout.fragment_select_start_and_end_time,
            window?.findViewById<ViewGroup>(android.R.id.content) ?: container,
            false
        )

        binding = FragmentSelectStartAndEndTimeBinding.bind(view)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(265f))
        window?.setGravity(Gravity.BOTTOM)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            mEndTime = it.getString(INTENT_END_TM, "23:59")
            mStartTime = it.getString(INTENT_START_TM, "00:00")
            onlyShowStartTime = it.getBoolean(ONLY_SHOW_START_TIME, false)
        }
        // The listener below always pads to two digits, so the field text keeps the "HH:mm" form
        // that handleTime and the order check in onClick rely on.
        binding.timeTp.setIs24HourView(true)
        binding.cancelTv.setOnClickListener {
            this@SelectStartAndEndTimeFragment.dismiss()
        }

        binding.apply {
            startTimeTv.text = mStartTime
            endTimeTv.text = mEndTime
            if (onlyShowStartTime) {
                line.visibility = View.GONE
                endTimeTv.visibility = View.GONE
            }
            startTimeTv.setOnClickListener(this@SelectStartAndEndTimeFragment)
            endTimeTv.setOnClickListener(this@SelectStartAndEndTimeFragment)
            completeTv.setOnClickListener(this@SelectStartAndEndTimeFragment)
            // Hour 9 and minute 5 produce "09:05". The listener must be in place before the
            // initial callOnClick below moves the picker.
            binding.timeTp.setOnTimeChangedListener { view, h, m ->
                val builder = StringBuilder().apply {
                    if (h >= 10) {
                        append(h)
                    } else {
                        append(0)
                        append(h)
                    }
                    append(":")

                    if (m >= 10) {
                        append(m)
                    } else {
                        append(0)
                        append(m)
                    }

                }
                currentTimeTv?.text = builder.toString()
            }
            // Opens with the field chosen by the caller already selected and loaded into the
            // picker.
            if (arguments?.getBoolean(SELECT_START) == true) {
                binding.startTimeTv.callOnClick()
            } else {
                binding.endTimeTv.callOnClick()
            }
        }
    }


    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            binding.startTimeTv.id, binding.endTimeTv.id -> {
                // Clears both selections before marking the clicked field, so only one field looks
                // active.
                binding.startTimeTv.isSelected = false
                binding.endTimeTv.isSelected = false
                this.currentTimeTv = v as TextView
                this.currentTimeTv?.isSelected = true
                handleTime(this.currentTimeTv?.text.toString())
            }

            binding.completeTv.id -> {
                mStartTime = binding.startTimeTv.text.toString()
                if (TextUtils.isEmpty(mStartTime)) {
                    // In single-time mode the prompt asks for a time rather than a start time.
                    val tipMsg = if (onlyShowStartTime) {
                        I18nUtils.getString(R.string.qing_xuan_ze_shi_jian_i)
                    } else {
                        I18nUtils.getString(R.string.qing_xuan_ze_kai_shi_shi_jian_i)
                    }
                    AppInfoUtils.toast(tipMsg)
                    return
                }

                mEndTime = binding.endTimeTv.text.toString()
                if (onlyShowStartTime.not()) {
                    if (TextUtils.isEmpty(mEndTime)) {
                        AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_jie_shu_shi_jian_i))
                        return
                    }

                    // without arguments the order check is skipped
                    val overDay = arguments?.getBoolean(IS_OVER_DAY) != false
                    if (overDay.not()) {
                        // Because both values are zero-padded "HH:mm", a string compare follows
                        // clock order: "09:30" sorts before "18:00". Equal times are rejected, and
                        // after the warning the start field is reselected for correction.
                        val diff = mStartTime.compareTo(mEndTime)
                        if (diff >= 0) {
                            AppInfoUtils.toast(I18nUtils.getString(R.string.kai_shi_shi_jian_ying_xiao_yu_jie_shu_shi_jian_dqing_zhong_xin_xuan_ze))
                            binding.startTimeTv.callOnClick()
                            return
                        }
                    }
                }
                // In single-time mode the end value is still sent, taken from the hidden end
                // field.
                selectTimeListener?.selectTimeCallBack(mStartTime, mEndTime)
                dismiss()
            }
        }
    }

    /**
     * Splits "HH:mm" and sets the picker's hour and minute; "14:30" sets hour 14 and minute 30.
     */
    private fun handleTime(timeStr: String?) {
        val split = timeStr?.split(":")
        if (split.isNullOrEmpty()) {
            return
        }
        binding.timeTp.currentHour = split[0].toInt()
        binding.timeTp.currentMinute = split[1].toInt()
    }
}
