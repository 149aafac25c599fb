/*
 * An Android settings screen that shows one fragment, chosen from its "type" extra or its routed
 * action, under a title bar; the language type instead opens a dialog over an empty container.
 * onCreate injects route fields, builds the views and fragment in initView, and only then wires
 * listeners, so the listeners attach only when the device fragment was created. Each onResume
 * posts a delayed rebuild of the device item list into that fragment. The sync actions share one
 * loading dialog that is shown before a request and dismissed in its callback. isUploading makes
 * the back button finish the screen only once.
 */
package com.talvatia.pay.saas.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.talvatia.pay.baselibrary.util.AppGlobals
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.device.help.TicketPrintHelps
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.config.SettingConst
import com.talvatia.pay.saas.config.item.BaseItem
import com.talvatia.pay.saas.config.item.TitleCustomItem
import com.talvatia.pay.saas.config.item.TitleItem
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.dialog.LanguageSwitchDialog
import com.talvatia.pay.saas.fragment.config.AboutUsFragment
import com.talvatia.pay.saas.fragment.config.AccountSetFragment
import com.talvatia.pay.saas.fragment.config.FirstLevelConfigFragment
import com.talvatia.pay.saas.fragment.config.TQSettingFragment
import com.talvatia.pay.saas.fragment.config.TicketConfigFragment
import com.talvatia.pay.saas.fragment.heavyMeal.SelectVisibleTableFragment
import com.talvatia.pay.saas.listener.Callback
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.DeskStateManager
import com.talvatia.pay.saas.manager.ProductSyncManager
import com.talvatia.pay.saas.route.FyRoute
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.translate.I18nUtils

import java.util.ArrayList

import kotlin.jvm.JvmStatic

@Route(path = "/setting/activity")
class MoreSetActivity : BaseActivity(), SettingConst.SystemConfigType {

    var backIv: ImageView? = null
    var titleTv: TextView? = null
    var titleBarRl: View? = null
    @JvmField
    var routeAction = ""
    /**
     * Starts as about-us, is replaced by the "type" extra, and then selects the fragment, the
     * title and the back-key handling.
     */
    var nowType = "TYPE_ABOUT_US"
    /**
     * Set after finish() in onBackAction so that repeated back taps call finish() only once;
     * onStart clears it again.
     */
    var isUploading = false
    private var accountSetFragment: AccountSetFragment? = null
    private var aboutUsFragment: AboutUsFragment? = null
    private var firstLevelConfigFragment: FirstLevelConfigFragment? = null
    private var ticketConfigFragment: TicketConfigFragment? = null
    override fun onStart() {
        super.onStart()
        isUploading = false
    }

