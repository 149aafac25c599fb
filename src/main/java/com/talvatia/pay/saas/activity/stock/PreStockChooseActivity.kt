/*
 * Lets the user pick one or more pre-stock-take sheets from the local database and hands their
 * sheet numbers back to the calling screen. onCreate inflates the binding and calls initData,
 * which builds the adapter over sheetList and starts an automatic refresh. The refresh listener
 * then runs loadData to refill the list. Tapping a row's icon toggles that sheet's number in
 * checkedNoList and redraws every row, and the submit button returns checkedNoList as the result
 * and closes the screen.
 */
package com.talvatia.pay.saas.activity.stock

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.databinding.ActivityPreStockChooseBinding
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.model.StockSheetModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.translate.I18nUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class PreStockChooseActivity : BaseActivity() {
    // 布局 viewbinding
    lateinit var binding: ActivityPreStockChooseBinding
    /**
     * Null until initSheetAdapter runs; loadData uses a safe call, so a refresh before then only
     * skips the redraw.
     */
    var sheetAdapter: QuickAdapter<StockSheetModel>? = null
    /**
     * The same list object is handed to the adapter, so loadData clears and refills it in place.
     */
    var sheetList = mutableListOf<StockSheetModel>()
    /**
     * Sheet numbers (takeStockNo) the user has ticked; the click handler removes a number that is
     * already present instead of adding it again, so each appears at most once.
     */
    var checkedNoList = arrayListOf<String>()

    // 重写 onCreate
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPreStockChooseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 初始化数据
        initData()
    }

    override fun initViews() {
        binding.submitBtn.setOnClickListener {
            // With nothing ticked, the screen stays open and no result is set.
            if (checkedNoList.isEmpty()) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_xu_yao_ti_jiao_de_yu_pan_dian_dan))
                return@setOnClickListener
            }
            val intent = Intent()
            // The caller reads the ticked numbers under the key result_list together with
            // RESULT_OK.
            intent.putStringArrayListExtra("result_list", checkedNoList)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // 设置RecyclerView的布局管理器
        RecyclerViewUitl.setVertcal(binding.rw)
        // 禁止加载更多
        binding.srf.setEnableLoadMore(false)
        // 设置刷新监听器
        binding.srf.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Left empty because load-more is switched off above.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData()
            }

        })
    }

    /**
     * The adapter is created before autoRefresh so that loadData, reached through the refresh
     * listener, finds it set and can redraw.
     */
    private fun initData() {
        // 初始化盘点单适配器
        initSheetAdapter()
        // 触发刷新
        binding.srf.autoRefresh()
    }

    private fun loadData() {
        sheetList.clear()
        // Only sheets returned by loadAvailablePreStockSheets are offered, not the full set that
        // the list screen loads.
        sheetList.addAll(SqliteProductManager.getInstance().loadAvailablePreStockSheets())
        // An empty result shows the no-data view in place of the list, and vice versa.
        if (sheetList.isEmpty()) {
            binding.noDataView.visibility = View.VISIBLE
            binding.rw.visibility = View.GONE
        } else {
            binding.rw.visibility = View.VISIBLE
            binding.noDataView.visibility = View.GONE
        }
        // Ends the pull-to-refresh animation started by autoRefresh or by the user's pull.
        binding.srf.finishRefresh()
        sheetAdapter?.notifyDataSetChanged()
    }

    private fun initSheetAdapter() {
        sheetAdapter = object : QuickAdapter<StockSheetModel>(sheetList) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_stock_sheet
            }

            override fun convert(holder: VH, data: StockSheetModel, position: Int) {
                val tvNo = holder.getView<TextView>(R.id.tv_sheet_no)
                val tvCreator = holder.getView<TextView>(R.id.tv_sheet_creator)
                val tvCreateTime = holder.getView<TextView>(R.id.tv_create_time)
                val tvUpdateTime = holder.getView<TextView>(R.id.tv_update_time)
                val tvStatus = holder.getView<TextView>(R.id.tv_status)
                val tvRemark = holder.getView<TextView>(R.id.tv_plan_remark)
                val ivDelete = holder.getView<ImageView>(R.id.iv_sheet_delete)

                // The icon shows check_ok for ticked sheets and check_normal otherwise, so it is
                // rebound on every redraw.
                if (checkedNoList.contains(data.takeStockNo)) {
                    ivDelete.setImageResource(R.mipmap.check_ok)
                } else {
                    ivDelete.setImageResource(R.mipmap.check_normal)
                }

                // 单号
                tvNo.text = I18nUtils.getString(R.string.pan_dian_dan_hao_b) + data.takeStockNo
                tvCreator.text = I18nUtils.getString(R.string.pan_dian_ren_b) + data.crtUser
                tvCreateTime.text = I18nUtils.getString(R.string.day_order_activity_create_time) + data.createTimeStr
                tvUpdateTime.text = I18nUtils.getString(R.string.zui_hou_geng_xin_shi_jian_b) + data.updateTimeStr
                tvStatus.text = I18nUtils.getString(R.string.ti_jiao_zhuang_tai_b) + data.statusText
                // A null or empty remark prints just the label instead of the text null.
                tvRemark.text = I18nUtils.getString(R.string.bei_zhu_b) + (if (data.remark.isNullOrEmpty()) "" else data.remark)


                ivDelete.setOnClickListener {
                    // Ignores taps that ClickUtils reports as coming too fast in succession.
                    if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                    // 空单不能提交
                    if (data.goodsJson.isEmpty()) {
                        AppInfoUtils.toast(I18nUtils.getString(R.string.gai_yu_pan_dian_dan_zan_wu_pan_dian_ming_xi_dbu_neng_jin_xing_ti_jiao))
                        return@setOnClickListener
                    }

                    // Toggles the sheet. If checkedNoList holds A, tapping A empties it and the
                    // icon returns to check_normal, while tapping B gives A and B.
                    if (checkedNoList.contains(data.takeStockNo)) {
                        checkedNoList.remove(data.takeStockNo)
                    } else {
                        checkedNoList.add(data.takeStockNo)
                    }
                    // 刷新 RecyclerView
                    notifyDataSetChanged()

                }

            }
        }
        // Attaching the adapter here lets the rows appear once loadData fills sheetList and
        // notifies it.
        binding.rw.adapter = sheetAdapter
    }
}
