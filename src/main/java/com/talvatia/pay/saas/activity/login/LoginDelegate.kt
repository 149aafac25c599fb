/*
 * Holds the login logic shared by login screens, with each delegate bound to one BaseActivity. In
 * the WeChat flow, wxLoginIngo exchanges an auth code for WxLoginInfo and keeps it in wxLoginInfo,
 * then opens either account selection or binding. wxLoginBindAccount and wxLogin then send fields
 * of that info through DataManager. loginCallBack handles results from other login paths.
 * Successful logins cache a display name and logo under "save_login_info" and bind the device to a
 * shop when a device ID exists. They end in role or shop selection, or in updateProduct, which
 * syncs products and opens the main activity.
 */
package com.talvatia.pay.saas.activity.login

import android.content.Intent
import android.text.TextUtils
import com.talvatia.pay.ability.FyAbility
import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.baselibrary.util.AppGlobals
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.CustomApplicaiton
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.activity.SelectRoleActivity
import com.talvatia.pay.saas.activity.SelectShopActivity
import com.talvatia.pay.saas.cache.FyStorage
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.listener.Callback
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.manager.UserLoginManager
import com.talvatia.pay.saas.message.UpdateMainMenuMessage
import com.talvatia.pay.saas.model.CacheLogionInfo
import com.talvatia.pay.saas.model.ShopInfoModel
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.model.WxLoginInfo
import com.talvatia.pay.saas.params.SpWxLoginParams
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.MmkvUtil
import com.talvatia.pay.translate.I18nUtils
import org.greenrobot.eventbus.EventBus

/**
 * 登陆相关业务代理类
 */
