/*
 * Lets a logged-in user choose manager or cashier mode, writes that choice and any passed shop
 * into the shared LoginCtrl user model, saves it, and restarts the main activity in a fresh task.
 * Callers launch it through toThere, which stores two flags and an optional ShopInfoModel as
 * extras that initViews reads back. The back key and back icon are suppressed when cached
 * scan-login info exists and the screen was not opened from the login activity. Some roles skip
 * the choice because the manager card is clicked in code.
 */
package com.talvatia.pay.saas.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import com.talvatia.pay.baselibrary.util.AppGlobals
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.CustomApplicaiton
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.cache.FyStorage
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.ActivitySelectRoleBinding
import com.talvatia.pay.saas.dialog.SystemTimeErrorDialog
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.AppSettingManager
import com.talvatia.pay.saas.model.ShopInfoModel
import com.talvatia.pay.saas.model.WxLoginInfo
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.translate.I18nUtils

/**
 * 说明: 角色选择页面  店长/店员
 *
 */
class SelectRoleActivity() : BaseActivity() {
    companion object {
        const val INTENT_FROM_HOME_PAGER: String = "intent_from_pager"
        const val INTENT_FROM_LOGIN_ACTIVITY: String = "intent_login_activity"
        @JvmOverloads
        fun toThere(activity: Context, shopModel: ShopInfoModel?, fromMainPage: Boolean, formLoginActicity: Boolean = false) {
            var intent = Intent(activity, SelectRoleActivity::class.java).apply {
                putExtra(INTENT_FROM_HOME_PAGER, fromMainPage)
                putExtra(INTENT_FROM_LOGIN_ACTIVITY, formLoginActicity)
                   shopModel?.let {
                       putExtra("_model", it)
                   }
               }
            activity.startActivity(intent)
        }
    }
    lateinit var binding: ActivitySelectRoleBinding
    var shopModel: ShopInfoModel? = null
    var fromHomePage: Boolean = false
    var fromLoginActivity = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectRoleBinding.inflate(layoutInflater)
        HiStatusBar.setStatusBar(this, true, Color.WHITE, false)
        setContentView(binding.root)
        //扫码登录进来的 隐藏返回
        if ( FyStorage.getCache<WxLoginInfo>("cache_login_vx_info") != null&&!fromLoginActivity) {
            binding.seleclRoleIvBackIv.visibility= View.INVISIBLE
        }
    }

    override fun initViews() {
        shopModel = intent.getSerializableExtra("_model") as ShopInfoModel?
        fromLoginActivity = intent.getBooleanExtra(INTENT_FROM_LOGIN_ACTIVITY, false)
        fromHomePage = intent.getBooleanExtra(INTENT_FROM_HOME_PAGER, false)
        val userModel = LoginCtrl.getInstance().userModel
        // Returning here leaves both cards without listeners, so no role can be chosen.
        if (userModel == null) {
            toast(I18nUtils.getString(R.string.deng_lu_xin_xi_you_wu_dqing_zhong_xin_deng_lu_ii))
            return
        }
        // Only when opened from the home page are the selection marks set to reflect the current
        // role; otherwise the layout defaults stay.
        if (fromHomePage) {
            if (userModel.isRealCashierRole()){
                binding.selectCashierIv.visibility = View.VISIBLE
                binding.selectManagerIv.visibility = View.GONE
            } else {
                binding.selectCashierIv.visibility = View.GONE
                binding.selectManagerIv.visibility = View.VISIBLE
            }
        }
        binding.seleclRoleIvBackIv.setOnClickListener {
            onBackAction()
        }
        binding.managerCv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            //店长不是收银员角色
            userModel.isCashierRoleForLoacl = false
            // Shop fields are copied only when a model was passed, with shopId turned into a
            // string.
            shopModel?.let {
                userModel.shopId = it.shopId.toString()
                userModel.shopName = it.shopName
                userModel.shopCode = it.shopCode
                userModel.ticket = it.ticket
            }
            SystemTimeErrorDialog.isContinueUseApp = false
            //关联店铺信息
            LoginCtrl.getInstance().userModel = userModel
            LoginCtrl.getInstance().saveUserInfo()
            // For example, a passed shop with id 12 makes shopId "12", so toMain(true) syncs shop
            // data; an empty shopId takes the other branch.
            toMain(!TextUtils.isEmpty(userModel.shopId))
        }
        binding.cashierCv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            //店员是收银员角色
            userModel.isCashierRoleForLoacl = true
            shopModel?.let {
                userModel.shopId = it.shopId.toString()
                userModel.shopName = it.shopName
                userModel.shopCode = it.shopCode
                userModel.ticket = it.ticket
            }
            SystemTimeErrorDialog.isContinueUseApp = false
            //关联店铺信息
            LoginCtrl.getInstance().userModel = userModel
            LoginCtrl.getInstance().saveUserInfo()
            toMain(!TextUtils.isEmpty(userModel.shopId))
        }
        // callOnClick runs the manager listener at once, so the activity saves the role and
        // finishes inside initViews, with the cashier card disabled first.
        if (userModel.canSelectMchntLevelRole() || userModel.isStockRole()) {
            //财务角色 下仓库员角色  直接进店长模式
            binding.cashierCv.isEnabled = false
            binding.managerCv.callOnClick()
        }
    }

    override fun onBackAction(): Boolean {
        // Only a screen reached from the login activity clears the login flag before the default
        // back action.
        if (fromLoginActivity) {
            LoginCtrl.getInstance().isLogin = false
        }
        return super.onBackAction()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //点击返回回到登录页面
            //扫码登录进来的 拦截返回
            if ( FyStorage.getCache<WxLoginInfo>("cache_login_vx_info") != null&&!fromLoginActivity) {
              // Returning false without calling onBackAction or super skips the back action for
              // this case.
              return false
            }
            return onBackAction()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Starts notifications and the main activity, finishes this screen, then starts shop syncing,
     * so the sync calls run after this activity is already finishing.
     */
    private fun toMain(loadShopData: Boolean) {
        //启动消息推送
        CustomApplicaiton.applicaiton.startNotification()
        val intent = Intent(this@SelectRoleActivity, AppGlobals.mainAct).apply {
            // CLEAR_TASK together with NEW_TASK clears the existing task, so the new main activity
            // becomes its only activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
        ActivityManager.getInstance().removeActivity(SelectShopActivity::class.java)
        finish()
        if (loadShopData) {
            DataManager.getInstance().syncShopInfo(true, false, null)
            AppSettingManager.syncData()
        } else {
            // With no shop id and a home-page origin, a progress dialog covers queryStoreInfo and
            // is dismissed in the callback whatever the status.
            if (fromHomePage) {
                //商户切店的时候 需要同步配置
                ActivityManager.getInstance().showDialog(I18nUtils.getString(R.string.huo_qu_shang_hu_xin_xi))
                DataManager.getInstance().queryStoreInfo { status->
                    ActivityManager.getInstance().dismissDialog()
                }

            }
        }
        if (fromHomePage) {
            // Drops the old main activity's entry after the new one has been started.
            ActivityManager.getInstance().removeActivity(AppGlobals.mainAct)
        }
    }


}
