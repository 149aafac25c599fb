package com.talvatia.pay.saas.views

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.databinding.ViewSelectMoreTimesBinding
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.ui.views.TimeGuantumView
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

public class SelectMoreTimesView(context: Context, attributeSet: AttributeSet?, defStyle:Int) : ConstraintLayout(context, attributeSet, defStyle) {

    lateinit var binding: ViewSelectMoreTimesBinding
    var quickAdapter: QuickAdapter<TimeGuantumView>? = null
    public var viewList = mutableListOf<TimeGuantumView>()
    public var titleTxt: String? = ""
    public var isOverDayCheck = false

    constructor(context: Context):this(context,null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context,attributeSet,0) {

    }


    init {
        val view = inflate(context,R.layout.view_select_more_times,this)
        binding = ViewSelectMoreTimesBinding.bind(view)
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.SelectMoreTimesView)
        // Read before initViews, which copies the title into the view.
        titleTxt = array?.getString(R.styleable.SelectMoreTimesView_st_title)
        array?.recycle()
        initViews()
    }

    fun initViews(){
        binding.titleTv.text = titleTxt;
        RecyclerViewUitl.setVertcal(binding.eatInRw)
        viewList.clear()
        viewList.add(TimeGuantumView(context))
        quickAdapter =InitViewsAdapter(this,viewList)
        binding.isOverDayCb.setOnCheckedChangeListener { compoundButton, b ->
            isOverDayCheck = b
        }
        binding.eatInRw.adapter = quickAdapter

        binding.addEatInHintIv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            addEatInTimeView()
        }
    }

    internal fun viewRemove(){
        for (i in 0 until viewList.size) {
            // Assumes every laid-out child is a LinearLayout.
            val childAt = binding.eatInRw.getChildAt(i)  as LinearLayout
            childAt.removeAllViews()
        }
    }

    private fun addEatInTimeView() {
        var isSelected = true
        viewList.forEach {
           // -1 marks an unset start or end. A new row is refused while any row is incomplete.
           if(it.getStartTime() == -1 || it.getEndTime() == -1){
               isSelected = false
           }
        }
        if (!isSelected){
            AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xian_xuan_ze_shi_jian_i))
            return
        }
        // At most 3 rows. The add button is hidden once the limit is reached, and INVISIBLE keeps
        // its layout space.
        if (viewList.size < 3) {
            viewList.add(TimeGuantumView(context))
            quickAdapter!!.notifyDataSetChanged()
        }
        if (viewList.size >= 3) {
            binding.addEatInHintIv.setVisibility(View.INVISIBLE)
        }
    }

    fun unwrap(context: Context): AppCompatActivity {
        var context = context
        // Walks the ContextWrapper chain to the Activity. The final cast throws unless that
        // Activity is an AppCompatActivity.
        while (context !is Activity && context is ContextWrapper) {
            context = context.baseContext
        }
        return context as AppCompatActivity
    }

    /**
     * Times are HHmm integers (for example 930 for 09:30). Returns the allowed [left, right]
     * window for one row, keeping a 15 gap from neighbouring rows. For example, if the previous
     * row ends at 1130, left becomes 1145.
     */
    public fun getCanSelectTimes(currentIndex:Int, forStartTime:Boolean):Pair<Int,Int>{
        var left = 0
        var right = 2345
        // When overnight is on, the first row is unrestricted and gets the full 0..2345 window.
        if (this.isOverDayCheck && currentIndex == 0){

        }else{

            viewList.forEachIndexed { index, view ->
                if (index<currentIndex&&view.getEndTime()!=-1){
                    left = addMinutes(view.getEndTime(), 15)
                }
                if (index==currentIndex){
                    if (forStartTime){
                        if (view.getEndTime()!=-1){
                            right = addMinutes(view.getEndTime(), -15)
                        }
                    }else{
                        if (view.getStartTime()!=-1){
                            left = addMinutes(view.getStartTime(), 15)
                        }
                    }
                }
                if (index>currentIndex&&view.getStartTime()!=-1){
                    right = addMinutes(view.getStartTime(), -15)
                }
            }
        }
        return Pair(left,right)
    }

    private fun addMinutes(hhmm: Int, delta: Int): Int {
        val total = (hhmm / 100) * 60 + hhmm % 100 + delta
        return (total / 60) * 100 + total % 60
    }

    fun initData(timeArry: Array<String>?) {
        if (timeArry == null) {
            return
        }
        for ((index, value) in timeArry.withIndex()) {
            if (!TextUtils.isEmpty(value)) {
                var timeGuantumView: TimeGuantumView
                // Existing rows are reused by position, and any extra entries append new rows.
                // Empty entries leave their row unchanged.
                if (viewList.size > index) {
                    timeGuantumView = viewList[index]
                } else {
                    timeGuantumView = TimeGuantumView(context)
                    viewList.add(timeGuantumView)
                }


                val arrays = value.split("-")
                // Only the first two parts are used. A value without "-" is ignored.
                if (arrays.size >= 2) {
                    val start = arrays[0]
                    val end = arrays[1]
                    // Compares the texts as strings, so "22:00" versus "06:00" marks the whole
                    // view as overnight. Setting the checkbox also fires its listener.
                    if (start.compareTo(end)>0){
                        isOverDayCheck = true
                        binding.isOverDayCb.isChecked = true
                    }
                    start.apply {
                        if (!TextUtils.isEmpty(this)) {
                            timeGuantumView.getStartTimeTextView().text = this
                            // The tag holds the time as an int with the colon removed, so "09:30"
                            // becomes 930. This is the form the getters compare against -1.
                            timeGuantumView.getStartTimeTextView().setTag(this.replace(":","").toInt())
                        }
                    }
                    end.apply {
                        if (!TextUtils.isEmpty(this)) {
                            timeGuantumView.getEndTimeTextView().text = this
                            timeGuantumView.getEndTimeTextView().setTag(this.replace(":","").toInt())
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts the set start and end of each row. Returns true when every row's count is even. For
     * example, one complete row and one empty row give 2 and 0, which is true.
     */
    public fun isAllViewSelected():Boolean{
        for (vIew in viewList) {
            var count = 0
            if (vIew.getEndTime()!=-1) count++
            if (vIew.getStartTime()!=-1) count++
            if (count%2 != 0) return false
        }
        return true;
    }

    public fun getHintTxt():String{
        return I18nUtils.getString(R.string.qing_xuan_ze)+titleTxt+I18nUtils.getString(R.string.shi_jian)
    }

    public fun getSelectedTimes():Array<String>{
        val times = ArrayList<String>()
        for (timeGuantumView in viewList) {
            val start = timeGuantumView.getStartTimeTextView().text.toString()
            val end = timeGuantumView.getEndTimeTextView().text.toString()
            // Rows missing either side are left out. The output uses the same "HH:mm-HH:mm" form
            // that initData reads.
            if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                times.add("$start-$end")
            }
        }
        return times.toTypedArray()
    }

    /**
     * Shared by every parse call. SimpleDateFormat is not thread-safe, so these calls must stay on
     * one thread.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("HH:mm")

    /**
     * Check if two time ranges overlap
     *
     * @param timeRange1 The first time range in "HH:mm-HH:mm" format
     * @param timeRange2 The second time range in "HH:mm-HH:mm" format
     * @return true if the time ranges overlap, false otherwise
     */
    public fun isOverlapping(timeRange1: String, timeRange2: String): Boolean {
        val (start1, end1) = parseTimeRange(timeRange1)
        val (start2, end2) = parseTimeRange(timeRange2)
        return isOverlapping(start1, end1, start2, end2)
    }

    /**
     * Parse a time range string in "HH:mm-HH:mm" format into a pair of Date objects
     *
     * @param timeRange The time range string to parse
     * @return A Pair object containing two Date objects representing the start and end times
     * @throws ParseException If the time range string cannot be parsed
     */
    private fun parseTimeRange(timeRange: String): Pair<Date, Date> {
        // Throws if the text lacks "-" or either side is not HH:mm.
        val times = timeRange.split("-")
        val startTime = times[0]
        val endTime = times[1]
        val start = dateFormat.parse(startTime)!!
        val end = dateFormat.parse(endTime)!!
        return Pair(start, end)
    }

    /**
     * Check if two time ranges overlap
     *
     * @param start1 The start time of the first time range
     * @param end1 The end time of the first time range
     * @param start2 The start time of the second time range
     * @param end2 The end time of the second time range
     * @return true if the time ranges overlap, false otherwise
     */
    private fun isOverlapping(start1: Date, end1: Date, start2: Date, end2: Date): Boolean {
        // Times parse to the same day, so only time of day is compared. Comparisons are strict:
        // "08:00-10:00" and "10:00-12:00" do not overlap. When both ranges are overnight, both
        // contain midnight and so always overlap.
        return if (!isOvernight(start1, end1) && !isOvernight(start2, end2)) {
            // Both time ranges are not overnight, so check if they overlap using basic logic
            start1.before(end2) && start2.before(end1)
        } else if (isOvernight(start1, end1) && !isOvernight(start2, end2)) {
            // First time range is overnight, second time range is not
            start1.before(end2) || start2.before(end1)
        } else if (!isOvernight(start1, end1) && isOvernight(start2, end2)) {
            // Second time range is overnight, first time range is not
            start2.before(end1) || start1.before(end2)
        } else {
            // Both time ranges are overnight, so both span midnight and always overlap
            true
        }
    }

    /**
     * Check if a time range is overnight, i.e., the end time is before the start time
     *
     * @param start The start time of the time range
     * @param end The end time of the time range
     * @return true if the time range is overnight, false otherwise
     */
    private fun isOvernight(start: Date, end: Date): Boolean {
        return end.before(start)
    }



    public fun hasOverlappingTimeRanges(timeRanges: Array<String>): Boolean {
        // Each pair is checked once, and the first overlap found returns true. Zero or one range
        // gives false.
        for (i in timeRanges.indices) {
            for (j in i + 1 until timeRanges.size) {
                val timeRange1 = timeRanges[i]
                val timeRange2 = timeRanges[j]
                if (isOverlapping(timeRange1, timeRange2)) {
                    return true
                }
            }
        }
        return false
    }
}