open class LoginDelegate(var activity: BaseActivity) {
    /**
     * Optional listener. When set, it receives every result passed to loginCallBack and replaces
     * this class's failure toast and HTTP error handling.
     */
    var loginCallback: LoginCallBack? = null
    /**
     * Set by wxLoginIngo or by the owning screen. Its fields fill the bind request, and wxLogin
     * caches it. When it is null, those fields are sent as null.
     */
    var wxLoginInfo: WxLoginInfo? = null
    interface LoginCallBack {
        /**
         * @param status 登录结果
         * @param isMoblieLogin true 手机登录，false 其他方式登录， 例子：收银员调用
         */
        fun login(status: HttpStatus<Any?>, isMoblieLogin: Boolean)
    }
    init {
        // Only a delegate created for ZZBLoginActivity clears the cached WeChat info when it
        // starts.
        if(activity is ZZBLoginActivity){
            FyStorage.deleteCache("cache_login_vx_info")
        }

    }
    //微信授权登录
    fun wxLoginIngo(code: String) {
        // The callback dismisses the global dialog before anything else, on both success and
        // failure.
        DataManager.getInstance().getZzbAppWxLoginInf(code) { status ->
            ActivityManager.getInstance().dismissDialog()
            if(status.success){
                wxLoginInfo = status.obj
                val info = wxLoginInfo
                // A success with a null body is treated as bad info.
                if (info == null) {
                    activity.toast(I18nUtils.getString(R.string.xin_xi_you_wu_i))
                    return@getZzbAppWxLoginInf
                }
                // Accounts that are already bound lead to SelectAccountActivity with flag true. A
                // null or empty list leads to the binding screen.
                if(!info.bindMchntList.isNullOrEmpty()){
                    SelectAccountActivity.toThere(activity,wxLoginInfo,true)
                }else{
                    BindAccountActivity.toThere(activity, wxLoginInfo)
                }
            }else{
                AppInfoUtils.toast(status.msg)
            }
        }
    }
    //微信绑定账户
    fun wxLoginBindAccount(act: String, pwd: String?,mCd: String?,callActingName:String?) {
        // The progress shown here is dismissed first thing in the callback, whatever the outcome.
        activity.showProgress();

        DataManager.getInstance().bindAccount(SpWxLoginParams().also {
            it.account=act
            it.loginKey=wxLoginInfo?.loginKey
            // Example: a checked password from BindAccountActivity gives bindType "1". A null or
            // empty pwd gives "3".
            if(!TextUtils.isEmpty(pwd)){
                it.bindType="1"
            }else{
                it.bindType="3"
            }
            it.mchntCd=mCd
            it.unionId=wxLoginInfo?.unionId
            it.key=wxLoginInfo?.bindAccountkey
            it.loginPwd=pwd
            it.openId=wxLoginInfo?.openId
        }){ status ->
            activity.dismissProgress();
            if (status.success) {
                //微信登录选择账户
                if(!"SelectAccountActivity".equals(callActingName)){
                    SelectAccountActivity.toThere(activity,wxLoginInfo,true)
                }
                activity.finish()
            } else {
                ActivityManager.getInstance().dismissDialog()
                AppInfoUtils.toast(status.msg)
            }
        }
    }
    /**
     * 登录结果处理
     */
    open fun loginCallBack(status: HttpStatus<Any?>, isMoblieLogin: Boolean) {
        // The listener runs before the success branch, so it sees the result even though this
        // method still caches data and navigates afterwards.
        ActivityManager.getInstance().dismissDialog()
        if (loginCallback != null) {
            loginCallback!!.login(status, isMoblieLogin)
        }
        if (status.success) {

            val userModel = status.obj as UserModel
            //登录成功后清理微信登录信息缓存

            FyStorage.deleteCache("cache_login_vx_info")

            var nhmmName: String? = null
            var imgUrl: String? = null
            // The inner condition reads isStockRole || (onlyOnShopRole() && shopId non-empty),
            // because && binds tighter than ||. Users meeting it get the shop name and logo and go
            // to role selection. Other mobile non-cashier users get merchant values and go to shop
            // selection. Cashiers and non-mobile builds take the else branch.
            if (LMAppConfig.isPosProjectForMoblie() && !userModel.isCashierRole) {
                if (userModel.isStockRole ||
                        userModel.onlyOnShopRole()&&!TextUtils.isEmpty(userModel.shopId)) {
                    //说明当前登录的是手机端非收银员角色，或者是手机端能登录门店账号
                    nhmmName = userModel.shopName
                    imgUrl = userModel.shopLogo
                    val sn = FyAbility.getDeviceId()
                    // Shop binding is skipped when getDeviceId returns null or an empty string.
                    if (sn != null && !TextUtils.isEmpty(sn)) {
                        //绑定门店
                        DataManager.getInstance().changeShop(sn, userModel.shopId, null)
                    }
                    SelectRoleActivity.toThere(activity, null, false, true)
                } else {
                    nhmmName = userModel.getMchntName()
                    imgUrl = userModel.getMerLogo()
                    activity.startActivity(SelectShopActivity::class.java)
                }
            } else {
                // Example: an empty shop name falls back to the merchant name. The logo prefers
                // the shop logo and falls back to the merchant logo the same way.
                nhmmName = if (TextUtils.isEmpty(userModel.getShopName())) userModel.getMchntName() else userModel.getShopName()
                imgUrl = if (!TextUtils.isEmpty(userModel.getShopLogo())) userModel.getShopLogo() else userModel.getMerLogo()
                val sn = FyAbility.getDeviceId()
                if (sn != null && !TextUtils.isEmpty(sn)) {
                    //绑定门店
                    DataManager.getInstance().changeShop(sn, userModel.getShopId(), null)
                }
                updateProduct()
            }

            val cacheLogionInfo = CacheLogionInfo()
            // Records false here, while wxLogin writes true to the same "save_login_info" record.
            cacheLogionInfo.isWxLogin=false
            cacheLogionInfo.nmhNm=nhmmName
            cacheLogionInfo.imgURL=imgUrl
            //保存登录的基础信息
            MmkvUtil.saveObject("save_login_info", cacheLogionInfo)
        } else {
            // With a listener set, failure reporting is left entirely to it.
            if (loginCallback == null) {
                AppInfoUtils.toast(status.msg)
                ActivityManager.getInstance().handleHttpError(status)
            }
        }
    }
    fun wxLogin(openId:String,account:String,shopDataModel: ShopInfoModel?,formLogin:Boolean) {
        // The dialog and the three cache deletions happen before the request, so they apply
        // whether or not the login succeeds.
        ActivityManager.getInstance().showDialog("", true)
        //删除缓存的门店配置信息
        FyStorage.deleteCache("cache_shop_data")
        FyStorage.deleteCache("save_store_info")
        //清空授权
        FyStorage.deleteCache("cache_manage_permission")

        DataManager.getInstance().wxLogin(openId,account,formLogin) { status ->
            ActivityManager.getInstance().dismissDialog()
            if (status.success) {
                val userModel: UserModel = status.obj as UserModel

                CustomApplicaiton.shouldCompleteInfo = null
                LoginCtrl.getInstance().userModel = userModel
                var nhmmName: String?
                var imgUrl: String?

                if (!userModel.isSingleShop&&shopDataModel==null) {
                    //多门店商户，但是没有选中门店的情况
                    userModel.setShopId(null)
                    // For a multi-shop merchant with no shop chosen, the shop id and name are
                    // nulled, so the changeShop call and LMAppConfig.shopId below receive null.
                    userModel.setShopName(null)
                    nhmmName = userModel.getMchntName()
                    imgUrl = userModel.getMerLogo()
                }else{
                    //单门店商户或选中门店的多门店商户
                    if(shopDataModel==null){
                        nhmmName = userModel.getMchntName()
                        imgUrl = userModel.getMerLogo()
                    }else{
                        if (!TextUtils.isEmpty(shopDataModel.shopId.toString())) {
                            userModel.setShopId(shopDataModel.shopId.toString())
                        }
                        if (!TextUtils.isEmpty(shopDataModel.shopName)) {
                            userModel.setShopName(shopDataModel.shopName.toString())
                        }
                        nhmmName = shopDataModel.shopName.toString()
                        imgUrl = shopDataModel.shopLogo.toString()
                    }

                }

                val cacheLogionInfo = CacheLogionInfo()
                cacheLogionInfo.isWxLogin=true
                cacheLogionInfo.nmhNm= nhmmName.toString()
                cacheLogionInfo.imgURL=imgUrl
                //保存登录的基础信息
                MmkvUtil.saveObject("save_login_info", cacheLogionInfo)

                // Binding uses the shop id as adjusted above, not the raw server value.
                val sn = FyAbility.getDeviceId()
                if (sn != null && !TextUtils.isEmpty(sn)) {
                    //绑定门店
                    DataManager.getInstance().changeShop(sn, userModel.getShopId(), null)
                }
                LMAppConfig.shopId = userModel.getShopId()
                // Runs only after the shop fields are set, so those changes are part of what it
                // saves.
                LoginCtrl.getInstance().saveUserInfo()

                // Clears the local product table before the shop list reload. The reload's result
                // callback does nothing.
                SqliteProductManager.getInstance().clearProductAll()
                DataManager.getInstance().loadSPShopList(false){}

                if ( LMAppConfig.isPosProjectForMoblie()&&!userModel.isCashierRole) {
                    //缓存微信登录信息，临时存储
                    FyStorage.saveCache("cache_login_vx_info",wxLoginInfo)
                    // The third argument is the inverse of formLogin. True maps to "0" and gives
                    // false; false maps to "1" and gives true. The fourth argument passes
                    // formLogin unchanged.
                    SelectRoleActivity.toThere(activity, shopDataModel, "1"==formLogin.let{if(it)"0" else "1"}, formLogin)
                }else{
                    updateProduct()
                }


            } else {
                AppInfoUtils.toast(status.msg)
                ActivityManager.getInstance().handleHttpError(status)
            }
        }
    }

    /**
     * 同步商品
     */
    open fun updateProduct() {
        // onCallback ignores success, so the main screen opens whether or not the product sync
        // worked. The shop sync that follows posts UpdateMainMenuMessage carrying its own result.
        UserLoginManager.loginSuccessUpdateProduct(activity, object : Callback<String?> {
            override fun onCallback(success: Boolean, msg: String?, obj: String?) {
                //同步完商品后，进入APP主页
                ActivityManager.getInstance().dismissDialog()
                //只跳主页
                toMainActvity()
                //同步门店信息后通知刷新主菜单
                DataManager.getInstance().syncShopInfo(false,true){ status ->
                    EventBus.getDefault().post(UpdateMainMenuMessage(status.success, status.msg))
                }
            }
        })
    }
    private fun toMainActvity() {
        // Opens AppGlobals.mainAct and finishes this activity. BaseMessage(2) is then posted 200
        // ms later through mRootView.
        activity.startActivity(Intent(activity, AppGlobals.mainAct))
        activity.finish()
        activity.mRootView.postDelayed({ EventBus.getDefault().post(BaseMessage(2)) }, 200)
    }

}
