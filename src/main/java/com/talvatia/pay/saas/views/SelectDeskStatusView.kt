/*
 * Shows one checkbox per desk state, with a live count beside each, and lets the user filter by
 * those states. Checkbox clicks update selectStatusList and, after a 500 ms debounce, notify
 * mListener. Setting areaId schedules a recount through the same handler. The recount queries desk
 * records, drops any whose termId is not in mCanVisibleList, and tallies them by tableState,
 * splitting state 02 into paid and still eating.
 */
package com.talvatia.pay.saas.views

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.databinding.ViewDeskStatusSelectBinding
import com.talvatia.pay.saas.listener.CustomCallBack
import com.talvatia.pay.saas.manager.DeskStateManager
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.translate.I18nUtils

/**
 * 桌台状态 00 空闲  01 待下单 02 下单餐中 04 待清台
 */
class SelectDeskStatusView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr),
    View.OnClickListener {
    constructor(context: Context,attrs: AttributeSet?) : this(context, attrs,0)
    constructor(context: Context) : this(context, null)

    /**
     * Message code for the debounced selection callback. HANDLER_COUNT below is the code for the
     * debounced recount.
     */
    private val CHECK_CALL_BACK = 1

    private val HANDLER_COUNT = 2

    /**
     * Debounce window in milliseconds, shared by the selection callback and the recount.
     */
    private val DELAY_TIME = 500L

    /**
     * When null, every desk is counted. When non-null, only desks whose termId it contains are
     * counted, so an empty list makes every count zero.
     */
    var mCanVisibleList: List<String>? = null;
    var mCanVisibleAreaSet: Set<Long>? = null;
    /**
     *  当前被选中的状态
     */
    var selectStatusList: MutableSet<String> = mutableSetOf<String>()

    /**
     * Each assignment cancels a pending recount and schedules a new one. Example: setting it twice
     * within 500 ms gives one recount, 500 ms after the second assignment.
     */
    var areaId: Long = 0L
        set(value) {
            field = value
            hander.removeMessages(HANDLER_COUNT)
            hander.sendEmptyMessageDelayed(HANDLER_COUNT, DELAY_TIME)
        }

    var mListener: CustomCallBack? = null
    /**
     * Created with the no-argument Handler constructor, so it runs messages on the looper of the
     * thread that builds this view.
     */
    var hander = object : Handler() {
        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)

            when (msg.what) {
                CHECK_CALL_BACK -> {
                    this@SelectDeskStatusView.mListener?.callback()
                }

                HANDLER_COUNT -> {
                    handleCountShow()
                }
            }
        }
    }

    /**
     * The query and the tally run on the handler's thread, and the labels are written only after
     * the whole list has been counted.
     */
    private fun handleCountShow() {
        var curAreaId = areaId
        var eatCount = 0
        var kongxianCount = 0
        var qingtaiCount = 0
        var xiaodanCount = 0
        var payDoneCount = 0
        var list = SqliteProductManager.getInstance().findDeskInfoList(
            true, curAreaId, null, "", null
        )
        for (item in list) {
            if (this.mCanVisibleList != null) {
                if (mCanVisibleList?.contains(item.termId) != true) {
                    continue
                }
            }

            // Codes other than 00, 01, 02 and 04 are not counted in any label.
            when (item.tableState) {
                "00" -> kongxianCount++
                "01" -> xiaodanCount++
                "02" -> {
                    // A desk in state 02 counts as paid when DeskStateManager reports it so, and
                    // as eating otherwise, so these two counts never overlap.
                    if (DeskStateManager.getInstance().isPayDone(item)) {
                        payDoneCount++
                    } else {
                        eatCount++
                    }
                }

                "04" -> qingtaiCount++
                else -> {}
            }
            // 有新的统计请求时放弃本次结果
            if (hander.hasMessages(HANDLER_COUNT)) {
                return
            }
        }
        // Each label is a formatted string that takes its count as an argument.
        binding?.eatRb?.text = I18nUtils.getString(R.string.jiu_can_zhong_nyis, eatCount)
        binding?.payDoneRb?.text = I18nUtils.getString(R.string.yi_fu_qing_nyis, payDoneCount)

        binding?.ksRb?.text = I18nUtils.getString(R.string.kong_xian_nyis, kongxianCount)
        binding?.waitClearRb?.text =
            I18nUtils.getString(R.string.dai_qing_tai_nyis, qingtaiCount)
        binding?.waitRb?.text = I18nUtils.getString(R.string.dai_xia_dan_nyis, xiaodanCount)
    }

    var binding: ViewDeskStatusSelectBinding? = null

    /**
     * Inflates the layout straight into this LinearLayout and keeps the binding, which overwrites
     * the null set above.
     */
    init {
        binding =
            ViewDeskStatusSelectBinding.bind(View.inflate(context, R.layout.view_desk_status_select, this))
        initView()
    }

    private fun initView() {
        binding?.eatRb?.setOnClickListener(this)
        binding?.ksRb?.setOnClickListener(this)
        binding?.waitClearRb?.setOnClickListener(this)
        binding?.waitRb?.setOnClickListener(this)
        binding?.payDoneRb?.setOnClickListener(this)
    }

    /**
     * Only the five status checkboxes are handled, and clicks from any other view are ignored.
     */
    override fun onClick(v: View?) {
        v?.apply {
            var viewId: Int = this.id
            if (viewId == binding?.eatRb?.id
                || viewId == binding?.ksRb?.id
                || viewId == binding?.waitClearRb?.id
                || viewId == binding?.waitRb?.id
                || viewId == binding?.payDoneRb?.id
            ) {

                // The tag must be a String holding the status code and the view must be a
                // CheckBox, otherwise these casts throw.
                val status = tag as String
                val box = this as CheckBox
                if (box.isChecked) selectStatusList.add(status) else selectStatusList.remove(
                    status
                )
                // Rapid clicks restart the delay, so the listener fires once, 500 ms after the
                // last click.
                hander.removeMessages(CHECK_CALL_BACK)
                hander.sendEmptyMessageDelayed(CHECK_CALL_BACK, DELAY_TIME)
            }
        }

    }

    /**
     * Reads the checkbox state directly rather than selectStatusList. hasEatState does the same
     * for the eating checkbox.
     */
    public fun hasPayDoneState(): Boolean {
        return binding?.payDoneRb?.isChecked == true
    }

    public fun hasEatState(): Boolean {
        return binding?.eatRb?.isChecked == true
    }
}
