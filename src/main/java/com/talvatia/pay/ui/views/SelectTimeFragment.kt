/*
 * A bottom dialog, half the display height, lists quarter-hour times between a start and an end
 * bound, stored as HHMM integers such as 930 for 09:30. newInstance puts the initial selection and
 * the bounds into arguments, and onCreateView reads them back. handleTimes in onViewCreated
 * depends on those values, so it must run afterwards. The list goes to a TimeAdapter, and an empty
 * view shows when no time falls in range. OnSelectTimeListener is the callback type kept in
 * listener.
 */
package com.talvatia.pay.ui.views

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager

import com.talvatia.pay.ui.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.ui.databinding.FragmentSelectTimesBinding
import com.talvatia.pay.ui.utils.DisplayUtil
import com.talvatia.pay.saas.utils.RecyclerViewUitl

import java.util.LinkedList

class SelectTimeFragment : AppCompatDialogFragment() {
    lateinit var binding: FragmentSelectTimesBinding
    var adapter: QuickAdapter<Int>? = null
    var listener: OnSelectTimeListener? = null
    var selectTimes = mutableSetOf<String>()
    /**
     * Because times are HHMM integers, numeric order matches clock order.
     */
    var times = LinkedList<Int>()

    /**
     * 15分钟的时间粒度
     */
    var minus = arrayOf("00", "15", "30", "45")
    /**
     * These defaults are replaced from arguments in onCreateView, and 2345 is the last quarter
     * hour, 23:45.
     */
    var startTime: Int? = 0
    var endTime: Int? = 2345
    var selectTime: Int? = -1

    companion object {
        val START_TIME = "start_time"
        val END_TIME = "end_time"
        val SELECT_TIME = "select_time"

        /**
         *
         * selectTm 初始选择的具体时间，startTm 开始时间，endTm 结束时间
         */
        @JvmOverloads
        fun newInstance(
            selectTm: Int = -1,
            startTm: Int = 0,
            endTm: Int = 2345
        ): SelectTimeFragment {
            val bundle = Bundle()
            bundle.putInt(START_TIME, startTm)
            bundle.putInt(END_TIME, endTm)
            bundle.putInt(SELECT_TIME, selectTm)
            val utils = SelectTimeFragment()
            utils.arguments = bundle
            return utils
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val window = dialog?.window
        var rootLayout: ViewGroup? = null
        if (window != null) {
            val content = window
                .findViewById<ViewGroup>(android.R.id.content)
            if (content != null) {
                rootLayout = content
            }
        }
        // Inflates against the window's content view when it exists, otherwise against container,
        // so layout params resolve; the view is not attached in either case.
        val root =
            inflater.inflate(R.layout.fragment_select_times, (rootLayout ?: container), false)
        binding = FragmentSelectTimesBinding.bind(root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        // Uses full width and half the display height, so a 1920 px display gives 960 px.
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            (DisplayUtil.getDisplayHeightInPx(inflater.context) * 0.5f).toInt()
        )
        window?.setGravity(Gravity.BOTTOM)
        // Each of these is null when the fragment has no arguments, and the !! in handleTimes then
        // throws.
        selectTime = arguments?.getInt(SELECT_TIME, -1)
        startTime = arguments?.getInt(START_TIME, 0)
        endTime = arguments?.getInt(END_TIME, 2345)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleTimes()
        if (times.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.emptyView.visibility = View.GONE
        }
        binding.cancelBtn.setOnClickListener { dismiss() }
        RecyclerViewUitl.setGrid(binding.selectTimeRw, 1)
        adapter = TimeAdapter(this, times)
        binding.selectTimeRw.setAdapter(adapter)
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        super.showNow(manager, tag)
    }

    /**
     * 将时间转成文字
     */
    fun getTimeTxt(time: Int): String {
        val bufStr = StringBuffer()
        bufStr.append(time.toString())
        if (bufStr.length == 1) {
            bufStr.insert(0, "00:0")

        } else if (bufStr.length == 2) {

            bufStr.insert(0, "00:")

        } else if (bufStr.length == 3) {
            bufStr.insert(0, "0")
            bufStr.insert(2, ":")

        } else if (bufStr.length == 4) {
            bufStr.insert(2, ":")
        }
        return bufStr.toString()
    }

    private fun handleTimes() {
        // Fills the list only while it is empty, so a recreated view reuses it instead of
        // appending duplicates.
        if (times.isEmpty()) {
            for (i in 0 until 24) {
                minus.forEach {
                    val stringBuilder = StringBuilder()
                    // Zero-pads a single-digit hour before the minutes, so hour 9 with "30" builds
                    // "0930", which toInt turns into 930.
                    if (i.toString().length == 1) {
                        stringBuilder.append(0)
                        stringBuilder.append(i)
                        stringBuilder.append(it)
                    } else {
                        stringBuilder.append(i)
                        stringBuilder.append(it)
                    }
                    val tm = stringBuilder.toString().toInt()
                    // The bounds are inclusive, so start 800 and end 1200 yield 800, 815 and so on
                    // up to 1200, which is 17 entries.
                    if (tm >= startTime!! && tm <= endTime!!)
                        times.add(stringBuilder.toString().toInt())
                }
            }
        }
    }

    fun setSelectListener(listener: OnSelectTimeListener?) {
        this.listener = listener
    }

    /**
     * 选择时间的回调
     */
    interface OnSelectTimeListener {
        fun selectTxt(time: Int, timeStr: String)
    }
}
