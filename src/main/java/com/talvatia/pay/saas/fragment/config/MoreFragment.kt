/*
 * Builds the "more" screen: a menu list filtered by app-flavour flags and permission checks, and a
 * header with the shop name, account label, logo, and business-mode and secondary-category
 * selectors that save changes to the server. onViewCreated binds the views, then initData rebuilds
 * the menu at once and fills the header in a lifecycle coroutine. That coroutine picks one of
 * three account paths: merchant-level info from queryMnhInfo, an editable shop, or read-only
 * labels. Selection dialogs change the label or model first, store an undo lambda in
 * mRevertOnFail, then call saveMnhInfo or quickUpdateShopBusi. Those two methods take and clear
 * the lambda and run it only when the save fails. onResume and event 28 refresh the header again.
 */
package com.talvatia.pay.saas.fragment.config

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.dialog.models.MoreItemModel
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.CustomApplicaiton
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.MnhInfoFragment
import com.talvatia.pay.saas.activity.TestActivity
import com.talvatia.pay.saas.adapter.MoreRvAdapter
import com.talvatia.pay.saas.constants.AppConst
import com.talvatia.pay.saas.constants.ProductConst
import com.talvatia.pay.saas.data.ConstHelps
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.fragment.BaseFragment
import com.talvatia.pay.saas.fragment.product.SelectFragment
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.DownloadManager
import com.talvatia.pay.saas.model.KeyValueModel
import com.talvatia.pay.saas.model.MchntInfoModel
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.permission.AppPermissionHelps
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.FileUtils
import com.talvatia.pay.saas.utils.RoundedBackgroundSpan
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.pay.ui.utils.DisplayUtil

import kotlin.coroutines.resume

import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 更多页面
 */
class MoreFragment : BaseFragment() {

    /**
     * Header logo. Glide loads it with a circle crop in initData and again after a successful
     * saveMnhInfo, using the app logo as placeholder and default_head on error.
     */
    private var shopImageIv: ImageView? = null

    /**
     * Shows the shop or merchant name after a rounded prefix tag built by getShopNameSpan.
     * updateShopInfoView and a successful saveMnhInfo write it.
     */
    private var shopNameTv: TextView? = null

    /**
     * Account line: "account" text plus cashierId, followed by a role tag from getAccountNameSpan.
     */
    private var shopPeopleTv: TextView? = null
    private var moreRv: RecyclerView? = null
    /**
     * Business-mode label. Its tag holds the current business-mode value and is cast to String
     * when the selection dialog preselects an entry, so only String values may be stored there.
     */
    private var shopBusiTv: TextView? = null
    /**
     * Secondary-category label. Its tag holds the current category value, which
     * selectSecondClassisDialog casts to String for preselection.
     */
    private var excondClassBusiTv: TextView? = null
    /**
     * Created once and kept across view recreation. It is built around dataList, the same list
     * that initData clears, refills and passes to setData.
     */
    private var mMoreAdapter: MoreRvAdapter? = null
    override fun contentViewId(): Any {
        return R.layout.fragment_more
    }


    override fun initView() {
    }

    /**
     * initViews must run before initData. initData writes to the bound views and skips the whole
     * menu rebuild if mMoreAdapter is still null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initData()
        setListener()
    }

    /**
     * Binds the header views and the list. Note that editIv is looked up by R.id.editTv.
     */
    private fun initViews() {
        shopImageIv = findViewById(R.id.shopImageIv)
        shopNameTv = findViewById(R.id.shopNameTv)
        shopPeopleTv = findViewById(R.id.shopPeopleTv)
        moreRv = findViewById(R.id.moreRv)
        editIv = findViewById(R.id.editTv)
        excondClassBusiTv = findViewById(R.id.excondClassBusiTv)
        shopBusiTv = findViewById(R.id.shopBusiTv)
        moreRv?.layoutManager = LinearLayoutManager(activity)
        // Reuses an existing adapter, so a second view creation keeps the same adapter and the
        // same dataList instance.
        if (mMoreAdapter == null) {
            mMoreAdapter = MoreRvAdapter(activity, dataList, R.layout.item_layout_more_item)
        }
        moreRv?.adapter = mMoreAdapter

    }

    private fun setListener() {


    }

    private fun openTestActivity(fragment: MoreFragment, view: View) {
        var intent = Intent();
        intent.setClass(fragment.requireActivity(), TestActivity::class.java)
        fragment.startActivity(intent)
    }


    /**
     * Snapshot of the logged-in user from LoginCtrl, reloaded in initData and updateShopInfoView.
     * saveMnhInfo writes fields into it and hands it back to LoginCtrl to persist.
     */
    var mUserModel: UserModel? = null

