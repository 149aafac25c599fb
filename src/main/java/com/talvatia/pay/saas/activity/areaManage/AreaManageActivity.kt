/*
 * Shows a shop's dining areas page by page and lets the user create or edit areas and open the
 * area prepay settings. Each onResume calls loadData. If LMAppConfig holds a shop id, that shop is
 * used and the shop list is hidden. Otherwise loadShopList fetches the shops and selects the first
 * one. Each path ends with an autoRefresh that reaches onRefresh and then loadAreaList. The
 * adapters, click handlers and dialog callbacks all read and write the same currentShopId,
 * currentShopName, isMDeskBusi and pageNum fields, so a change of shop in one place steers every
 * later request.
 */
package com.talvatia.pay.saas.activity.areaManage

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.ActivityAreaManageBinding
import com.talvatia.pay.saas.fragment.AreaPrePaySetFragment
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.AreaModelSet
import com.talvatia.pay.saas.model.EditAreaModel
import com.talvatia.pay.saas.model.ShopGroupModel
import com.talvatia.pay.saas.model.ShopInfoModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.saas.utils.StringHelp
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlin.Pair

class AreaManageActivity : BaseActivity() {
    lateinit var binding: ActivityAreaManageBinding

    /**
     * Backing list shared with areaAdapter. Page 1 replaces its contents, and later pages append,
     * so it holds every page loaded so far.
     */
    var areaList: MutableList<EditAreaModel> = mutableListOf()

    /**
     * Backing list of shopAdapter, refilled in full by loadShopList.
     */
    var shopList: MutableList<ShopInfoModel> = mutableListOf()

    var areaAdapter: QuickAdapter<EditAreaModel>? = null

    var shopAdapter: QuickAdapter<ShopInfoModel>? = null

    /**
     * An empty value means no shop is chosen yet, and loadData relies on that to decide whether to
     * resolve a shop first. Every area request is sent for this id.
     */
    var currentShopId: String = ""
    var currentShopName: String = ""

    /**
     * Decides whether areaSetTv is shown and is passed to CreateOrEditAreaFragment. It is reset
     * whenever the current shop changes.
     */
    var isMDeskBusi = false





