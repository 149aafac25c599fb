/*
 * Lets the user edit a list of up to maxCount daily sales periods, each kept in mList as a
 * "start-end" string such as "08:00-12:00" and shown as one row of a vertical RecyclerView.
 * setData fills the list and must supply an activity before tapping a row can open the start/end
 * time picker dialog. Adding a row builds a new period from the latest end time, and deleting
 * removes a row; after either, callBack receives mList. A confirmed picker selection is checked
 * against the other rows, so covered periods are dropped, a period inside another is rejected and
 * overlapping periods are merged.
 */
package com.talvatia.pay.saas.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.databinding.ViewSelectTimesBinding
import com.talvatia.pay.saas.fragment.SelectStartAndEndTimeFragment
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl

class SelectSellTimesView : LinearLayout {

    /**
     * Host activity whose fragment manager shows the picker; while it is null, tapping a row opens
     * nothing.
     */
    var mActivity: AppCompatActivity? = null

    lateinit var binding: ViewSelectTimesBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    /**
     * Backing list shared by reference with quickAdapter, so it is changed in place and never
     * replaced.
     */
    var mList = mutableListOf<String>()
    /**
     * Upper limit on rows; the add icon is hidden once mList.size equals it.
     */
    var maxCount: Int = 5

    /**
     * Receives mList itself, not a copy, after an add or a delete.
     */
    var callBack: ((List<String>) -> Unit)? = null

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        // Inflates the layout with this view as its parent, then binds it, so binding is ready
        // before initViews uses timeRw.
        var view = View.inflate(context, R.layout.view_select_times, this)
        binding = ViewSelectTimesBinding.bind(view)