    // 连锁品牌
    var mMnhInfoFragment: MnhInfoFragment? = null

    // 经营模式列表
    var busiModelList: MutableList<KeyValueModel> = mutableListOf()

    /**
     * Merchant info from queryMnhInfo. It is set only on the merchant-level path, and null there
     * when the query fails. While it is null, the business-mode confirm callback returns without
     * saving.
     */
    var mMchntInfoModel: MchntInfoModel? = null

    /**
     * Backing list for the secondary-category dialog, cleared and refilled each time the dialog
     * opens.
     */
    var mSecCategoryList: MutableList<KeyValueModel> = mutableListOf()

    /**
     * Single pending undo for the next save. Selection callbacks set it just before saving.
     * saveMnhInfo and quickUpdateShopBusi copy it, null the field and run the copy only on
     * failure. The merchant secondary-category path chains onto the label restore set by
     * selectSecondClassisDialog, so a failure undoes both.
     */
    private var mRevertOnFail: (() -> Unit)? = null

    /**
     * Edit button for merchant info. It is shown only after queryMnhInfo returns a model and
     * hidden in every other case.
     */
    var editIv: ImageView? = null

    /**
     * Declared nullable but starts as an empty list. initData only rebuilds the menu while it and
     * the adapter are both non-null.
     */
    var dataList: MutableList<MoreItemModel>? = mutableListOf()


