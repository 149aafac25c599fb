/*
 * Shows a paged list of member recharge records for a chosen date range and optional search text,
 * inside a pull-to-refresh layout. Every reload path (tab choice, date-picker result, debounced
 * search input, clearing the box, resuming) calls autoRefresh. Its refresh callback runs
 * loadData(false), and load-more runs loadData(true). loadData fills the shared params object and
 * asks DataManager for one page, and its callback replaces or extends dataList, which the adapter
 * shows. initView must run first because it creates the bindings, listeners and adapter that the
 * other methods use.
 */
package com.talvatia.pay.saas.fragment.member

import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import com.flyco.tablayout.listener.OnTabSelectListener
import com.talvatia.pay.dialog.utils.KeyboardUtils
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.FragmentVipShopChargeBinding
import com.talvatia.pay.saas.databinding.IncludeSearchLayoutBinding
import com.talvatia.pay.saas.fragment.BaseFragment
import com.talvatia.pay.saas.listener.OnTextChangeListener
import com.talvatia.pay.saas.model.RechargeModel
import com.talvatia.pay.saas.params.vip.VipChargeListParams
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.DateUtil
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.translate.I18nUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.devio.hi.ui.cityselector.DateSelectorDialogFragment

class  VipShopChargeFragment : BaseFragment() {
    var binding: FragmentVipShopChargeBinding? = null  // 绑定到布局
    var adapter: QuickAdapter<RechargeModel>? = null
    var dateSelectorDialogFragment: DateSelectorDialogFragment? = null  // 时间选择器
    var searchBinding: IncludeSearchLayoutBinding? = null  // 绑定到布局
    /**
     * Shared request state. dateSelect writes the date fields, which persist across refreshes.
     * loadData rewrites the page and query on every call.
     */
    var params = VipChargeListParams()  // 参数
    var dataList = mutableListOf<RechargeModel>()
    /**
     * Set while a rechargeDetail call is pending. loadData returns early while it is true, and the
     * response callback clears it.
     */
    private var isRequest = false

    companion object {
        fun newStance(): VipShopChargeFragment {
            return VipShopChargeFragment()
        }
    }

    override fun contentViewId(): Any {
        return R.layout.fragment_vip_shop_charge
    }

    override fun onResumeCommon() {
        super.onResumeCommon()
        params.pageIndex = 1
        binding?.smartRefreshLayout?.autoRefresh()
    }

    override fun initView() {
        binding = FragmentVipShopChargeBinding.bind(mRootView)
        searchBinding = binding?.vipSearch
        searchBinding?.searchEt?.hint = I18nUtils.getString(R.string.shou_ji_hao_ghui_yuan_ming_cheng)
        RecyclerViewUitl.setVertcal(binding?.orderRw)
        binding?.dateSelectSt?.setTabData(arrayOf(I18nUtils.getString(R.string.jin_ri),I18nUtils.getString(R.string.qi_ta_2)))
        binding?.dateSelectSt?.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                dateSelect(position)
            }

