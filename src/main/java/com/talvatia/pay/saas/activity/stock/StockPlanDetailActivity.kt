/*
 * Shows one stock-take plan, passed in the launching intent, in a mode chosen by two intent flags.
 * The audit mode lists the plan's goods with counts and profit figures, and it can show an audit
 * button. The stocking mode lists the plan's stock sheets and offers create, open, delete, filter
 * and import actions. Every list load goes through the refresh layout: autoRefresh or a load-more
 * gesture calls loadData, which picks the sheet or goods loader by isStocking. Both loaders share
 * queryParams for paging and filters, and both fill the single RecyclerView with whichever adapter
 * was attached last.
 */
package com.talvatia.pay.saas.activity.stock

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.baselibrary.util.EventBusHelp
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.ActivityStockPlanDetailBinding
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.model.PreSheetAddResult
import com.talvatia.pay.saas.model.StockPageParams
import com.talvatia.pay.saas.model.StockPlanModel
import com.talvatia.pay.saas.model.StockSheetGoods
import com.talvatia.pay.saas.model.StockSheetModel
import com.talvatia.pay.saas.permission.AppPermissionHelps
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.FormatUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.saas.utils.StringUtil
import com.talvatia.pay.translate.I18nUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.talvatia.pay.saas.constants.AppConst

/**
 * 盘点计划详情
 */
class StockPlanDetailActivity : BaseActivity()  {
    /**
     * Assigned in onCreate only when the intent has a "data" extra; initData, the click handlers
     * and both loaders read it directly, so they depend on that extra being present.
     */
    lateinit var mDetail:StockPlanModel//盘点计划详情
    /**
     * Read only by initData to set up the goods view; loadData ignores it, so any run with
     * isStocking false loads goods.
     */
    var isAudit:Boolean = false//是否审核
    /**
     * loadData uses it to choose sheets over goods; initData checks it after isAudit, so with both
     * set the sheet adapter replaces the goods adapter on the RecyclerView.
     */
    var isStocking:Boolean = false//是否盘点中
    var sheetAdapter: QuickAdapter<StockSheetModel>? = null
    var goodsAdapter: QuickAdapter<StockSheetGoods>? = null
    /**
     * Filled in place by loadSheetList and never replaced, so the adapter built over it can be
     * redrawn with notifyDataSetChanged alone.
     */
    var sheetList: MutableList<StockSheetModel> = mutableListOf()
    /**
     * Filled in place by loadStockList and never replaced, for the same reason as sheetList.
     */
    var goodsList: MutableList<StockSheetGoods> = mutableListOf()
    /**
     * Shared paging and filter state for both loaders; pageNum is changed in place, while the
     * filter dialog swaps in a whole new object.
     */
    var queryParams = StockPageParams.getInitParams(1)

    //拥有隐藏库存信息权限时不显示库存
    val showStock: Boolean = !AppPermissionHelps.actionCheckPermission("501125")

    lateinit var binding:ActivityStockPlanDetailBinding