    /**
     * Rebuilds the menu synchronously, resets the header labels, then resolves the header in a
     * coroutine. Running it again (event 28) fully re-applies both parts.
     */
    private fun initData() {

        mUserModel = LoginCtrl.getInstance().getUserModel()
        var merLogo = mUserModel?.merLogo

        dataList?.let { dataList ->
            mMoreAdapter?.let {
                // Clearing first keeps a repeated initData from appending duplicate entries.
                dataList.clear()
                // Check-in entry: this permission check must pass and the app must be phone POS or
                // retail.
                if (AppPermissionHelps.actionCheckPermission(700412060000L)) {
                    //签到、 考勤
                    if (LMAppConfig.isPhonePosProject() || LMAppConfig.isRetailApp()) {
                        dataList.add(
                            MoreItemModel(
                                I18nUtils.getString(R.string.kao_qin_da_ka),
                                "TYPE_CHECK_IN",
                                R.mipmap.icon_check_in
                            )
                        )
                    }
                }
                // The shop, goods and table entries are only built when the app is none of phone
                // POS, retail and ZZTQ. Example: a non-desk, non-stock app gets shop settings and
                // goods settings; a desk app without permission "50160401" gets none of the three.
                if (!LMAppConfig.isPhonePosProject() && !LMAppConfig.isRetailApp() && !LMAppConfig.isZZTQProject()) {
                    //商店设置
                    if (!LMAppConfig.isStockProject()) {
                        //进销存屏蔽
                        if (!LMAppConfig.isDeskProject() || AppPermissionHelps.actionCheckPermission("50160401")) {
                            dataList.add(
                                MoreItemModel(
                                    I18nUtils.getString(R.string.tong_yong_she_zhi),
                                    "TYPE_SHOP",
                                    R.mipmap.icon_shop_setting
                                )
                            )
                        }
                    }
                    // In a stock project the goods entry keeps the type TYPE_GOODS but shows the
                    // ji_chu_she_zhi label, and there is no shop entry.
                    if (!LMAppConfig.isDeskProject() || AppPermissionHelps.actionCheckPermission("50160401")) {
                        //商品设置
                        dataList.add(
                            MoreItemModel(
                                if (LMAppConfig.isStockProject()) I18nUtils.getString(R.string.ji_chu_she_zhi) else I18nUtils.getString(
                                    R.string.shang_pin_she_zhi
                                ), "TYPE_GOODS", R.mipmap.icon_product_setting
                            )
                        )
                    }

                    // The table entry needs both the desk flavour and the permission, so a
                    // non-stock desk app with the permission gets shop, goods and table entries.
                    if (LMAppConfig.isDeskProject() && AppPermissionHelps.actionCheckPermission("50160401")) {
                        //桌台设置
                        dataList.add(
                            MoreItemModel(
                                I18nUtils.getString(R.string.table_setting),
                                "TYPE_DESK",
                                R.mipmap.icon_table_setting
                            )
                        )
                    }
                }

                // OEMKM and ZZTQ apps have no language entry.
                if (!LMAppConfig.isOEMKMApp() && !LMAppConfig.isZZTQProject()) {
                    dataList.add(
                        MoreItemModel(
                            I18nUtils.getString(R.string.yu_yan_she_zhi),
                            "TYPE_LANGUAGE",
                            R.mipmap.icon_language_setting
                        )
                    )
                }
                // ZZTQ apps get their own basic-settings and table entries, with the type keys
                // TYPE_TQ_BASIC and TYPE_TQ_TABLE.
                if (LMAppConfig.isZZTQProject()) {
                    //基础设置
                    dataList.add(
                        MoreItemModel(
                            I18nUtils.getString(R.string.ji_chu_she_zhi),
                            "TYPE_TQ_BASIC",
                            R.mipmap.icon_device_setting
                        )
                    )
                    dataList.add(
                        MoreItemModel(
                            I18nUtils.getString(R.string.table_setting),
                            "TYPE_TQ_TABLE",
                            R.mipmap.icon_table_setting
                        )
                    )
                }
                //账号信息
                dataList.add(
                    MoreItemModel(
                        I18nUtils.getString(R.string.zhang_hao_xin_xi),
                        "TYPE_ACCOUNT",
                        R.mipmap.icon_acount_info
                    )
                )
                //结算账户
                if (mUserModel?.isStockRole() == false && mUserModel?.isRealCashierRole() == false && mUserModel?.isAreaRole() == false &&
                    mUserModel?.isGoodsTypeLimit() == false
                ) {
                    // The role checks compare with "== false", so a null mUserModel fails them and
                    // hides the settlement entry. All four roles must be false before the
                    // mobile-POS and permission checks apply.
                    if (LMAppConfig.isPosProjectForMoblie() && AppPermissionHelps.actionCheckPermission(701103000000L)) {
                        dataList.add(
                            MoreItemModel(
                                I18nUtils.getString(R.string.jie_suan_zhang_hu),
                                "TYPE_SETTLEMENT_ACCOUNT",
                                R.mipmap.icon_zhanghu_balance
                            )
                        )
                    }
                }

                //关于我们
                dataList.add(
                    MoreItemModel(
                        I18nUtils.getString(R.string.guan_yu_wo_men),
                        "TYPE_ABOUT_US",
                        R.mipmap.icon_about_us
                    )
                )
                // Passes the same list instance the adapter was built with.
                it.setData(dataList)
            }
        }
        // Resets the header before the asynchronous branch so values from an earlier run do not
        // linger on the paths that don't rewrite them.
        excondClassBusiTv?.visibility = View.GONE
        excondClassBusiTv?.text = ""
        editIv?.visibility = View.GONE
        shopBusiTv?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        // lifecycleScope is cancelled when the fragment is destroyed, which also cancels a pending
        // queryMnhInfo. It dispatches on the main thread, so views can be touched directly.
        // return@run only leaves the run block, so the logo load below always executes.
        lifecycleScope.launch {
            run {
                // Stock and OEMKM apps: the business label becomes INVISIBLE (its space is kept)
                // and the secondary label is hidden.
                if (LMAppConfig.isStockProject() || LMAppConfig.isOEMKMApp()) {
                    shopBusiTv?.visibility = View.INVISIBLE
                    excondClassBusiTv?.visibility = View.GONE
                    return@run
                }
                // Apps that are not mobile POS, and retail apps, keep whatever labels exist but
                // without click handlers or drop-down arrows.
                if (!LMAppConfig.isPosProjectForMoblie() || LMAppConfig.isRetailApp()) {
                    excondClassBusiTv?.setOnClickListener(null)
                    shopBusiTv?.setOnClickListener(null)
                    shopBusiTv?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    excondClassBusiTv?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    return@run
                }

                // The merchant-level path applies only when the account has no shopId. Accounts
                // with a shopId and permission take the editable shop path; all others fall to the
                // read-only branch.
                if (TextUtils.isEmpty(mUserModel?.shopId) && (mUserModel?.isMchntLevelRole() == true)) {
                    //商户级账号：查询并设置连锁品牌信息
                    isShopInfo = false
                    // Suspends until the store-info callback arrives. The result is null on
                    // failure or when the payload is not a MchntInfoModel.
                    val model = queryMnhInfo()
                    if (model != null) {
                        mUserModel?.mchntBusi = model.busiModel
                        mMchntInfoModel = model
                        shopBusiTv?.text = ConstHelps.getBusiStr(model.busiModel)
                        // The tag drives preselection in the business-mode dialog and is refreshed
                        // after each successful save.
                        shopBusiTv?.tag = model.busiModel
                        shopBusiTv?.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.mipmap.icon_more_down,
                            0
                        )
                        excondClassBusiTv?.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.mipmap.icon_more_down,
                            0
                        )
                        // Text and visibility are set here, then visibility is decided again just
                        // below by NEED_SELECT_SEC_CATEGORY.
                        excondClassBusiTv?.text = I18nUtils.getString(R.string.er_lei_jing_ying_lei_mu_b) + ConstHelps.getCategoryMapName(model.alipaySecCategory)
                        excondClassBusiTv?.visibility = View.VISIBLE
                        editIv?.visibility = View.VISIBLE
                        // Replaces the user's logo so the Glide load after the run block shows the
                        // server's logo.
                        merLogo = model.merLogo
                        // NEED_SELECT_SEC_CATEGORY is nullable. "== true" treats a null list the
                        // same as "not contained", so the label is hidden in that case.
                        if (AppConst.BusiModel.NEED_SELECT_SEC_CATEGORY?.contains(model.busiModel) == true) {
                            excondClassBusiTv?.visibility = View.VISIBLE
                        } else {
                            excondClassBusiTv?.visibility = View.GONE
                        }
                        // Business-mode picker: builds the options, preselects the current value
                        // from the label's tag, and on confirm edits the merchant info in place
                        // and saves it.
                        shopBusiTv?.setOnClickListener {
                            if (ClickUtils.isFastDoubleClick()) {
                                return@setOnClickListener
                            }
                            val fragment =
                                SelectFragment.newInstance(false, I18nUtils.getString(R.string.qing_xuan_ze_jing_ying_mo_shi))
                            busiModelList.clear()
                            if (busiModelList.isEmpty()) {
                                // Each option's key is the display string and its value the raw
                                // code. Codes "2" and "3" also get an explanatory content string.
                                val list = AppConst.BusiModel.getSelectList(LMAppConfig.isQsbApp())
                                list.forEach {
                                    busiModelList.add(KeyValueModel(ConstHelps.getBusiStr(it), it)
                                        .apply {
                                            when (it) {
                                                "2" ->
                                                    this.content =
                                                        I18nUtils.getString(R.string.cha_lou_qi_pai_ye_tai_jian_yi_xuan_gai_mo_shi)
                                                "3" -> {
                                                    this.content = I18nUtils.getString(R.string.bu_tui_jian_dma_shang_xia_xian_dyong_zhong_can_zai_sphou_tai_pei_zhi_qu_yu_xian_fu)
                                                }
                                            }
                                        })

                                }
                            }
                            // Preselects the entries whose value equals the tag. With no tag,
                            // nothing is preselected.
                            val selectLists: MutableList<KeyValueModel> = mutableListOf()
                            if (shopBusiTv?.tag != null) {
                                val busiModel = shopBusiTv?.tag as String
                                for (bean in busiModelList) {
                                    if (bean.value == busiModel) {
                                        selectLists.add(bean)
                                    }
                                }
                            }
                            fragment.setData(busiModelList, selectLists)
                            fragment.showNow(childFragmentManager, "select_mnh_busi")
                            // The listener is attached after showNow.
                            fragment.listener = (object :
                                SelectFragment.OnComfirmListener {
                                // Only the first selected model counts. Choosing the current value
                                // returns without a request. info is the same object as
                                // mMchntInfoModel, so the change is visible at once, and the
                                // lambda puts the old value back if the save fails.
                                override fun callback(models: List<Any>) {
                                    if (models.isNotEmpty()) {
                                        val selected = models[0] as KeyValueModel
                                        val info = mMchntInfoModel ?: return
                                        if (selected.value == info.busiModel) {
                                            return
                                        }
                                        val oldBusi = info.busiModel
                                        info.busiModel = selected.value as String
                                        mRevertOnFail = { info.busiModel = oldBusi }
                                        saveMnhInfo(info)
                                    }
                                }
                            })
                        }
                        // model here is the object stored in mMchntInfoModel on this run, so
                        // in-place business-mode changes are what the secondary list is chosen
                        // from.
                        excondClassBusiTv?.setOnClickListener {
                            if (ClickUtils.isFastDoubleClick()) {
                                return@setOnClickListener
                            }

                            selectSecondClassisDialog(model.busiModel, secClassCallback = { secClassBusi ->
                                mMchntInfoModel?.let { info ->
                                    val oldSec = info.alipaySecCategory
                                    // Chains the label restore that selectSecondClassisDialog set
                                    // just before this callback, so a failed save restores both
                                    // the model field and the label.
                                    val prev = mRevertOnFail
                                    info.alipaySecCategory = secClassBusi
                                    mRevertOnFail = { info.alipaySecCategory = oldSec; prev?.invoke() }
                                    saveMnhInfo(info)
                                }
                            })

                        }
                        // Opens MnhInfoFragment for full editing. A non-null result from its close
                        // callback is saved, and saveMnhInfo dismisses the dialog on success. This
                        // path sets no undo lambda of its own.
                        editIv?.setOnClickListener {// 修改品牌信息
                            if (ClickUtils.isFastDoubleClick()) {
                                return@setOnClickListener
                            }
                            mMnhInfoFragment = MnhInfoFragment.newInstance(model)
                            mMnhInfoFragment?.setCloseCallBack { updateModel ->
                                updateModel?.let { saveMnhInfo(it) }
                            }
                            mMnhInfoFragment?.showNow(
                                this@MoreFragment.childFragmentManager,
                                "select_mnh"
                            )
                        }
                    } else {
                        // Query failed: no edit button, no merchant info, and an empty business
                        // label.
                        editIv?.visibility = View.GONE
                        mMchntInfoModel = null
                        shopBusiTv!!.text = ""
                    }
                } else if (!TextUtils.isEmpty(mUserModel?.shopId) && AppPermissionHelps.actionCheckPermission(700401010000L)) {
                    shopBusiTv!!.text = ConstHelps.getBusiStr(mUserModel?.busiModel)
                    // true makes the secondary-category dialog compare against
                    // mUserModel.secBusiModel.
                    isShopInfo = true
                    //门店可以修改经营模式和优势类目

                    //经营模式设置
                    shopBusiTv?.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.mipmap.icon_more_down,
                        0
                    )
                    shopBusiTv?.setOnClickListener {
                        if (ClickUtils.isFastDoubleClick()) {
                            return@setOnClickListener;
                        }
                        // The third callback argument is the chosen business mode. It is saved
                        // with an empty secondary category, which makes quickUpdateShopBusi hide
                        // the secondary label on success.
                        DialogUtils.showBusiDialog(
                            requireActivity(),
                            false,
                            false
                        ) { _, _, busi ->
                                quickUpdateShopBusi(busi, "")
                            }
                    }
                    excondClassBusiTv?.setOnClickListener {
                        if (ClickUtils.isFastDoubleClick()) {
                            return@setOnClickListener
                        }

                        // Saves the chosen category together with the user's current business
                        // mode.
                        selectSecondClassisDialog(
                            mUserModel!!.busiModel, secClassCallback = {
                                quickUpdateShopBusi(mUserModel!!.busiModel, it)
                            })

                    }
                    // The secondary label is shown only for business mode "12" with a secBusiModel
                    // from that mode's list. Otherwise its click handler is removed and the label
                    // hidden.
                    if ("12" == mUserModel?.busiModel
                        && mUserModel?.secBusiModel in AppConst.SecBusiModel.getBusiModel_12_SendBusi_list()
                    ) {
                        excondClassBusiTv?.tag = mUserModel?.secBusiModel
                        excondClassBusiTv?.text =
                            I18nUtils.getString(R.string.er_lei_jing_ying_lei_mu_b) + ConstHelps.getCategoryMapName(
                                mUserModel?.secBusiModel
                            )
                        excondClassBusiTv?.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.mipmap.icon_more_down,
                            0
                        )
                        excondClassBusiTv?.visibility = View.VISIBLE
                    } else {
                        excondClassBusiTv?.setOnClickListener(null)
                        excondClassBusiTv?.visibility = View.GONE
                    }
                } else {
                    // Every other account gets a plain, non-clickable business label.
                    shopBusiTv!!.text = ConstHelps.getBusiStr(mUserModel?.busiModel)
                    excondClassBusiTv?.setOnClickListener(null)
                    shopBusiTv?.setOnClickListener(null)
                    shopBusiTv?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    excondClassBusiTv?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
            // Runs after every branch of run. merLogo is either the user's logo or the one from
            // queryMnhInfo. Using the application context ties the Glide request to the app rather
            // than the fragment.
            shopImageIv?.let {
                Glide.with(CustomApplicaiton.applicaiton).load(merLogo).dontAnimate().fitCenter().circleCrop()
                    .placeholder(CustomApplicaiton.appLogo).error(R.mipmap.default_head)
                    .into(it)
            }
        }
    }

    /**
     * Delivered on the main thread. Message 28 rebuilds both the menu and the header through
     * initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(message: BaseMessage) {
        super.onEventMainThread(message)
        when (message.what) {
            28 -> {
                initData()
            }
        }
    }

    /**
     * Tells selectSecondClassisDialog which stored value to compare a choice against. It is set on
     * the merchant-level and editable-shop paths of initData.
     */
    var isShopInfo = true


    /**
     * 获取连锁品牌信息
     */
    suspend fun queryMnhInfo(): MchntInfoModel? = suspendCancellableCoroutine { cont ->
        DataManager.getInstance().queryStoreInfo { status ->
            if (cont.isActive) {
                cont.resume(if (status.success) status.obj as? MchntInfoModel else null)
            }
        }

    }

    /**
     * 接口修改连锁品牌信息
     */
    fun saveMnhInfo(model: MchntInfoModel) {
        ActivityManager.getInstance().showDialog()
        val revert = mRevertOnFail
        // Clearing the field first means a later selection cannot reuse this undo.
        mRevertOnFail = null
        DataManager.getInstance().saveStoreInfo(model) { status ->
            if (status.success) {
                this.mMchntInfoModel = model
                shopBusiTv?.tag = model.busiModel
                shopBusiTv?.text = ConstHelps.getBusiStr(model.busiModel)
                excondClassBusiTv?.tag = model.alipaySecCategory
                excondClassBusiTv?.text = I18nUtils.getString(R.string.er_lei_jing_ying_lei_mu_b) + ConstHelps.getCategoryMapName(model.alipaySecCategory)
                // Same visibility rule for the secondary label as in initData.
                if (AppConst.BusiModel.NEED_SELECT_SEC_CATEGORY?.contains(model.busiModel) == true) {
                    excondClassBusiTv?.visibility = View.VISIBLE
                } else {
                    excondClassBusiTv?.visibility = View.GONE
                }
                shopNameTv?.text = getShopNameSpan(model.mchntShopName)
                shopImageIv?.let {
                    Glide.with(CustomApplicaiton.applicaiton).load(model.merLogo)
                        .dontAnimate()
                        .fitCenter().circleCrop()
                        .placeholder(CustomApplicaiton.appLogo)
                        .error(R.mipmap.default_head)
                        .into(it)
                }
                mUserModel?.merLogo = model.merLogo
                mUserModel?.mchntName = model.mchntShopName
                mUserModel?.alipaySecCategory = model.alipaySecCategory
                mUserModel?.receiptLogo = model.receiptLogo
                mUserModel?.setIsOpenBatch(model.isOpenBatch)
                mUserModel?.mchntBusi = model.busiModel
                // Queues a download of the receipt logo into the shop picture folder under the
                // logo type tag.
                DownloadManager.getInstance().addDownloadBean(mUserModel?.receiptLogo, ProductConst.ShopPicType.logo.tag, FileUtils.shopPicParent)
                // Writing the user model back to LoginCtrl and saving it lets later reads of
                // LoginCtrl see the new merchant data.
                LoginCtrl.getInstance().userModel = mUserModel
                LoginCtrl.getInstance().saveUserInfo()
                // Null unless the save came from the edit dialog path.
                mMnhInfoFragment?.dismiss()
            } else {
                revert?.invoke()
            }
            ActivityManager.getInstance().dismissDialog()
            AppInfoUtils.toast(status.msg)
        }
    }

    /**
     * Shows the secondary-category picker. Business mode "12" uses its own list; any other mode
     * uses the general list. On a new choice it updates the label, records a label undo, and hands
     * the raw value to secClassCallback, which performs the save.
     */
    private fun selectSecondClassisDialog(
        currBusi: String,
        secClassCallback: (String) -> Unit
    ) {
        var mSecBusiCategoryList = AppConst.SecBusiModel.getSelectSelectList()
        if (currBusi == "12") {
            mSecBusiCategoryList = AppConst.SecBusiModel.getBusiModel_12_SendBusi_list()
        }
        val fragment =
            SelectFragment.newInstance(false, I18nUtils.getString(R.string.qing_xuan_ze_jing_ying_lei_mu))
        // Dialog height follows the option count: 5 options give 0.7 of the screen, 4 or fewer
        // give 0.4.
        if (mSecBusiCategoryList.size > 4) {
            fragment.showHeightercentage = 0.7
        } else {
            fragment.showHeightercentage = 0.4
        }

        mSecCategoryList.clear()
        for (name in mSecBusiCategoryList) {
            mSecCategoryList.add(KeyValueModel(ConstHelps.getCategoryMapName(name), name))
        }

        val selectLists: MutableList<KeyValueModel> = mutableListOf()
        // Preselects the entry whose value matches the secondary label's tag.
        if (excondClassBusiTv?.tag != null) {
            val busiModel = excondClassBusiTv?.tag as String
            for (bean in mSecCategoryList) {
                if (bean.value == busiModel) {
                    selectLists.add(bean)
                }
            }
        }
        fragment.setData(mSecCategoryList, selectLists)
        fragment.showNow(childFragmentManager, "select_mnh_busi_category")
        fragment.listener = (object :
            SelectFragment.OnComfirmListener {
            override fun callback(models: List<Any>) {
                if (models.isNotEmpty()) {
                    val model = models[0] as KeyValueModel
                    // A choice equal to the stored value for the current path returns without
                    // touching the label or saving.
                    if (isShopInfo) {
                        if (model.value == mUserModel?.secBusiModel) {
                            return
                        }
                    } else {
                        if (model.value == mMchntInfoModel?.alipaySecCategory) {
                            return
                        }
                    }

                    // Tag and label change as soon as a choice is made, before secClassCallback
                    // saves it, and are restored if the save fails.
                    val oldTag = excondClassBusiTv?.tag
                    val oldText = excondClassBusiTv?.text
                    excondClassBusiTv?.tag = model.value
                    // While the save is pending, the label uses a format resource with the
                    // option's display key. After a successful save it is rebuilt from the
                    // category name.
                    excondClassBusiTv?.text = I18nUtils.getString(R.string.er_lei_jing_ying_lei_mu_byis, model.key)
                    // Replaces any earlier pending undo. The merchant path then chains onto this
                    // one in its callback.
                    mRevertOnFail = { excondClassBusiTv?.tag = oldTag; excondClassBusiTv?.text = oldText }
                    secClassCallback.invoke(model.value as String)
                }
            }
        })
    }

    /**
     * Saves a shop's business mode and secondary category with the same take-and-clear undo
     * handling as saveMnhInfo. On success it rereads the header from LoginCtrl; an empty secondary
     * value hides the secondary label, and a non-empty one is stored in the tag and shown.
     */
    private fun quickUpdateShopBusi(busiModelStr: String, secBusiModelStr: String) {
        ActivityManager.getInstance().showDialog()
        val revert = mRevertOnFail
        mRevertOnFail = null
        DataManager.getInstance()
            .saveShopBusi(busiModelStr, secBusiModelStr) { status ->
                if (status.success) {
                    // Refreshes the name and business label from LoginCtrl.userModel, so they show
                    // whatever that model holds after the request.
                    updateShopInfoView()
                    if (TextUtils.isEmpty(secBusiModelStr)) {
                        excondClassBusiTv?.visibility = View.GONE
                    } else {
                        excondClassBusiTv?.tag = secBusiModelStr
                        excondClassBusiTv?.text =
                            I18nUtils.getString(R.string.er_lei_jing_ying_lei_mu_b) + ConstHelps.getCategoryMapName(
                                secBusiModelStr
                            )
                        excondClassBusiTv?.visibility = View.VISIBLE
                    }
                } else {
                    revert?.invoke()
                }
                ActivityManager.getInstance().dismissDialog()
                AppInfoUtils.toast(status.msg)
            }
    }

    /**
     * Reloads mUserModel from LoginCtrl and rewrites the name and account lines. It does nothing
     * until shopNameTv is bound. Accounts with a shopId show shopName and their business mode;
     * others show mchntName.
     */
    private fun updateShopInfoView() {
        mUserModel = LoginCtrl.getInstance().userModel
        if (shopNameTv != null) {
            if (!TextUtils.isEmpty(mUserModel?.shopId)) {
                //门店显示，门店：MDxxxx 连锁总部显示 总部：MDxxxx
                shopNameTv!!.text = getShopNameSpan(mUserModel?.shopName)
                shopBusiTv!!.text = ConstHelps.getBusiStr(mUserModel?.busiModel)
            } else {
                shopNameTv!!.text = getShopNameSpan(mUserModel?.mchntName)
            }
            shopPeopleTv!!.text =
                getAccountNameSpan(I18nUtils.getString(R.string.zhang_hao_b) + mUserModel?.cashierId)
            if (mUserModel?.isRealCashierRole() == true) {
            }
        }
    }

    /**
     * 门店显示，门店：MDxxxx 连锁总部显示 总部：MDxxxx
     */
    private fun getShopNameSpan(nameText: String?): SpannableStringBuilder {
        // The prefix comes from the first check that matches, in order: storehouse, single shop,
        // has shopId, area role, merchant level. For example, a single shop with a shopId gets
        // dan_dian, not men_dian.
        val ssb: SpannableStringBuilder = SpannableStringBuilder()
        var prefixStr = ""
        mUserModel?.let {
            prefixStr = if (it.isStoreHouse()) {
                I18nUtils.getString(R.string.stock_store_house)
            } else if (it.isSingleShop()) {
                I18nUtils.getString(R.string.dan_dian)
            } else if (!TextUtils.isEmpty(it.shopId)) {
                I18nUtils.getString(R.string.men_dian)
            } else if (it.isAreaRole()) {
                I18nUtils.getString(R.string.qu_yu)
            } else if (it.isMchntLevelRole()) {
                I18nUtils.getString(R.string.zong_bu)
            } else {
                ""
            }
        }
        ssb.append(prefixStr)

        val bgColor = resources.getColor(R.color.nav_color)
        val stroke = resources.getColor(R.color.hall_order_text_color)
        val radius = DisplayUtil.dp2px(14f)
        val strokeW = DisplayUtil.dp2px(2f)
        val paddingLe = DisplayUtil.dp2px(5f)
        val paddingLi = DisplayUtil.dp2px(2f)
        val paddingRi = DisplayUtil.dp2px(3f)

        val tagSpan = RoundedBackgroundSpan(
            textColor = stroke,
            strokeWidth = 0F,
            marginLeft = paddingRi,
            paddingLeft = paddingLe,
            paddingTop = strokeW,
            paddingRight = paddingLi,
            bgColor = bgColor,
            radius = radius
        )
        // The span covers only the prefix, 0 to its length. SPAN_EXCLUSIVE_EXCLUSIVE keeps the
        // name appended next from taking on the tag styling. When there is no prefix, the range is
        // empty.
        ssb.setSpan(tagSpan, 0, prefixStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (!TextUtils.isEmpty(nameText)) {
            ssb.append(nameText)
        }
        return ssb
    }

    /**
     * 账号类型
     */
    private fun getAccountNameSpan(nameText: String): SpannableStringBuilder {
        // Here the name comes first and the role tag is appended after it. Each later role check
        // overwrites prefixStr, so the last one that matches wins. For example, an account that is
        // both cashier and stock role gets the stock label.
        val ssb: SpannableStringBuilder = SpannableStringBuilder()
        ssb.append(nameText)
        var prefixStr = ""
        if (mUserModel?.isMchntLevelRole() == true) {
            prefixStr = if (mUserModel?.isSingleShop() == true) {
                I18nUtils.getString(R.string.dan_dian_zhang_hao)
            } else {
                I18nUtils.getString(R.string.zong_dian_zhang_hao)
            }
        }

        mUserModel?.let {
            if (it.isAreaRole()) {
                prefixStr = I18nUtils.getString(R.string.qu_yu_zhang_hao)
            }
        }

        mUserModel?.let {
            if (it.isCashierRole()) {
                prefixStr = I18nUtils.getString(R.string.shou_yin_yuan_zhang_hao)
            }
        }

        mUserModel?.let {
            if (it.isShopeManger()) {
                prefixStr = I18nUtils.getString(R.string.men_dian_zhang_hao)
            }
        }

        mUserModel?.let {
            if (it.isStockRole()) {
                prefixStr = I18nUtils.getString(R.string.gong_ying_shang_zhang_hao)
            }
        }

        // Only a non-empty role tag is appended and styled, as a white rounded box with a white
        // stroke.
        if (!TextUtils.isEmpty(prefixStr)) {
            ssb.append(prefixStr)
            val radius = DisplayUtil.dp2px(10f)
            val strokeW = DisplayUtil.dp2px(1f)
            val paddingLe = DisplayUtil.dp2px(4f)
            val paddingLi = DisplayUtil.dp2px(5f)
            val paddingRi = DisplayUtil.dp2px(4f)
            val margin = DisplayUtil.dp2px(2f)

            val tagSpan = RoundedBackgroundSpan(
                strokeColor = Color.WHITE,
                strokeWidth = strokeW,
                marginLeft = margin,
                paddingLeft = paddingLi,
                paddingTop = paddingLe,
                paddingRight = paddingRi,
                bgColor = Color.WHITE,
                radius = radius
            )
            // The span starts where the name ends. For a name of length 8 and a tag of length 4,
            // it covers characters 8 to 12.
            ssb.setSpan(
                tagSpan,
                nameText.length,
                nameText.length + prefixStr.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return ssb
    }


    /**
     * Refreshes the header on every resume so that changes saved elsewhere in LoginCtrl show up. A
     * detached fragment is skipped.
     */
    override fun onResume() {
        super.onResume()
        if (isDetached) return
        updateShopInfoView()
    }
}
