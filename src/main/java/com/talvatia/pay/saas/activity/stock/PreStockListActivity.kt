/*
 * Shows every pre-stock-take sheet stored locally and is the entry point for creating, opening and
 * managing them. initData builds the adapter over sheetList and triggers autoRefresh, whose
 * listener calls loadData to reload from SqliteProductManager. A successful create, a successful
 * menu action, or a bus message whose what is 63 each start the same refresh, so the list is
 * rebuilt from the database rather than patched. Tapping a row opens StockCheckProductActivity
 * only for sheets still being counted.
 */
package com.talvatia.pay.saas.activity.stock

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.databinding.ActivityPreStockListBinding
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.model.StockSheetModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.translate.I18nUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class PreStockListActivity : BaseActivity() {
    // 布局 viewbinding
    lateinit var binding: ActivityPreStockListBinding
    /**
     * Set in initSheetAdapter and null before then, which loadData tolerates with a safe call.
     */
    var sheetAdapter: QuickAdapter<StockSheetModel>? = null
    /**
     * Handed to the adapter as is, so it is cleared and refilled in place on each load.
     */
    var sheetList = mutableListOf<StockSheetModel>()

    // 重写 onCreate
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPreStockListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 初始化数据
        initData()
    }

    override fun initViews() {
        binding.addBtn.setOnClickListener {
            // The list reloads only when the dialog reports success, but any non-empty message is
            // toasted either way, so a failure text still reaches the user.
            DialogUtils.showSheetCreateDialog(this, mRootView, null) { success, code, msg ->
                if (success) {
                    binding.srf.autoRefresh()
                }
                if (!msg.isNullOrEmpty()){
                    AppInfoUtils.toast(msg.toString())
                }
            }
        }
        // 设置RecyclerView的布局管理器
        RecyclerViewUitl.setVertcal(binding.rw)
        // 禁止加载更多
        binding.srf.setEnableLoadMore(false)
        // 设置刷新监听器
        binding.srf.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Empty because load-more is disabled.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData()
            }

        })
    }

    /**
     * initSheetAdapter must run first so that the adapter exists when the refresh listener reaches
     * loadData.
     */
    private fun initData() {
        // 初始化盘点单适配器
        initSheetAdapter()
        // 触发刷新
        binding.srf.autoRefresh()
    }

    private fun loadData() {
        sheetList.clear()
        // loadPreStockSheets is used here, not the loadAvailablePreStockSheets call that the
        // choose screen makes.
        sheetList.addAll(SqliteProductManager.getInstance().loadPreStockSheets())
        // Swaps between the no-data view and the list depending on whether anything was loaded.
        if (sheetList.isEmpty()) {
            binding.noDataView.visibility = View.VISIBLE
            binding.rw.visibility = View.GONE
        } else {
            binding.rw.visibility = View.VISIBLE
            binding.noDataView.visibility = View.GONE
        }
        // Stops the refresh animation before the rows are redrawn.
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
                // On this screen the row icon is always the menu icon, never a selection mark.
                ivDelete.setImageResource(R.mipmap.ic_stock_plan_menu)

                // 单号
                tvNo.text = I18nUtils.getString(R.string.pan_dian_dan_hao_b) + data.takeStockNo
                tvCreator.text = I18nUtils.getString(R.string.pan_dian_ren_b) + data.crtUser
                tvCreateTime.text = I18nUtils.getString(R.string.day_order_activity_create_time) + data.createTimeStr
                tvUpdateTime.text = I18nUtils.getString(R.string.zui_hou_geng_xin_shi_jian_b) + data.updateTimeStr
                tvStatus.text = I18nUtils.getString(R.string.ti_jiao_zhuang_tai_b) + data.statusText
                // Null or empty remarks show the label alone instead of the text null.
                tvRemark.text = I18nUtils.getString(R.string.bei_zhu_b) + (if (data.remark.isNullOrEmpty()) "" else data.remark)

                // 进入盘点商品页
                holder.itemView.setOnClickListener {
                    // Fast repeated taps are ignored through ClickUtils.
                    if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                    // Only sheets with isStocking set can be opened for counting. Any other sheet
                    // just gets a toast saying it was submitted and can't be edited.
                    if (data.isStocking) {
                        StockCheckProductActivity.toThere(this@PreStockListActivity, data, null)
                    } else {
                        // 已提交
                        AppInfoUtils.toast(I18nUtils.getString(R.string.yi_ti_jiao_yu_pan_dian_dan_bu_neng_zai_jin_xing_bian_ji))
                    }
                }

                // 菜单按钮
                ivDelete.setOnClickListener {
                    if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                    // The menu callback passes a flag, a message and an error text. A true flag
                    // reloads the list and a non-empty error text is toasted, while the message
                    // itself is not shown here.
                    DialogUtils.showPreStockMenu(this@PreStockListActivity, mRootView, data) { flag, msg, errorRsp ->
                        // 刷新列表
                        if (flag) {
                            binding.srf.autoRefresh()
                        }
                        if (!errorRsp.isNullOrEmpty()) {
                            AppInfoUtils.toast(errorRsp)
                        }
                    }
                }
            }
        }
        // The adapter is attached before the first load finishes, so rows appear as soon as
        // loadData notifies it.
        binding.rw.adapter = sheetAdapter
    }

    override fun onEventMainThread(message: BaseMessage) {
        super.onEventMainThread(message)
        // Every message reaches the base class first, and only one whose what equals 63 also
        // reloads the list.
        if (message.what == 63) {
            binding.srf.autoRefresh()
        }
    }
}