    /**
     * Receives the list chosen in PreStockChooseActivity, which is launched by the import button.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initData runs, because initData writes to its views.
        binding = ActivityStockPlanDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val data = intent.getSerializableExtra("data")
        if(data != null){
            mDetail = data as StockPlanModel
            // Both flags default to false when the extras are missing.
            isAudit = intent.getBooleanExtra("isAudit",false)
            isStocking = intent.getBooleanExtra("isStocking",false)
            initData()
        }

        // AndroidX requires registerForActivityResult before the activity reaches STARTED, so it
        // is registered here in onCreate.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only a RESULT_OK result with a non-null "result_list" goes on; any other result
                // is ignored without notice.
                val selectedList = result.data?.getStringArrayListExtra("result_list")
                if(selectedList != null){
                    // Looks up the local sheet records for the chosen identifiers and sends them
                    // to the server under this plan.
                    val models = SqliteProductManager.getInstance().findStockSheetModels(selectedList.toTypedArray())
                    DataManager.getInstance().addPreStockSheets(mDetail,models){ status->
                        if(status.code == AppConst.FyHttpCode.SUCCESS){
                            // A null list is treated like an empty one: no local updates, no
                            // dialog and no reload.
                            val list = status.obj as List<PreSheetAddResult>?
                            if(!list.isNullOrEmpty()){
                                for(result in list){
                                    // Only entries the server accepted change local data; rejected
                                    // ones appear only in the dialog text.
                                    if(result.submitStatus){
                                        val model = SqliteProductManager.getInstance().findStockSheetModel(result.takeStockNo)
                                        if(model != null){
                                            // Tagging the local sheet with this plan and status
                                            // "1" matters later, because the sheet item click
                                            // calls revertStockSheetStatus first for any sheet
                                            // whose status is "1".
                                            model.planNo = mDetail.planNo
                                            model.status = "1"
                                            SqliteProductManager.getInstance().saveOrUpdateStockSheetModel(model)
                                        }
                                    }
                                }
                                // One line per result, number then flag; results for sheets 7 and
                                // 8 with only 7 accepted give "7 true\n8 false".
                                val msg = list.joinToString(separator = "\n") { item ->
                                    "${item.takeStockNo} ${item.submitStatus}"
                                }
                                DialogUtils.showAlert(this,I18nUtils.getString(R.string.zheng_zai_ti_jiao_yu_pan_dian),msg,I18nUtils.getString(R.string.que_ding)){
                                    _,_-> }
                                // The list reloads even when every entry was rejected.
                                binding.srf.autoRefresh()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initViews() {
        // Puts a vertical layout on the shared RecyclerView before initData attaches an adapter.
        RecyclerViewUitl.setVertcal(binding.rw)

        // A refresh reloads from page 1, and load more asks for the next page; the choice between
        // sheets and goods happens inside loadData.
        binding.srf.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData(true)
            }
        })

        binding.importPreBtn.setOnClickListener {
            val intent = Intent(this, PreStockChooseActivity::class.java)
            resultLauncher.launch(intent)
        }

        // Only initData shows this button (audit mode with an unaudited plan), and loadStockList
        // hides it again when the goods list is empty.
        binding.auditBtn.setOnClickListener {
            DialogUtils.showStockPlanAuditDialog(this,mRootView,mDetail){
                success, pos, msg ->
                if(success){
                    // On success the screen closes and posts message 64; the toast shows whenever
                    // the dialog returns a message, whether or not it succeeded.
                    finish()
                    EventBusHelp.post(BaseMessage(64))
                }
                if(!msg.isNullOrEmpty()){
                    AppInfoUtils.toast(msg)
                }
            }
        }
    }

    private fun initData(){
        if(isAudit){
            binding.includeTitleBarLayout.setTitle(I18nUtils.getString(R.string.gao_ji_pan_dian_dan_xiang_qing))
            // An already audited plan never shows the audit button.
            if(!mDetail.hasAudit()){
                binding.auditBtn.visibility = View.VISIBLE
            }
            initGoodsAdapter()
        }

        if(isStocking){
            binding.includeTitleBarLayout.setTitle(I18nUtils.getString(R.string.pan_dian_qu_yu_bao_biao))
            binding.includeTitleBarLayout.setRightTitle(I18nUtils.getString(R.string.shai_xuan))
            binding.includeTitleBarLayout.setRightTextViewVisible(View.VISIBLE)
            binding.includeTitleBarLayout.setRightTitleTvClickListener {
                // The dialog edits a filter based on the current queryParams; on success the new
                // params replace the old ones and the list reloads from page 1.
                DialogUtils.showStockFilter(this,mRootView,supportFragmentManager,queryParams){
                    success,pos,params ->
                    if(success){
                        // Relies on the dialog giving non-null params whenever success is true.
                        queryParams = params!!
                        binding.srf.autoRefresh()
                    }
                }
            }
            binding.llStockHandle.visibility = View.VISIBLE
            initSheetAdapter()
        }

        // Each label is a localized prefix joined to the raw field, so a null field appears as the
        // text "null".
        binding.tvPlanCode.text = I18nUtils.getString(R.string.ji_hua_dan_hao_b) + mDetail.planNo
        binding.tvCreateUser.text = I18nUtils.getString(R.string.zhi_dan_ren_b) + mDetail.crtUser
        binding.tvStockDate.text = I18nUtils.getString(R.string.pan_dian_ri_qi_b) + mDetail.takeStockDate

        // The two modes swap which row is hidden: audit mode hides the plan-sort row and fills the
        // shop name, while stocking mode does the opposite.
        if(isAudit){
            binding.tvPlanSort.visibility = View.GONE
            binding.tvShopName.text = I18nUtils.getString(R.string.dian_pu_ming_cheng_b) + mDetail.shopName
        }

        if(isStocking){
            binding.tvShopName.visibility = View.GONE
            binding.tvPlanSort.text = I18nUtils.getString(R.string.shang_pin_b)+mDetail.planTypeName
        }

        if(isStocking){
            // The listener is attached only in stocking mode; a successful create reloads the
            // sheet list from page 1.
            binding.createOnlineBtn.setOnClickListener {
                DialogUtils.showSheetCreateDialog(this,mRootView,mDetail){
                    success,pos,msg ->
                    if(success){
                        binding.srf.autoRefresh()
                    }
                    if(!msg.isNullOrEmpty()){
                        AppInfoUtils.toast(msg)
                    }
                }
            }
        }

        // Audit user and time appear only for audited plans; otherwise both rows are removed from
        // the layout.
        if(mDetail.hasAudit()){
            binding.tvAuditUser.text = I18nUtils.getString(R.string.shen_he_ren_b) + mDetail.auditUser
            binding.tvAuditTime.text = I18nUtils.getString(R.string.shen_he_shi_jian_b) + mDetail.auditTimeStr
        } else {
            binding.tvAuditUser.visibility = View.GONE
            binding.tvAuditTime.visibility = View.GONE
        }

        binding.tvPlanRemark.text = I18nUtils.getString(R.string.bei_zhu_b_21) + mDetail.remark
        binding.tvPlanType.text = I18nUtils.getString(R.string.pan_dian_lei_xing_b) + mDetail.planTypeText
        // A status of exactly "1" chooses one label; any other value, null included, chooses the
        // other.
        binding.tvPlanState.text = I18nUtils.getString(R.string.zhuang_tai_b) + if(mDetail.status == "1"){
            I18nUtils.getString(R.string.yi_shen_he)
        } else {
            I18nUtils.getString(R.string.wei_shen_he)
        }


        // Starts the first load by way of the onRefresh listener, which calls loadData(false).
        binding.srf.autoRefresh()
    }

    private fun initSheetAdapter(){
        sheetAdapter = object : QuickAdapter<StockSheetModel>(sheetList) {

            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_stock_sheet
            }

            // Runs again for every bind, so both listeners are set again each time and capture the
            // sheet that is bound right now.
            override fun convert(holder: VH, data: StockSheetModel, position: Int) {
                val tvSheetNo = holder.getView(R.id.tv_sheet_no) as TextView
                val tv_sheet_creator = holder.getView(R.id.tv_sheet_creator) as TextView
                val tv_create_time = holder.getView(R.id.tv_create_time) as TextView
                val tv_update_time = holder.getView(R.id.tv_update_time) as TextView
                val tv_status = holder.getView(R.id.tv_status) as TextView
                val tv_plan_remark = holder.getView(R.id.tv_plan_remark) as TextView
                val iv_sheet_delete = holder.getView(R.id.iv_sheet_delete) as ImageView
                tvSheetNo.text = I18nUtils.getString(R.string.pan_dian_dan_hao_b) + data.takeStockNo
                tv_sheet_creator.text = I18nUtils.getString(R.string.pan_dian_ren_b) + data.crtUser
                tv_create_time.text = I18nUtils.getString(R.string.day_order_activity_create_time) + data.createTimeStr
                tv_update_time.text = I18nUtils.getString(R.string.zui_hou_geng_xin_shi_jian_b) + data.updateTimeStr
                tv_status.text = I18nUtils.getString(R.string.ti_jiao_zhuang_tai_b) + data.statusText
                tv_plan_remark.text = I18nUtils.getString(R.string.bei_zhu_b) + data.remark
                holder.itemView.setOnClickListener {
                    // Stops a quick second tap from opening the sheet twice or sending a second
                    // revert request.
                    if(ClickUtils.isFastDoubleClick()){
                        return@setOnClickListener
                    }
                    // A sheet with status "1" is first reverted on the server; only if that
                    // succeeds is the list reloaded and the sheet opened, and if it fails the user
                    // gets a toast and the sheet stays closed.
                    if(data.status == "1"){//恢复暂存状态
                        DataManager.getInstance().revertStockSheetStatus(data){ result ->
                            if(result.success){
                                binding.srf.autoRefresh()
                                // Opens the sheet at once without waiting for the reload that was
                                // just started.
                                StockCheckProductActivity.toThere(this@StockPlanDetailActivity,data,mDetail)
                            } else {
                                AppInfoUtils.toast(result.msg)
                            }
                        }

                    } else {
                        StockCheckProductActivity.toThere(this@StockPlanDetailActivity,data,mDetail)
                    }

                }

                iv_sheet_delete.setOnClickListener {
                    if(ClickUtils.isFastDoubleClick()){
                        return@setOnClickListener
                    }
                    // A successful delete reloads the list from page 1; any message the dialog
                    // returns is shown as a toast.
                    DialogUtils.showSheetDeleteDialog(this@StockPlanDetailActivity,mRootView,data){
                        success,pos,msg ->
                        if(success){
                            binding.srf.autoRefresh()
                        }
                        if(!msg.isNullOrEmpty()){
                            AppInfoUtils.toast(msg)
                        }
                    }
                }
            }
        }
        binding.rw.adapter = sheetAdapter
    }

    private fun initGoodsAdapter(){
        goodsAdapter = object : QuickAdapter<StockSheetGoods>(goodsList) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_stock_sheet_goods
            }

            override fun convert(holder: VH, data: StockSheetGoods, position: Int) {
                val tv_goods_name = holder.getView(R.id.tv_goods_name) as TextView
                val tv_origin_stock = holder.getView(R.id.tv_origin_stock) as TextView
                val tv_check_stock = holder.getView(R.id.tv_check_stock) as TextView
                val tv_profit_count = holder.getView(R.id.tv_profit_count) as TextView
                val tv_profit_amount = holder.getView(R.id.tv_profit_amount) as TextView
                val tv_purchase_price = holder.getView(R.id.tv_purchase_price) as TextView
                tv_goods_name.text = data.goodsName
                // Without showStock the stock, profit count and profit amount rows show fixed
                // labels with no numbers; the checked count and purchase price are always shown.
                if(showStock){
                    tv_origin_stock.text = I18nUtils.getString(R.string.pan_dian_ku_cun_b) + FormatUtils.formatNum4DoubletoString(data.stock) +
                            StringHelp.getUnitName(data.stockUnit)
                    tv_profit_count.text = I18nUtils.getString(R.string.ying_kui_shu_liang_b) + FormatUtils.formatNum4DoubletoString(data.profitCount) +
                            StringHelp.getUnitName(data.stockUnit)
                    tv_profit_amount.text = I18nUtils.getString(R.string.ying_kui_jin_e_b) + StringUtil.formatSymbolMoneyFen(data.profitAmount)
                } else {
                    tv_origin_stock.text = I18nUtils.getString(R.string.pan_dian_ku_cun_bff)
                    tv_profit_count.text = I18nUtils.getString(R.string.ying_kui_shu_liang_bff)
                    tv_profit_amount.text = I18nUtils.getString(R.string.ying_kui_jin_e_bff)
                }
                tv_check_stock.text = I18nUtils.getString(R.string.pan_dian_shu_liang_b) + FormatUtils.formatNum4DoubletoString(data.checkStock) +
                        StringHelp.getUnitName(data.stockUnit)
                tv_purchase_price.text = I18nUtils.getString(R.string.jin_huo_jia_b) + StringUtil.formatSymbolMoneyFen(data.avgPurchasePrice)

            }
        }
        binding.rw.adapter = goodsAdapter
    }

    /**
     * Only isStocking decides which list is loaded, so audit mode and a run with neither flag set
     * both load goods.
     */
    private fun loadData(isLoadMore:Boolean){
        if(isStocking){
            loadSheetList(isLoadMore)
        } else {
            loadStockList(isLoadMore)
        }
    }

