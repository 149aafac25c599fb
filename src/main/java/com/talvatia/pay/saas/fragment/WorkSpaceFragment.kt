/*
 * Builds the workspace list: a data card, an annual report card and a banner on top, then one
 * block for each allowed function group from FuncMenuManager. Home figures are fetched
 * asynchronously, using the query kept in MmkvUtil under cache_home_data_query. Each result
 * rebuilds the data card and calls refreshUI, and the card's own callback or events 48 and 69
 * fetch again. Each time the fragment becomes visible for a non-OEM user, it also fetches center
 * dialog data and shows any workbench notices that are due.
 */
package com.talvatia.pay.saas.fragment

import android.view.View
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.FuncManagerActivity
import com.talvatia.pay.saas.constants.DataConstants
import com.talvatia.pay.saas.constants.MenuId
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.FragmentWorkSpaceBinding
import com.talvatia.pay.saas.dialog.CenterNoticeDialog
import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.saas.fragment.workspace.FuncMenuItem
import com.talvatia.pay.saas.fragment.workspace.MainAnnualReportItem
import com.talvatia.pay.saas.fragment.workspace.MainPagerDataItem
import com.talvatia.pay.saas.fragment.workspace.MainPengBannerItem
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.FuncMenuManager
import com.talvatia.pay.saas.model.CenterDialogModel
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.DateUtil
import com.talvatia.pay.saas.utils.MmkvUtil
import com.talvatia.pay.saas.views.MainDataShowView

class WorkSpaceFragment : AbsLsitFragment() {

    var binding: FragmentWorkSpaceBinding? = null
    /** The data card, once the shop's figures came back; refreshUI lists it first. */
    private var dataItem: MainPagerDataItem? = null
    override fun contentViewId(): Any {
        return R.layout.fragment_work_space
    }

    override fun initAbsBinding() {
        // Left unchanged once set; it takes absListLl from binding, which stays null until
        // initView has bound mRootView.
        absBinding ?: run {
            absBinding = binding?.absListLl
        }
    }

    override fun initView() {
        mRootView?.let {
            // Bound once, before super.initView(), so later calls reuse the same binding.
            if (binding == null) {
                binding = FragmentWorkSpaceBinding.bind(it)
            }
        }
        super.initView()
        flag = "700400000000"
        binding?.editFuncTv?.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            startActivity(FuncManagerActivity::class.java)
        }
        loadHomeData()
    }

    /** The data card's figures (the period and basis the data settings keep), then the list again. */
    private fun loadHomeData() {
        DataManager.getInstance().getHomePageDataPayReceipt(MmkvUtil.get("cache_home_data_query", "")) {
            // The request can finish after the fragment is gone, and isAlive stops it touching the
            // list then.
            if (!isAlive) return@getHomePageDataPayReceipt
            // A null result still yields a card, with an empty list; the card's select callback
            // refetches with whatever query is cached at that moment.
            dataItem = MainPagerDataItem(Pair("", it.obj ?: listOf()), object : MainDataShowView.SelectCallBack {
                override fun callBack() = loadHomeData()
            })
            refreshUI()
        }
    }

    /** 48: the home data was edited (items, settings, explanation); 69: the list was pulled to refresh. */
    override fun onEventMainThread(message: BaseMessage?) {
        super.onEventMainThread(message)
        if (message?.what == 48 || message?.what == 69) loadHomeData()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            val model = LoginCtrl.getInstance().userModel

            // No notice check runs for OEM merchant types or when there is no user model.
            if (null != model && !model.isMerTypeOEM) {
                queryCenterDialogData()
            }
        }
    }

    override fun refreshUI() {
        if (!isAlive) return
        // Rebuilt from scratch each time; until the first home data result, dataItem is null and
        // listOfNotNull leaves only the report card and banner on top.
        itemLists.clear()
        // Groups appear in funcMap's key order, limited to workPlaceGroupSet and skipped when
        // missing or empty.
        for (key in FuncMenuManager.funcMap.keys) {
            if (MenuId.workPlaceGroupSet.contains(key)) {
                val funcItems = FuncMenuManager.funcMap.get(key)
                if (funcItems != null && funcItems.size>0) {
                    itemLists.add(
                        FuncMenuItem(
                            MenuId.menuTitleMap[key],
                            funcItems
                        )
                    )
                }
            }
        }

        // Visibility depends only on the function groups, so it is decided before the header cards
        // are added, which would always make the list non-empty.
        if (itemLists.isNotEmpty()) {
            binding?.homePageShowFuncRl?.visibility = View.VISIBLE
        } else {
            binding?.homePageShowFuncRl?.visibility = View.GONE
        }
        // Above the functions: the data card, the report card and the banner.
        itemLists.addAll(0, listOfNotNull(dataItem, MainAnnualReportItem(), MainPengBannerItem()))
        finshRefresh()
    }
    private fun queryCenterDialogData() {
        DataManager.getInstance().loadDecorationData(
            DataConstants.DecorationData.CENTER_DIALOG_INFO,
            false,
            true
        ) {
            if (!isAlive) return@loadDecorationData
            if (it.success) {
                if (null != it.obj) {
                    // obj is cast unchecked to a list of CenterDialogModel.
                    val list = it.obj as MutableList<CenterDialogModel>

                    val showList = mutableListOf<CenterDialogModel>()
                    for (model in list) {
                        // Only workbench entries for which needShow() holds are shown, and each
                        // one gets the current date in lastShowDate.
                        if (model.bannerType == "workbench") {
                            if (model.needShow()){
                                model.lastShowDate=DateUtil.getCurrentDate2()
                                showList.add(model)
                            }
                        }
                    }
                    if (showList.isNotEmpty()){
                        // The whole list, with the new dates, is written back to the cache only
                        // when at least one notice is shown.
                        DataManager.getInstance().updateDecorationDataCache(list)
                        CenterNoticeDialog(requireActivity(), showList).show(mRootView)
                    }
                }
            }
        }
    }
}
