/*
 * Lets the user keep a list of "HH:MM-HH:MM" time intervals, shown as rows of a vertical
 * RecyclerView whose adapter is built over mList. New intervals come from addTime, reached through
 * the hint text while the list is empty or through the last row's add icon. Tapping a row opens
 * SelectStartAndEndTimeFragment, and the picked range is reconciled with the other intervals by
 * removing contained ranges or merging overlaps. After each user change callBack receives mList,
 * and setData must supply an activity before row edits can show the picker.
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
import com.talvatia.pay.device.utils.Log
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.databinding.ViewSelectTimesBinding
import com.talvatia.pay.saas.fragment.SelectStartAndEndTimeFragment
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl

class SelectTimesView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attributeSet, defStyle) {

    lateinit var binding: ViewSelectTimesBinding
    /**
     * Holds intervals as "HH:MM-HH:MM" strings; this class only clears and refills it in place, so
     * it stays the object passed to the adapter and to callBack.
     */
    var mList: MutableList<String> = mutableListOf()
    /**
     * The add icon is hidden on the last row once the list size equals this value; read from the
     * maxCount attribute, default 3.
     */
    var maxCount = 3
    /**
     * A delete is refused with a toast when the list size equals this value; read from the
     * minCount attribute, default 0.
     */
    var minCount = 0
    /**
     * Receives mList itself after a hint tap, add, delete or edit; setData does not call it.
     */
    var callBack: ((List<String>) -> Unit)? = null
    /**
     * Its supportFragmentManager shows the time picker; while this is null, tapping a row does
     * nothing.
     */
    var mActivity: AppCompatActivity? = null
    var quickAdapter: QuickAdapter<String>? = null

    init {
        binding = ViewSelectTimesBinding.bind(View.inflate(context, R.layout.view_select_times, this))
        // let, not ?.let, so this also runs for a null attributeSet, and getInteger falls back to
        // 3 and 0 for values that are not set.
        attributeSet.let {
            context.obtainStyledAttributes(it, R.styleable.SelectTimesView).apply {
                maxCount = this.getInteger(R.styleable.SelectTimesView_maxCount, 3)
                minCount = this.getInteger(R.styleable.SelectTimesView_minCount, 0)
                recycle()
            }
        }
        // Must run after binding is assigned above, since it wires listeners and the adapter onto
        // binding views.
        initViews()
    }

    /**
     * Replaces the intervals with list's items, or with none when list is null or empty, and keeps
     * activity for the picker dialog.
     */
    fun setData(list: List<String>?, activity: AppCompatActivity?) {
        mActivity = activity
        this.mList.clear()
        if (!list.isNullOrEmpty()) {
            this.mList.addAll(list)
        }
        //1.0 如果没有可选的时间，那么显示一个的添加类型
        if (mList.isEmpty()) {
            // The hint is clickable only while there are no intervals, which is the way to add a
            // first one; the end icon marks that state.
            binding.selectTimeIntervalHintTv.isEnabled = true
            binding.selectTimeIntervalHintTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_add_type, 0)
        } else {
            binding.selectTimeIntervalHintTv.isEnabled = false
            binding.selectTimeIntervalHintTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
        // quickAdapter is assigned in initViews during init, so this redraws the rows with the new
        // contents.
        quickAdapter?.notifyDataSetChanged()
    }

    fun initViews() {
        RecyclerViewUitl.setVertcal(this.binding.timeRw)
        mList.clear()
        binding.selectTimeIntervalHintTv.setOnClickListener {
            addTime()
            callBack?.invoke(mList)
        }
        val adapter = object : QuickAdapter<String>(mList) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.view_sell_time_select
            }

            // Binds one row; every listener below captures this row's position, which stays valid
            // because each change ends with notifyDataSetChanged.
            override fun convert(holder: VH, data: String, position: Int) {
                val startTimeTv = holder.getView(R.id.startTimeTv) as TextView
                val endTimeTv = holder.getView(R.id.endTimeTv) as TextView
                val deleteIv = holder.getView(R.id.deleteIv) as ImageView
                val addIv = holder.getView(R.id.addIv) as ImageView
                val timeTitleTv = holder.getView(R.id.timeTitleTv) as TextView
                timeTitleTv.text = I18nUtils.getString(R.string.shi_duan_yis, position + 1)
                // Only the last row can show the add icon, and only while the size differs from
                // maxCount; with maxCount 3 and two intervals, row 1 shows it and row 0 does not.
                if ((mList.size != maxCount) && (mList.size - 1 == position)) {
                    addIv.visibility = View.VISIBLE
                } else {
                    addIv.visibility = View.INVISIBLE
                }
                // "08:00-12:00" splits into "08:00" for the start text and "12:00" for the end
                // text.
                val split = data.split("-")
                if (split.isNotEmpty()) {
                    startTimeTv.text = split[0]
                    endTimeTv.text = split[1]
                }
                // An interval containing 23:59 hides the add icon on every row, in line with
                // addTime refusing to add after that point.
                for (d in mList) {
                    if (d.contains("23:59")) {
                        addIv.visibility = View.INVISIBLE
                        break
                    }
                }
                addIv?.setOnClickListener { v ->
                    if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                    addTime()
                    callBack?.invoke(mList)
                }
                deleteIv?.setOnClickListener { v ->
                    if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                    // With minCount 1, for example, the last remaining interval cannot be deleted.
                    if (mList.size == minCount) {
                        AppInfoUtils.toast(I18nUtils.getString(R.string.zhi_shao_bao_liu_yi_ge_i))
                        return@setOnClickListener
                    }
                    mList.removeAt(position)
                    // An empty list re-enables the hint so a first interval can be added again.
                    if (mList.size == 0) {
                        binding.selectTimeIntervalHintTv.isEnabled = true
                        binding.selectTimeIntervalHintTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_add_type, 0)
                    }
                    callBack?.invoke(mList)
                    notifyDataSetChanged()
                }

                holder.itemView.setOnClickListener { v ->
                    if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                    // The picker opens with the row's currently displayed start and end.
                    val select = SelectStartAndEndTimeFragment.newInstance(startTimeTv.text.toString(), endTimeTv.text.toString())
                    select.selectTimeListener = object : SelectStartAndEndTimeFragment.SelectTimeListener {
                        override fun selectTimeCallBack(selectStartTm: String, selectEndTm: String) {
                            // isNeedAdd becomes false when another interval strictly contains the
                            // pick; startTime and endTime widen as overlaps merge, and later
                            // iterations compare against the widened range.
                            var isNeedAdd = true
                            var startTime = selectStartTm
                            var endTime = selectEndTm
                            var hintStr = ""
                            // Entries to drop are set to "" instead of removed, so indexes
                            // including position stay valid during the loop; string comparison
                            // orders times because they are zero-padded, e.g. "09:30" < "10:00".
                            for ((index, dd) in mList.withIndex()) {
                                if (TextUtils.isEmpty(dd)) {
                                    continue
                                }
                                if (index == position) {
                                    continue
                                }
                                val split = dd.split("-")
                                if (split.isNotEmpty()) {
                                    val endTm = split[1]
                                    val startTm = split[0]
                                    //2.0 所选时段包含已有时段，删除已有时段
                                    if (endTm.compareTo(endTime) <= 0 && startTm.compareTo(startTime) >= 0) {
                                        mList[index] = ""
                                        hintStr = I18nUtils.getString(R.string.xuan_ze_de_shi_jian_fan_wei_bao_han_yi_you_de_shi_duan_dyi_yi_chu_bu_he_li_shi_duan)
                                    } else {
                                        //2.1 已有时段包含所选时段，删除当前时段
                                        if (endTm.compareTo(endTime) > 0 && startTm.compareTo(startTime) < 0) {
                                            mList[position] = ""
                                            isNeedAdd = false
                                            hintStr = I18nUtils.getString(R.string.xuan_ze_de_shi_jian_fan_wei_zai_xiao_shou_shi_duan_nei_dyi_yi_chu_bu_he_li_shi_duan)
                                        } else {
                                            //2.2 与已有时段部分重叠，合并为连续时段
                                            if (startTime.compareTo(endTm) < 0 && startTime.compareTo(startTm) > 0 && endTime.compareTo(endTm) >= 0) {
                                                mList[index] = ""
                                                hintStr = I18nUtils.getString(R.string.yi_yi_he_bing_lian_xu_de_shi_duan)
                                                startTime = startTm
                                            } else if (endTime.compareTo(endTm) < 0 && endTime.compareTo(startTm) >= 0) {
                                                mList[index] = ""
                                                hintStr = I18nUtils.getString(R.string.yi_yi_he_bing_lian_xu_de_shi_duan)
                                                endTime = endTm
                                            }
                                        }

                                    }
                                }
                            }
                            // The edited row keeps its index with the possibly merged range; if
                            // isNeedAdd is false it stays blank and is filtered out below.
                            if (isNeedAdd) {
                                mList[position] = startTime + "-" + endTime
                            }
                            // Blanks are filtered into a new list and copied back, so mList
                            // remains the object the adapter was constructed with.
                            val tList = mList.filter { it != "" }.toMutableList()
                            mList.clear()
                            mList.addAll(tList)
                            callBack?.invoke(mList)
                            // Only the hint set last in the loop is shown.
                            if (!TextUtils.isEmpty(hintStr)) {
                                AppInfoUtils.toast(hintStr)
                            }
                            Log.i("kxyu_e", "  tList  size : ${tList.size}  mList  size :  ${mList.size}")
                            notifyDataSetChanged()
                        }
                    }
                    val manager = mActivity?.supportFragmentManager
                    if (manager != null) {
                        select.showNow(manager, "select_time")
                    }
                }


            }

        }

        binding.timeRw.adapter = adapter
        quickAdapter = adapter
    }


    /**
     * Appends an interval starting one minute after the latest end in mList and ending one minute
     * after that; the latest end is found by comparing the part after the dash as strings.
     */
    fun addTime() {
        var lastTime = ""
        for (data in mList) {
            val split = data.split("-")
            if (split.isNotEmpty()) {
                if (TextUtils.isEmpty(lastTime)) {
                    lastTime = split[1]
                } else {
                    if (lastTime.compareTo(split[1]) < 0) {
                        lastTime = split[1]
                    }
                }
            }
        }
        // These two ends are refused because the increments below would reach hour 24, e.g. 23:58
        // would give end "24:00".
        if (lastTime == "23:58" || lastTime == "23:59") {
            AppInfoUtils.toast(I18nUtils.getString(R.string.bu_neng_tian_jia_shi_jian_le_i))
        } else {
            val time: String
            if (lastTime == "") {
                // With no intervals the first one defaults to 00:00-12:00.
                time = "00:00-12:00"
            } else {
                val lastparse = lastTime.split(":")
                var lastHour = lastparse[0].toInt()
                var lastminute = lastparse[1].toInt()
                // Latest end 10:59 rolls to start 11:00 and end 11:01; latest end 12:00 gives
                // "12:01-12:02".
                lastminute++
                if (lastminute == 60) {
                    lastHour += 1
                    lastminute = 0
                }
                var startHour = if (lastHour < 10) "0${lastHour}" else "${lastHour}"
                val startMinite = if (lastminute < 10) "0${lastminute}" else "${lastminute}"
                lastminute++
                if (lastminute == 60) {
                    lastHour += 1
                    lastminute = 0
                }
                var endHour = if (lastHour < 10) "0${lastHour}" else "${lastHour}"
                val endMinute = if (lastminute < 10) "0${lastminute}" else "${lastminute}"
                time = "$startHour:$startMinite-$endHour:$endMinute"
            }
            mList.add(time)
            // After an add the list cannot be empty, so the hint is disabled and its icon cleared.
            binding.selectTimeIntervalHintTv.isEnabled = false
            binding.selectTimeIntervalHintTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            quickAdapter?.notifyDataSetChanged()

        }

    }

    companion object {
        /**
         * A full-day interval in the same "HH:MM-HH:MM" format that mList uses.
         */
        val DEFAUT_TIME_INTERVAL = "00:00-23:59"
    }
}