        initViews()
    }

    companion object {
        /**
         * Whole-day period used when setData is given no periods.
         */
        val DEFAUT_TIME_INTERVAL = "00:00-23:59"
    }

    var quickAdapter:QuickAdapter<String>? = null

    /**
     * Refills mList in place; a null or empty list yields a single whole-day period, so the view
     * always shows at least one row.
     */
    fun setData(list: List<String>?, activity: AppCompatActivity?) {
        this.mActivity = activity
        mList .clear()
        if (list.isNullOrEmpty()) {
            mList .add(DEFAUT_TIME_INTERVAL)
        }else{
            mList .addAll(list)
        }
        quickAdapter?.notifyDataSetChanged()
    }

    /**
     * Sets up the RecyclerView and adapter once; the constructor calls it before any setData.
     */
    fun initViews() {
        RecyclerViewUitl.setVertcal(binding.timeRw)
        mList.clear()
        quickAdapter = object : QuickAdapter<String>(mList) {

            override fun getLayoutId(viewType: Int): Int {
                return R.layout.view_sell_time_select
            }

            override fun convert(holder: VH, data: String, position: Int) {
                val startTimeTv = holder.getView<View>(R.id.startTimeTv)
                val endTimeTv = holder.getView<View>(R.id.endTimeTv)
                val deleteIv = holder.getView(R.id.deleteIv) as ImageView
                val addIv = holder.getView(R.id.addIv) as ImageView
                val timesTitleTv = holder.getView(R.id.timeTitleTv) as TextView
                timesTitleTv.setText(I18nUtils.getString(R.string.shi_duan_yis, position+1))
                // The add icon shows only on the last row and only while there are fewer rows than
                // maxCount, e.g. with maxCount 5 and 3 rows, only row index 2 shows it.
                if (mList.size != maxCount && mList.size - 1 == position) {
                    addIv.visibility = View.VISIBLE
                } else {
                    addIv.visibility = View.INVISIBLE
                }

                // The first row cannot be deleted, so the list keeps at least one period.
                if(position==0){
                    deleteIv.visibility = View.INVISIBLE
                } else {
                    deleteIv.visibility = View.VISIBLE
                }
                var times = data.split("-")
                if (times.isNotEmpty()) {
                    (startTimeTv as TextView).setText(times[0])
                    (endTimeTv as TextView).setText(times[1])

                }

                // If any period already ends at 23:59, the day is used up, so the add icon is
                // hidden on every row.
                var isFullTime = false
                mList.forEach {
                    if(it.contains("23:59")){
                        isFullTime = true
                        return@forEach
                    }
                }
                if(isFullTime){
                    addIv.visibility = View.INVISIBLE
                }

                // callBack fires after addTime even when addTime refuses to add and only shows a
                // toast.
                addIv?.setOnClickListener {
                    if (ClickUtils.isFastDoubleClick()) {
                        return@setOnClickListener
                    }
                    addTime()

                    callBack?.invoke(mList)
                }

                // Removes by the position bound when this row was drawn; notifyDataSetChanged
                // redraws all rows, so later rows get their new positions and titles.
                deleteIv?.setOnClickListener {
                    mList.removeAt(position)
                    callBack?.invoke(mList)
                    notifyDataSetChanged()
                }

                // Tapping a row opens the picker pre-filled with that row's current start and end
                // texts.
                holder.itemView.setOnClickListener {
                    if (ClickUtils.isFastDoubleClick()) {
                        return@setOnClickListener
                    }
                    val dialog = SelectStartAndEndTimeFragment.newInstance(
                        (startTimeTv as TextView).text.toString(),
                        (endTimeTv as TextView).text.toString()
                    )

                    dialog.selectTimeListener = (object : SelectStartAndEndTimeFragment.SelectTimeListener {
                        override fun selectTimeCallBack(selectStartTm: String, selectEndTm: String) {
                            // str keeps only the message from the last matching row; the shadowing
                            // vars let a merge widen the selection for the rows checked after it.
                            var str = ""
                            var isValid: Boolean = true
                            var selectStartTm = selectStartTm
                            var selectEndTm = selectEndTm
                            // Clear periods covered by the selection, reject a selection inside another period, merge overlapping ones
                            mList.forEachIndexed { index, it ->

                                if (!TextUtils.isEmpty(it) && index != position) {

                                    var times = it.split("-")

                                    if (times.isNotEmpty()) {
                                        var endTime = times[1]
                                        var startTm = times[0]
                                        // Times are compared as strings, which orders zero-padded
                                        // HH:mm values by time. Case one: the other period lies
                                        // within the selection, e.g. 10:00-11:00 against a
                                        // selection of 09:00-12:00, so it is blanked out.
                                        if (endTime.compareTo(selectEndTm) <= 0 && startTm.compareTo(
                                                selectStartTm
                                            ) >= 0
                                        ) {
                                            mList[index] = ""
                                            str = I18nUtils.getString(R.string.xuan_ze_de_shi_jian_fan_wei_bao_han_yi_you_de_shi_duan_dyi_yi_chu_bu_he_li_xiao_shou_shi_duan)
                                        } else if (endTime.compareTo(selectEndTm) > 0 && startTm.compareTo(
                                                selectStartTm
                                            ) < 0
                                        ) {
                                            // Case two: the selection lies strictly inside another
                                            // period, e.g. 10:00-12:00 inside 08:00-20:00, so the
                                            // edited row itself is blanked and not rewritten
                                            // below.
                                            isValid = false
                                            mList[position] = ""
                                            str = I18nUtils.getString(R.string.xuan_ze_de_shi_jian_fan_wei_zai_xiao_shou_shi_duan_nei_dyi_yi_chu_bu_he_li_xiao_shou_shi_duan)
                                        } else if (selectStartTm.compareTo(endTime) < 0 && selectStartTm.compareTo(
                                                startTm
                                            ) > 0 && selectEndTm.compareTo(endTime) >= 0
                                        ) {
                                            // Case three: the selection starts inside another
                                            // period and reaches past its end, e.g. 10:00-14:00
                                            // against 08:00-12:00, so that row is dropped and the
                                            // selection widens to 08:00-14:00.
                                            mList[index] = ""
                                            str = I18nUtils.getString(R.string.yi_yi_he_bing_lian_xu_de_xiao_shou_shi_duan)
                                            selectStartTm = startTm
                                        } else if (selectEndTm.compareTo(endTime) < 0 && selectEndTm.compareTo(
                                                startTm
                                            ) >= 0
                                        ) {
                                            // Case four: the selection ends inside another period,
                                            // e.g. 10:00-15:00 against 13:00-18:00, so that row is
                                            // dropped and the selection widens to 10:00-18:00.
                                            mList[index] = ""

                                            str = I18nUtils.getString(R.string.yi_yi_he_bing_lian_xu_de_xiao_shou_shi_duan)
                                            selectEndTm = endTime
                                        }
                                    }
                                }
                            }


                            // When the selection is accepted, the edited row takes the possibly
                            // widened range.
                            if (isValid) {
                                mList[position] = "$selectStartTm-$selectEndTm"
                            }
                            // Blanked rows are removed only after the loop, so indexes stay stable
                            // while iterating; a copy is taken because mList is cleared before it
                            // is refilled.
                            val list = mList.filter { it !="" }.toMutableList()
                            mList.clear()
                            mList.addAll(list)
                            if (!TextUtils.isEmpty(str)) {
                                AppInfoUtils.toast(str)
                            }
                            notifyDataSetChanged()
                        }
                    })
                    // Without an activity, the dialog is built but never shown.
                    if (mActivity != null && mActivity!!.supportFragmentManager != null) {
                        dialog.showNow(
                            mActivity!!.supportFragmentManager,
                            "select_time"
                        )
                    }
                }

            }

        }

        binding.timeRw.adapter = quickAdapter

    }

    /**
     * Appends one new period that starts a minute after the latest end time in any row; the latest
     * end is found by string comparison.
     */
    fun addTime() {


        var lastEndTime = ""
        mList.forEach {
            var times = it.split("-")
            if (times.isNotEmpty()) {
                if (TextUtils.isEmpty(lastEndTime)) {
                    lastEndTime = times[1]
                } else if (lastEndTime.compareTo(times[1]) < 0) {
                    lastEndTime = times[1]
                }
            }
        }

        // Refuses to add near midnight: from 23:58 the start would be 23:59 and the end would roll
        // over to 24:00.
        if (lastEndTime == "23:58" || lastEndTime == "23:59") {
            AppInfoUtils.toast(I18nUtils.getString(R.string.bu_neng_tian_jia_shi_jian_le_i))
            return
        }

        // With no rows, the new period covers the whole day.
        var startTime = "00:00"
        var endTime = "23:59"
        if (lastEndTime != "") {
            var times = lastEndTime.split(":")
            if (times.isNotEmpty()) {
                var hour = times[0].toInt()
                // Adds one minute and carries into the hour, so 17:59 gives 18:00.
                var minute = times[1].toInt() + 1
                if (minute == 60) {
                    minute = 0
                    hour += 1
                }
                // Pads the hour and minute to two digits, which keeps the string comparisons in
                // this file in time order.
                val hourS = (if (hour < 10) "0" + hour else hour).toString() + ":" + (if (minute < 10) "0" + minute else minute).toString()
                startTime = hourS

                // The new period ends one minute after its start, e.g. a last end of 09:30 gives
                // 09:31-09:32.
                var minute1 = minute + 1
                var hour1 = hour
                if (minute1 == 60) {
                    minute1 = 0
                    hour1 += 1
                }
                endTime = (if (hour1 < 10) "0" + hour1 else hour1).toString() + ":" + (if (minute1 < 10) "0" + minute1 else minute1).toString()

            }
        }

        // Does not call callBack itself; the add icon's click handler does that.
        mList.add(startTime+"-"+endTime)


        quickAdapter?.notifyDataSetChanged()
    }
}