    override fun initViews() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView, which reads routeAction.
        FyRoute.inject(this)
        setContentView(R.layout.activity_more_set)
        initView()
        // The light title bar applies only on the mobile POS build for a logged-in user who is not
        // a cashier; with no user, the default styling stays.
        if (LMAppConfig.isPosProjectForMoblie()) {
            val userModel = LoginCtrl.getInstance().userModel
            if (userModel != null) {
                if (!userModel.isCashierRole) {
                    titleBarRl?.setBackgroundColor(Color.WHITE)
                    titleTv?.setTextColor(ContextCompat.getColor(this, R.color.color_c12))
                    backIv?.setImageResource(R.mipmap.icon_black_back_1)
                    HiStatusBar.setStatusBar(this, true, Color.WHITE, false)
                }
            }
        }
        setListener()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so values such as the printer count are rebuilt each time the
        // screen returns to the foreground.
        initData()
    }

    /**
     * Assigned only by initData in device mode; in any other mode it stays null and the fragment
     * is never updated.
     */
    private var currentTitleItem: TitleItem? = null
    private fun setListener() {
        firstLevelConfigFragment?.setOnItemClickListener { baseRecycleViewAdapter, data -> showSecondDialog(data!!) }
        // Maps sync-button keys to actions: "002" syncs products, "009" syncs shop info, "010"
        // syncs desks; other keys do nothing.
        firstLevelConfigFragment?.setOnSyncBtnListener { data ->
            when (data.itemKey) {
                "002" -> syncProduct()
                "009" -> syncShopInfo()
                "010" -> syncDeskInfo()
            }
        }
    }

    /**
     * Handles only itemType 1; items of other types are ignored, and unknown keys with type 1 show
     * an "unsupported" toast.
     */
    private fun showSecondDialog(data: BaseItem<*>) {
        when (data.itemType) {
            1 -> when (data.itemKey) {
                "005001" -> DeviceInfoActivity.actionStart(
                    this,
                    data.itemKey,
                    data.title
                )
                "005003_net" -> DeviceInfoActivity.actionStart(
                    this,
                    data.itemKey,
                    I18nUtils.getString(R.string.hou_chu_da_yin_ji_bao_han_yun_da_yin)
                )
                "005cloud" -> DeviceInfoActivity.actionStart(
                    this,
                    data.itemKey,
                    I18nUtils.getString(R.string.yun_da_yin_ji)
                )
                "009027" -> SelectVisibleTableFragment.newInstance()
                    .showNow(supportFragmentManager, "SELECT_DESK_HIDE")
                else -> toast(I18nUtils.getString(R.string.zan_bu_zhi_chi))
            }
        }
    }

    private fun initData() {
        // The Handler uses the looper of the calling thread, which is the main thread in onResume,
        // and runs the body 200 ms later.
        Handler().postDelayed({
            val userModel = LoginCtrl.getInstance().userModel
            var isLightBusi = false
            if (userModel != null) {
                val userModel1 = LoginCtrl.getInstance().userModel
                // True only on the phone POS build when the user has the light or desk business
                // flag.
                if (LMAppConfig.isPhonePosProject() && (userModel1.isLightBusi || userModel1.isDeskBusi)) {
                    isLightBusi = true
                }
            }
            if (nowType == "TYPE_DEVICE") {
                val topTitleItem = TitleItem(I18nUtils.getString(R.string.she_bei_guan_li), "005")
                val itemList = ArrayList<BaseItem<*>>()
                // The kitchen-printer entry is added only for such users and only outside the
                // retail app.
                if (isLightBusi && !LMAppConfig.isRetailApp()) {
                    itemList.add(
                        TitleCustomItem(
                            I18nUtils.getString(R.string.hou_chu_da_yin_ji_bao_han_yun_da_yin),
                            "005003_net"
                        )
                    )
                }
                if (AppGlobals.isShowTicketPrinter()) {
                    val tItem = TitleCustomItem(
                        I18nUtils.getString(R.string.xiao_piao_da_yin_ji),
                        "005001"
                    )
                    // Stores the usable ticket-printer count as text, so a count of 2 becomes "2".
                    tItem.itemValue = "" + TicketPrintHelps.getTicketPrintCanUseNum()
                    itemList.add(tItem)
                }
                topTitleItem.itemValue = itemList
                currentTitleItem = topTitleItem
            }
            if (currentTitleItem != null) {
                firstLevelConfigFragment?.updata(currentTitleItem!!.itemValue as List<BaseItem<*>>?, currentTitleItem!!)
            }
            ticketConfigFragment?.onResumeCommon()
        }, 200)

    }

    private fun initView() {
        backIv = findViewById(R.id.backIv)
        backIv?.setOnClickListener {
            onBackAction()
        }
        titleTv = findViewById(R.id.titleTv)
        titleBarRl = findViewById(R.id.titleBarRl)
        // An extra stored with a null value still passes hasExtra; getStringExtra then returns
        // null, and toString() turns it into "null", which falls to the account branch.
        // actionStart(context, null) takes this path.
        if (intent.hasExtra("type")) {
            nowType = intent.getStringExtra("type").toString()
        }

        // Either the routed action or a type equal to this code switches the screen to device
        // management.
        if ("700401060000" == routeAction || nowType == "700401060000") {
            nowType = "TYPE_DEVICE"
        }
        val transaction = supportFragmentManager.beginTransaction()

        when (nowType) {
            "TYPE_ABOUT_US" -> {
                aboutUsFragment = AboutUsFragment()
                transaction.replace(R.id.moreSetFragmentRl, aboutUsFragment!!)
                titleTv?.text = I18nUtils.getString(R.string.guan_yu_wo_men)
            }
            "TYPE_LANGUAGE" -> {
                titleTv?.text = I18nUtils.getString(R.string.yu_yan_she_zhi)
                // Commits an empty transaction and returns early, so no fragment is placed and the
                // language dialog shows over the empty container.
                transaction.commitAllowingStateLoss()
                LanguageSwitchDialog.show(this)
                return
            }
            "TYPE_DEVICE" -> {
                firstLevelConfigFragment = FirstLevelConfigFragment()
                transaction.replace(R.id.moreSetFragmentRl, firstLevelConfigFragment!!)
                titleTv?.text = I18nUtils.getString(R.string.she_bei_guan_li)
            }
            "TYPE_TQ_BASIC" -> {
                val tqSettingFragment = TQSettingFragment.newInstance()
                transaction.replace(R.id.moreSetFragmentRl, tqSettingFragment)
                titleTv?.text = I18nUtils.getString(R.string.ji_chu_she_zhi)
            }
            else -> {
                accountSetFragment = AccountSetFragment()
                transaction.replace(R.id.moreSetFragmentRl, accountSetFragment!!)
                titleTv?.text = I18nUtils.getString(R.string.zhang_hao_xin_xi)
            }
        }
        // commitAllowingStateLoss lets the commit go ahead even if the activity state has already
        // been saved.
        transaction.commitAllowingStateLoss()
    }

    /**
     * For the listed types, back closes the screen once and returns false; for every other type it
     * defers to the base class.
     */
    override fun onBackAction(): Boolean {
        when (nowType) {
            "TYPE_TICKET", "TYPE_TQ_BASIC", "TYPE_LANGUAGE", "TYPE_GOODS", "TYPE_DESK", "TYPE_SHOP", "TYPE_DEVICE" -> if (!isUploading) {
                finish()
                isUploading = true
            }
            else -> return super.onBackAction()
        }
        return false
    }

    private fun syncProduct() {
        // Refuses to start while ProductSyncManager reports a sync in progress and tells the user
        // instead.
        if (ProductSyncManager.getInstance().isSync) {
            toast(I18nUtils.getString(R.string.toast_product_is_sync))
            return
        }
        // SyncProductCallback reports the result as a toast.
        DialogUtils.updateProduct(activity as Activity?, true, SyncProductCallback())
    }

    private fun syncShopInfo() {
        // The dialog is dismissed in the callback on both the success and the failure paths.
        ActivityManager.getInstance().showDialog()
        DataManager.getInstance().syncShopInfo(false, true, false) { status ->
            if (status.success) {
                toast(I18nUtils.getString(R.string.tong_bu_men_dian_shu_ju_cheng_gong_i))
            } else {
                ActivityManager.getInstance().handleHttpError(status)
            }
            ActivityManager.getInstance().dismissDialog()
        }
    }

    private fun syncDeskInfo() {
        ActivityManager.getInstance().showDialog()
        DataManager.getInstance().loadDeskArea(true) { status ->
            if (status.success) {
                //更新缓存
                DeskStateManager.getInstance().refreshAllDesk(false)
                toast(I18nUtils.getString(R.string.tong_bu_cheng_gong))
            } else {
                ActivityManager.getInstance().handleHttpError(status)
            }
            ActivityManager.getInstance().dismissDialog()
        }
    }

    /**
     * The hardware back key is always consumed here; it finishes the screen only in the language
     * and TQ basic modes, and in other modes pressing it does nothing.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (nowType == "TYPE_LANGUAGE" || nowType == "TYPE_TQ_BASIC") {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        @JvmStatic
        fun actionStart(context: Context, type: String?) {
            val intent = Intent(context, MoreSetActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    /** Tells the user how the product sync ended: success, or the server's message. */
    private class SyncProductCallback : Callback<String> {
        /**
         * On failure, the toast shows msg as given, which may be null.
         */
        override fun onCallback(success: Boolean, msg: String?, data: String?) {
            AppInfoUtils.toast(if (success) I18nUtils.getString(R.string.tong_bu_cheng_gong) else msg)
        }
    }
}
