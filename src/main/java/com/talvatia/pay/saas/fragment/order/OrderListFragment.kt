package com.talvatia.pay.saas.fragment.order

import android.os.Bundle
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.adapter.OrderListAdapter
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.fragment.BaseFragment
import com.talvatia.pay.saas.fragment.OrderScreenFragment
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.translate.I18nUtils

/**
 * The shop's orders, newest first, a page at a time as the list is scrolled to its end, filtered by
 * OrderScreenFragment. A tapped order is kept in orderListOrderModel for the detail screen.
 */
class OrderListFragment : BaseFragment() {

    private var listView: ListView? = null
    private var adapter: OrderListAdapter? = null
    private val orders: MutableList<OrderModel> = ArrayList()
    private val screenParams = OrderScreenFragment.OrderScreenParams()
    private var pageIndex = 1
    private var hasMore = true
    private var loading = false
    private var loadGeneration = 0

    override fun contentViewId(): Any {
        val root = LinearLayout(requireContext())
        root.orientation = LinearLayout.VERTICAL
        val padding = ViewHelps.dipToPx(12f)
        root.addView(TextView(requireContext()).apply {
            setPadding(padding, padding, padding, padding)
            text = I18nUtils.getString(R.string.od_order_list)
            setOnClickListener {
                if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                showScreen()
            }
        })
        listView = ListView(requireContext())
        root.addView(listView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun initView() {
        screenParams.init()
        adapter = OrderListAdapter(requireActivity() as BaseActivity)
        adapter?.printBack = arguments?.getBoolean(PRINT_BACK, false) ?: false
        adapter?.refreshDataListener = object : OrderListAdapter.OnRefreshDataListener {
            override fun updateData() {
                loadOrders(true)
            }
        }
        listView?.adapter = adapter
        listView?.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}

            override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadOrders(false)
                }
            }
        })
    }

    override fun onResumeCommon() {
        super.onResumeCommon()
        loadOrders(true)
    }

    private fun showScreen() {
        val fragment = OrderScreenFragment.newInstance()
        fragment.mParams = screenParams
        fragment.mListener = object : OrderScreenFragment.ScreenListener {
            override fun callBack(params: OrderScreenFragment.OrderScreenParams) {
                loadOrders(true)
            }
        }
        fragment.showNow(childFragmentManager, "order_screen")
    }

    private fun loadOrders(refresh: Boolean) {
        if (!refresh && (loading || !hasMore)) return
        loading = true
        val generation = ++loadGeneration
        val page = if (refresh) 1 else pageIndex + 1
        DataManager.getInstance().queryOrderList(screenParams, page) { status ->
            if (generation != loadGeneration) return@queryOrderList
            loading = false
            if (!isAdded) return@queryOrderList
            if (!status.success) {
                AppInfoUtils.toast(status.msg)
                return@queryOrderList
            }
            val list = status.obj ?: emptyList()
            if (refresh) orders.clear()
            orders.addAll(list)
            pageIndex = page
            hasMore = list.size >= PAGE_SIZE
            adapter?.setList(orders)
        }
    }

    companion object {
        const val PRINT_BACK = "print_back"
        const val PAGE_SIZE = 20

        /**
         * The order last tapped in the list; the detail screen reads it and clears it.
         */
        @JvmField
        var orderListOrderModel: OrderModel? = null

        @JvmStatic
        fun getInstance(printBack: Boolean): OrderListFragment {
            val fragment = OrderListFragment()
            fragment.arguments = Bundle().apply { putBoolean(PRINT_BACK, printBack) }
            return fragment
        }
    }
}
