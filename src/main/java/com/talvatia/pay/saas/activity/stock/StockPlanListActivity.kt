/*
 * Shows stock plans page by page, with pull-to-refresh and load-more. The query comes from
 * queryParams, which holds the time range, the plan number and the current page. The filter dialog
 * swaps in new params, redraws the filter summary and triggers a refresh. A refresh clears the
 * list and restarts at page 1, while load-more moves to the next page and steps back if the
 * request fails. Each row shows one plan and its audit state: tapping a row opens the plan in
 * audit mode, and the row menu appears only for unaudited plans. A successful menu action, or an
 * event whose what is 64, reloads the list and starts a product sync.
 */
package com.talvatia.pay.saas.activity.stock

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.ActivityStockPlanListBinding
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.manager.ProductSyncManager
import com.talvatia.pay.saas.model.StockPageParams
import com.talvatia.pay.saas.model.StockPlanModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.translate.I18nUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class StockPlanListActivity : BaseActivity() {

    lateinit var binding: ActivityStockPlanListBinding
    var adapter: QuickAdapter<StockPlanModel>? = null
    /**
     * Backing store shared with the adapter. It is changed in place and then notifyDataSetChanged
     * is called; it is never replaced.
     */
    var list: MutableList<StockPlanModel> = ArrayList()
    /**
     * Mutable state shared between the filter dialog, setFilterText and loadData. loadData changes
     * pageNum on this same object.
     */
    var queryParams: StockPageParams = StockPageParams.getInitParams()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStockPlanListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {
        initFilter()
        // Runs before the first autoRefresh below, so the summary matches the params of the first
        // query.
        setFilterText()

        binding.includeTitleBarLayout.setLeftClickListener {
            activity?.finish()
        }
        binding.tvFilter.setOnClickListener {
            DialogUtils.showStockFilter( this@StockPlanListActivity, mRootView, supportFragmentManager, queryParams) { hasFilter, _, params ->
                if (hasFilter) {
                    queryParams = params
                    setFilterText()
                    binding.srf.autoRefresh()
                }
            }
        }
        RecyclerViewUitl.setVertcal(binding.rw)
        // Pull-down starts a fresh load; pulling up past the end appends the next page.
        binding.srf.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData(true)
            }
        })

        adapter = object : QuickAdapter<StockPlanModel>(list) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_stock_plan
            }

            override fun convert(holder: VH, data: StockPlanModel, position: Int) {

                val planNoTv = holder.getView<TextView>(R.id.tv_plan_no)
                val createUserTv = holder.getView<TextView>(R.id.tv_create_user)
                val stockDateTv = holder.getView<TextView>(R.id.tv_stock_date)
                val auditUserTv = holder.getView<TextView>(R.id.tv_audit_user)
                val auditTimeTv = holder.getView<TextView>(R.id.tv_audit_time)

                val shopNameTv = holder.getView<TextView>(R.id.tv_shop_name)
                val planRemarkTv = holder.getView<TextView>(R.id.tv_plan_remark)
                val planTypeTv = holder.getView<TextView>(R.id.tv_plan_type)

                val auditStatusIv = holder.getView<ImageView>(R.id.iv_audit_status)
                val menuIv = holder.getView<ImageView>(R.id.iv_stock_plan_menu)

                planNoTv.text = I18nUtils.getString(R.string.dan_hao_b) + data.planNo
                createUserTv.text = I18nUtils.getString(R.string.zhi_dan_ren_b) + data.crtUser
                stockDateTv.text = I18nUtils.getString(R.string.pan_dian_ri_qi_b) + data.takeStockDate
                auditUserTv.text = I18nUtils.getString(R.string.shen_he_ren_b) + data.auditUser
                auditTimeTv.text = I18nUtils.getString(R.string.shen_he_shi_jian_b) + data.auditTimeStr

                shopNameTv.text = I18nUtils.getString(R.string.dian_pu_ming_cheng_b) + data.shopName
                planRemarkTv.text = I18nUtils.getString(R.string.bei_zhu_b_21) + data.remark
                planTypeTv.text = data.planTypeText

                //状态 1：已审核，显示已审核图片；其他：显示未审核图标
                if ("1" != data.status) {
                    auditStatusIv.setImageResource(R.mipmap.ic_stock_no_audit)
                    menuIv.visibility = View.VISIBLE
                } else {
                    auditStatusIv.setImageResource(R.mipmap.ic_stock_audit)
                    // INVISIBLE rather than GONE keeps the icon's space, so audited rows keep the
                    // same layout.
                    menuIv.visibility = View.INVISIBLE
                }

                holder.itemView.setOnClickListener(View.OnClickListener {
                    // Drops rapid repeat taps, so one tap opens only one detail screen.
                    if (ClickUtils.isFastDoubleClick()) {
                        return@OnClickListener
                    }
                    val intent = Intent(baseContext, StockPlanDetailActivity::class.java)
                    intent.putExtra("data", data)
                    intent.putExtra("isAudit", true)
                    startActivity(intent)
                })
                menuIv.setOnClickListener(View.OnClickListener {
                    if (ClickUtils.isFastDoubleClick()) {
                        return@OnClickListener
                    }
                    showMenu(data)
                })

            }
        }
        binding.rw.adapter = adapter
        binding.srf.autoRefresh()
    }

    private fun showMenu(data: StockPlanModel) {

        // On success the list reloads and products sync. A non-empty message is toasted whether
        // the action succeeded or not.
        DialogUtils.showStockPlanMenu(this, activity.mRootView, data) { isSuccess, _, msg ->
            if (isSuccess) {
                binding.srf.autoRefresh()
                syncProduct()
            }
            if (msg?.isNotEmpty() == true){
                AppInfoUtils.toast(msg)
            }
        }
    }

    /**
     * Example: at pageNum 3, load-more asks for page 4, and a failure sets it back to 3, so the
     * next pull retries page 4. A refresh clears and redraws the list at once, so old rows vanish
     * before the reply comes.
     */
    private fun loadData(isLoadMore: Boolean) {
        if (isLoadMore) {
            queryParams.pageNum += 1
        } else {
            list.clear()
            adapter?.notifyDataSetChanged()
            queryParams.pageNum = 1
        }
        DataManager.getInstance().getStockPlanList(queryParams) {
            if (it.success) {
                // Successful pages are appended. On a failed refresh the list stays empty, because
                // it was cleared before the request.
                list.addAll(it.obj as MutableList<StockPlanModel>)
            } else if (isLoadMore) {
                queryParams.pageNum -= 1
            }
            // The empty view is chosen from the whole accumulated list, not from the last page
            // alone.
            if (list.isEmpty()) {
                binding.noDataView.visibility = View.VISIBLE
                binding.rw.visibility = View.GONE
            } else {
                binding.rw.visibility = View.VISIBLE
                binding.noDataView.visibility = View.GONE
            }
            // Both finish calls are made on every reply, since this one callback serves refresh
            // and load-more alike.
            binding.srf.finishLoadMore()
            binding.srf.finishRefresh()
            adapter?.notifyDataSetChanged()
        }
    }

    private fun syncProduct() {
        //同步商品
        if (ProductSyncManager.getInstance().isSync) {
            toast(I18nUtils.getString(R.string.toast_product_is_sync))
            return
        }
        // The update outcome is ignored here; the list is reloaded separately by the callers.
        DialogUtils.updateProduct(this, true) { isSuccess, msg, type -> }
    }

    /**
     * Each line is a grey label followed by a value, with the two text colours alternating. Span
     * offsets add up part by part: with a 3-char label, a 10-char start time and a 1-char
     * separator, the spans are [0,3), [3,13), [13,14) and [14,14+end length).
     */
    private fun setFilterText() {
        var ss = I18nUtils.getString(R.string.shi_jian_b)
        var sb = SpannableStringBuilder(ss +"${queryParams.startTime}"+I18nUtils.getString(R.string.zhi_5)+"${queryParams.endTime}")
        sb.setSpan(ForegroundColorSpan(-0xcccccd), 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(ForegroundColorSpan(-0x666667), ss.length, ss.length + "${queryParams.startTime}".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(ForegroundColorSpan(-0xcccccd), ss.length + "${queryParams.startTime}".length, ss.length + "${queryParams.startTime}".length + I18nUtils.getString(R.string.zhi_5).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(ForegroundColorSpan(-0x666667), ss.length + "${queryParams.startTime}".length + I18nUtils.getString(R.string.zhi_5).length, ss.length + "${queryParams.startTime}".length + I18nUtils.getString(R.string.zhi_5).length + "${queryParams.endTime}".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvFilterTime.text = sb

        ss = I18nUtils.getString(R.string.dan_hao_b)
        // A null plan number shows as an empty value after the label, and its span then has zero
        // length.
        sb = SpannableStringBuilder(ss + (queryParams.planNo ?: ""))
        sb.setSpan(ForegroundColorSpan(-0xcccccd), 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(ForegroundColorSpan(-0x666667), ss.length, ss.length + (queryParams.planNo ?: "").length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvFilterCode.text = sb
    }

    private fun initFilter() {}

    override fun onEventMainThread(message: BaseMessage) {
        super.onEventMainThread(message)
        // Handled the same way as a successful menu action: the list reloads and products sync.
        if (message.what == 64) {
            binding.srf.autoRefresh()
            syncProduct()
        }
    }
}