    /**
     * Paging works like this: a refresh clears the list and asks for page 1, and load more asks
     * for the next page and appends to it.
     */
    private fun loadSheetList(isLoadMore:Boolean){
        if(isLoadMore){
            // For example, after page 2 has loaded, load more sets pageNum to 3 before the request
            // goes out.
            queryParams.pageNum += 1
        } else {
            sheetList.clear()
            queryParams.pageNum = 1
        }
        DataManager.getInstance().getPlanDetailSheets(mDetail, queryParams) {
            status ->
            if(status.success){
                // Appends the returned page; the cast expects the response object to be a list of
                // sheets.
                sheetList.addAll(status.obj as List<StockSheetModel>)
            } else if(isLoadMore){
                // A failed load-more puts pageNum back (3 returns to 2), so the next load-more
                // asks for the same page again; a failed refresh keeps page 1 and leaves the list
                // empty.
                queryParams.pageNum -= 1
            }
            // The empty view is chosen from the whole list rather than this page, so an empty
            // later page keeps earlier rows visible.
            if(sheetList.isEmpty()){
                binding.noDataView.visibility = View.VISIBLE
                binding.rw.visibility = View.GONE
            } else{
                binding.rw.visibility = View.VISIBLE
                binding.noDataView.visibility = View.GONE
            }
            // Both finish calls are made because this method serves refresh and load-more alike;
            // finishing the gesture that is not running has no effect.
            binding.srf.finishLoadMore()
            binding.srf.finishRefresh()
            sheetAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Follows the same paging and rollback rules as loadSheetList, applied to goodsList.
     */
    private fun loadStockList(isLoadMore:Boolean){
        if(isLoadMore){
            queryParams.pageNum += 1
        } else {
            goodsList.clear()
            queryParams.pageNum = 1
        }
        DataManager.getInstance().getPlanDetailGoods(mDetail, queryParams) {
                status ->
                if(status.success){
                    goodsList.addAll(status.obj as List<StockSheetGoods>)
                } else if(isLoadMore){
                    queryParams.pageNum -= 1
                }

                if(goodsList.isEmpty()){
                    binding.noDataView.visibility = View.VISIBLE
                    binding.rw.visibility = View.GONE
                    // An empty goods list also hides the audit button, and nothing in this method
                    // shows it again when goods come back.
                    binding.auditBtn.visibility = View.GONE
                } else{
                    binding.rw.visibility = View.VISIBLE
                    binding.noDataView.visibility = View.GONE
                }
                binding.srf.finishLoadMore()
                binding.srf.finishRefresh()
                goodsAdapter?.notifyDataSetChanged()
            }
    }


    /**
     * Messages whose what is 62 reload the current list from page 1; a null event or any other
     * value goes only to the base handler.
     */
    override fun onEventMainThread(event: BaseMessage?) {
        super.onEventMainThread(event)
        if(event?.what == 62){
            binding.srf.autoRefresh()
        }
    }

}