            override fun onTabReselect(position: Int) {
                dateSelect(position)
            }
        })
        binding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData(true)
            }
        })
        searchBinding?.searchEt?.addTextChangedListener(object : OnTextChangeListener() {
            override fun onTextChange(text: String) {
                handler.removeMessages(0)
                // Debounce. Each keystroke cancels the pending message 0 and schedules a new one,
                // so typing "abc" quickly gives one refresh 800 ms after the "c".
                handler.sendEmptyMessageDelayed(0, 800)
            }
        })
        searchBinding?.searchEt?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                handler.removeMessages(0)
                handler.sendEmptyMessageDelayed(0, 800)
            }
            // Returning false leaves the editor action to the view's default handling.
            false
        }
        searchBinding?.searchIvDelete?.setOnClickListener {
            searchBinding?.searchEt?.setText("")
            handler.removeMessages(0)
            // The text is now empty, so the next loadData sets queryParam to null and drops the
            // filter.
            handler.sendEmptyMessageDelayed(0, 500)
        }
        adapter = VipShopChargeAdapter(dataList)
        binding?.orderRw?.adapter = adapter
        binding?.dateSelectSt?.currentTab = 0
        // Calls dateSelect directly so today's dates are in params and the first refresh starts as
        // soon as the view is built.
        dateSelect(0)
    }

    /**
     * 加载数据
     * @param isLoad true 加载更多 false刷新
     */
    private fun loadData(isLoad: Boolean) {
        if (isRequest){
            return
        }
        if (isLoad) {
            // Load-more moves to the next page, for example from 2 to 3. If that request fails,
            // the callback steps it back to 2, so the next load-more asks for the same page again.
            params.pageIndex++
        } else {
            params.pageIndex = 1
        }
        val userInputMch = searchBinding?.searchEt?.text.toString()
        // A blank search box sends no query rather than an empty one.
        if (TextUtils.isEmpty(userInputMch)) {
            params.queryParam = null
        } else {
            params.queryParam = userInputMch
        }
        isRequest = true
        DataManager.getInstance().rechargeDetail(params) {
            if (it.success) {
                // The list is only cleared after a successful refresh, so a failed refresh leaves
                // the old rows on screen.
                if (!isLoad) {
                    dataList.clear()
                }
                dataList.addAll(it.obj as Collection<RechargeModel>)
            } else if (isLoad) {
                // A failed refresh needs no rollback because its page is always 1.
                params.pageIndex--
            }
            adapter?.notifyDataSetChanged()
            // Switches between the empty-state view and the list based on the merged result.
            if (dataList.isEmpty()) {
                binding?.noDataView?.visibility = View.VISIBLE
                binding?.orderRw?.visibility = View.GONE
            } else {
                binding?.noDataView?.visibility = View.GONE
                binding?.orderRw?.visibility = View.VISIBLE
            }
            isRequest = false
            // Both finish calls run because this callback cannot tell whether a refresh or a
            // load-more started it.
            binding?.smartRefreshLayout?.finishRefresh()
            binding?.smartRefreshLayout?.finishLoadMore()

        }
    }

    /**
     * 选中哪个日期
     */
    private fun dateSelect(i: Int) {
        when (i) {
            0 -> {  // 今日
                params.beginTimeStr = DateUtil.getCurrentDate2()
                params.endTimeStr = DateUtil.getCurrentDate2()
                binding?.dateTv?.text = DateUtil.getCurrentDate2()
                binding?.smartRefreshLayout?.autoRefresh()
            }
            1 -> {  // 其他日期
                // Reselecting this tab also lands here, so this guard stops rapid taps from
                // opening more than one picker.
                if (ClickUtils.isFastDoubleClick()) {
                    return
                }
                dateSelectorDialogFragment = null
                dateSelectorDialogFragment = DateSelectorDialogFragment.newInstance(30)
                // The tag is taken from the thread's clock, so each dialog gets its own fragment
                // tag.
                dateSelectorDialogFragment?.showNow(childFragmentManager, (SystemClock.currentThreadTimeMillis()).toString() + "")
                dateSelectorDialogFragment?.listener = object : DateSelectorDialogFragment.SelectTimeListener {
                    override fun selectedTime(startTime: String?, endTime: String?) {
                        // A missing bound is stored as an empty string, not null.
                        params.beginTimeStr = startTime ?: ""
                        params.endTimeStr = endTime ?: ""
                        binding?.dateTv?.text = I18nUtils.getString(R.string.yis_zhi_ers,startTime,endTime)
                        binding?.smartRefreshLayout?.autoRefresh()
                    }
                }
            }
        }
    }

    /**
     * Message 0 means "search input changed". It is posted with delays from the search listeners
     * and triggers a refresh on this handler's thread.
     */
    var handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    binding?.smartRefreshLayout?.autoRefresh()
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs on both hide and show, so the keyboard is dismissed whenever visibility changes.
        KeyboardUtils.hideInput(searchBinding?.searchEt, activity)
    }

}