    /**
     * Page the next loadAreaList requests. A value of 1 replaces the list and higher values append
     * to it.
     */
    var pageNum = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAreaManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {
        RecyclerViewUitl.setVertcal(binding.areaRw)
        RecyclerViewUitl.setVertcal(binding.shopRw)
        // Fetches the current shop's area details and opens the prepay settings dialog with them.
        // The callback dismisses the progress dialog on success and on failure alike.
        binding.areaSetTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            DataManager.getInstance()
                .loadAreaDetail(currentShopId) {
                    ActivityManager.getInstance().dismissDialog()
                    if (it.success) {
                        AreaPrePaySetFragment.newStance().also { fragment ->
                            fragment.mList.addAll(it.obj as MutableList<AreaModelSet>)
                            fragment.mShopId = currentShopId
                        }.showNow(supportFragmentManager, "area_set")
                    } else {
                        AppInfoUtils.toast(it.msg)
                    }
                }
        }
        shopAdapter = object : QuickAdapter<ShopInfoModel>(shopList as MutableList<ShopInfoModel>?) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_shop
            }

            override fun convert(holder: VH?, data: ShopInfoModel?, position: Int) {
                (holder?.itemView as TextView).run {
                    if (data != null) {
                        this.text = data.shopName
                        // Both sides are compared as strings, so currentShopId must always be
                        // stored with shopId.toString().
                        isSelected = currentShopId == data.shopId.toString()
                        setOnClickListener {
                            if (ClickUtils.isFastDoubleClick()) {
                                return@setOnClickListener
                            }
                            // Tapping the shop already selected does nothing. Otherwise the shop
                            // switches, paging restarts at 1, every row is redrawn so only the new
                            // shop shows as selected, and that shop's areas are loaded.
                            if (!isSelected) {
                                currentShopId = data.shopId.toString()
                                currentShopName = data.shopName
                                isMDeskBusi = data.isDeskBusi
                                if (isMDeskBusi) {
                                    binding.areaSetTv.visibility = View.VISIBLE
                                } else {
                                    binding.areaSetTv.visibility = View.GONE
                                }
                                pageNum = 1
                                notifyDataSetChanged()
                                loadAreaList()
                            }
                        }
                    }
                }
            }
        }
        binding.shopRw.adapter = shopAdapter

        areaAdapter = object : QuickAdapter<EditAreaModel>(areaList as MutableList<EditAreaModel>?) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_area_info
            }

            override fun convert(holder: VH?, data: EditAreaModel?, position: Int) {
                if (data != null) {
                    holder?.setText(R.id.areaNameTv,data.areaName)
                    holder?.setText(R.id.tableCountTv, data.tableNum.toString())
                    holder?.setText(R.id.minPayTv, StringHelp.formatSymbolMoneyFen(data.minCostAmt))
                }
                holder?.itemView?.setOnClickListener {
                    if (ClickUtils.isFastDoubleClick()) {
                        return@setOnClickListener
                    }
                    // Passes the row's own model so the fragment edits that area. A successful
                    // save reloads the list from page 1.
                    CreateOrEditAreaFragment.newInstance(data?.shopName!!,data.shopId.toString(),isMDeskBusi,data).also {
                        it.setCreateListener(object : CreateOrEditAreaFragment.CreateListener {
                            override fun onCreateSuccess() {
                                // Reload the area list from the first page
                                pageNum = 1
                                loadAreaList()
                            }
                        })
                    }.showNow(supportFragmentManager,"create_or_edit_area")
                }
            }
        }
        binding.areaRw.adapter = areaAdapter

        binding.createAreaTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Passes no area model, so the dialog works on a new area in the current shop.
            CreateOrEditAreaFragment.newInstance(currentShopName,currentShopId,isMDeskBusi).also {
                it.setCreateListener(object : CreateOrEditAreaFragment.CreateListener {
                    override fun onCreateSuccess() {
                        // Reload the area list from the first page
                        pageNum = 1
                        loadAreaList()
                    }
                })
            }.showNow(supportFragmentManager,"create_or_edit_area")
        }


        // A pull-to-refresh restarts at page 1. Load-more advances pageNum before the request, and
        // loadAreaList steps it back if that request fails.
        binding.srf.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNum = 1
                loadAreaList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageNum += 1
                loadAreaList()
            }
        })
    }

    /**
     * Decides how to start loading. Example: with currentShopId empty and LMAppConfig.shopId set,
     * the shop list is hidden and that shop is refreshed. With both empty, the shop list is shown
     * and fetched. Once a shop is chosen, later calls only refresh the areas.
     */
    fun loadData() {
        if (TextUtils.isEmpty(currentShopId)) {
            if (!TextUtils.isEmpty(LMAppConfig.shopId)) {
                binding.shopRw.visibility = View.GONE
                binding.shopTitleName.visibility = View.GONE
                currentShopId = LMAppConfig.shopId
                // A missing userModel counts as not a desk business, which hides the area settings
                // entry.
                isMDeskBusi = LoginCtrl.getInstance().userModel != null && LoginCtrl.getInstance().userModel.isDeskBusi
                if (isMDeskBusi) {
                    binding.areaSetTv.visibility = View.VISIBLE
                }else {
                    binding.areaSetTv.visibility = View.GONE
                }
                currentShopName = LoginCtrl.getInstance().userModel?.shopName ?: ""
                binding.srf.autoRefresh()
            } else {
                binding.shopRw.visibility = View.VISIBLE
                binding.shopTitleName.visibility = View.VISIBLE
                loadShopList()
            }
        } else {
            binding.srf.autoRefresh()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, so areas edited elsewhere are reloaded.
        loadData()
    }


    private fun loadShopList() {
        // The progress dialog opened here is closed at the end of the callback on both success and
        // failure.
        ActivityManager.getInstance().showDialog()
        DataManager.getInstance().loadSPShopList(true) {
            if (it.success) {
                shopList.clear()
                // Only the first element of the Pair, the shops, is used. When obj is not a Pair,
                // the list stays empty after the clear.
                if (it.obj is Pair<*, *>) {
                    val pair = it.obj as Pair<List<ShopInfoModel>, List<ShopGroupModel>>
                    shopList.addAll(pair.first)
                }
                shopAdapter?.notifyDataSetChanged()
                // An empty result leaves the current shop unchanged and loads no areas.
                if (shopList.isNotEmpty()) {
                    val model = shopList.first()
                    currentShopId = model.shopId.toString()
                    currentShopName = model.shopName
                    isMDeskBusi = model.isDeskBusi
                    if (isMDeskBusi) {
                        binding.areaSetTv.visibility = View.VISIBLE
                    }else {
                        binding.areaSetTv.visibility = View.GONE
                    }
                    binding.srf.autoRefresh()
                }
            } else {
                AppInfoUtils.toast(it.msg)
            }
            ActivityManager.getInstance().dismissDialog()
        }
    }

    /**
     * Requests page pageNum for currentShopId, merges the result into areaList, and then updates
     * the empty view, the refresh layout and the adapter.
     */
    private fun loadAreaList() {
        ActivityManager.getInstance().showDialog()
        DataManager.getInstance().loadShopAreaInfoList(pageNum, currentShopId) { res ->
            if (pageNum == 1) {
                areaList.clear()
            }
            if (res.success) {
                areaList.addAll(res.obj as MutableList<EditAreaModel>)
            } else {
                // Undoes the load-more step. Example: page 3 fails, pageNum returns to 2, and the
                // next load-more asks for page 3 again.
                if (pageNum > 1) {
                    pageNum -= 1
                }
                AppInfoUtils.toast(res.msg)
            }
            // The empty view is chosen from the merged list, not from this response alone.
            if (areaList.isEmpty()) {
                binding.areaRw.visibility = View.INVISIBLE
                binding.noAreaDataView.visibility = View.VISIBLE
            } else {
                binding.areaRw.visibility = View.VISIBLE
                binding.noAreaDataView.visibility = View.GONE
            }
            // Both are finished because this method is not told whether a refresh or a load-more
            // started it.
            binding.srf.finishRefresh()
            binding.srf.finishLoadMore()
            areaAdapter?.notifyDataSetChanged()
            ActivityManager.getInstance().dismissDialog()
        }
    }
}
