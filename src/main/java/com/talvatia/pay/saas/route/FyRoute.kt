/*
 * Central routing helper that turns path strings into ARouter navigations, opens URLs in an
 * external browser, injects routed arguments and launches WeChat mini programs. Destination pairs
 * each route path with a label, and WXMiniApp pairs a mini program's outId with its start path.
 * startActivity merges an optional routeFlag into the bundle before navigating. startMiniApp
 * defers the WeChat SDK call by 500 ms on the activity's decor view.
 */
package com.talvatia.pay.saas.route

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.elvishew.xlog.XLog
import com.talvatia.pay.baselibrary.util.AppGlobals
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.constants.AppConst
import com.talvatia.pay.translate.I18nUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 路由的统一管理器
 */
object FyRoute {
    /**
     * Labels are resolved through I18nUtils once, when the enum class is first initialized, so a
     * later language change does not update desc.
     */
    enum class Destination(val desc: String, val path: String) {
        OIL_CASHIER(I18nUtils.getString(R.string.jia_you_zhan_shou_yin), "/oil/cashier"),
        DESK_LIST(I18nUtils.getString(R.string.zhuo_tai), "/desk/list"),
        TQ_DESK_LIST(I18nUtils.getString(R.string.zhuo_tai), "/tqDesk/list"),
        FAST_CASHIER(I18nUtils.getString(R.string.kuai_su_shou_yin), "/fast/cashier"),
        WELCOME(I18nUtils.getString(R.string.huan_ying_ye), "/activity/welcome"),
        ORDER_PRODUCT_LIST(I18nUtils.getString(R.string.xia_dan_shang_pin_lie_biao), "/product/List"),
        ORDER_DETAIL(I18nUtils.getString(R.string.ding_dan_xiang_qing), "/order/detail"),
        ORDER_LIST(I18nUtils.getString(R.string.od_order_list), "/order/list"),
        PRINTER_BIND_DETAIL(I18nUtils.getString(R.string.da_yin_ji_bang_ding), "/printer/bind"),
        PRODUCT_CREATE(I18nUtils.getString(R.string.chuang_jian_shang_pin), "/createProduct/activity"),
        LOCAL_PRINTER(I18nUtils.getString(R.string.xiao_piao_da_yin_ji), "/localPrint/activity"),
        DEVICE_MANAGER(I18nUtils.getString(R.string.she_bei_guan_li), "/setting/activity"),
        JD_TAKE_OUT_AUTH_SHOP_BIND(I18nUtils.getString(R.string.jing_dong_wai_mai_shou_quan_men_dian_bang_ding), "/auth/jdTakeOut"),
        WEB_VIEW("webview", "/webView/func/activity");
    }

    /**
     * KM_ZHU_CHE, KM_WALLET and KM_DUI_ZHANG share one outId and differ only in path, so they open
     * different pages of the same mini program.
     */
    enum class WXMiniApp(val appName: String, val outId: String, val path: String) {
        SAAS_YUN_ZHANG_KE(I18nUtils.getString(R.string.yun_zhang_ke), "YOUR_MINI_PROGRAM_ID_1", ""),
        SAAS_WX_SHOP_AUTH(I18nUtils.getString(R.string.ming_xian_saas), "YOUR_MINI_PROGRAM_ID_2", "pages/index/index"),
        KM_ZHU_CHE(I18nUtils.getString(R.string.zhu_ce), "YOUR_MINI_PROGRAM_ID_3", "pages/xdm/index?src=app"),
        KM_WALLET(I18nUtils.getString(R.string.qian_bao), "YOUR_MINI_PROGRAM_ID_3", "pagesA/xdm/wallet/index?src=app"),
        KM_DUI_ZHANG(I18nUtils.getString(R.string.jie_suan_dui_zhang), "YOUR_MINI_PROGRAM_ID_3", "pages/checking/index?src=app")
    }

    @JvmOverloads
    fun startActivity(context: Context?, path: String, bundle: Bundle? = null, requestCode: Int = -1, routeFlag: Int? = 0) {
        val postcard: Postcard = ARouter.getInstance().build(path)
        var bundle1 = bundle
        // routeFlag is written only when it is positive. With the default 0 or null, the caller's
        // bundle goes through unchanged, while routeFlag 3 with no bundle creates a fresh Bundle
        // holding just routeFlag=3.
        if (routeFlag != null && routeFlag > 0) {
            if (bundle1 == null)
            //初始化bundle的话，就用这里的bundle持有routeFlag
                bundle1 = Bundle()
            bundle1.putInt("routeFlag", routeFlag)
        }
        postcard.with(bundle1)
        // Result-returning navigation needs both a real request code and an Activity. requestCode
        // 100 with an Application context falls back to plain navigation, so no result comes back.
        if (requestCode != -1 && context is Activity) {
            postcard.navigation(context, requestCode)
        } else {
            postcard.navigation(context)
        }
    }

    fun startActivity4Browser(url: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        // NEW_TASK is required because the intent is started from the Application context, not an
        // Activity. When AppGlobals has no application, the call does nothing.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val application: Application? = AppGlobals.get()
        if (application != null) {
            application.startActivity(intent)
        }
    }

    fun inject(target: Any) {
        // Fills the target's @Autowired fields from its routed arguments, such as the bundle built
        // by startActivity.
        ARouter.getInstance().inject(target)
    }

    /**
     * 跳转小程序
     * @param activity 上下文
     * @param app  参数使用enum自己定制，已包含微信小程序的原始id和path
     * @param extData 额外数据，当前未使用
     */
    @JvmOverloads
    fun startMiniApp(activity: Activity, app: WXMiniApp, extData: String? = null) {
        startMiniApp(activity, app.outId, app.path, extData)
    }

    @JvmOverloads
    fun startMiniApp(activity: Activity, outId: String, path: String?, extData: String? = null) {
        // Returns silently for a finishing activity or an empty outId, before anything is posted.
        if (activity.isFinishing || TextUtils.isEmpty(outId)) {
            return
        }
        XLog.i("跳转小程序 $outId ==== path:$path")
        try {
            // The SDK call runs 500 ms later through the decor view's message queue. A fresh
            // IWXAPI is created and registered with the configured app id on every launch.
            activity.window.decorView.postDelayed({
                val msgApi: IWXAPI = WXAPIFactory.createWXAPI(activity, LMAppConfig.wxAppId, true)
                msgApi.registerApp(LMAppConfig.wxAppId)
                val req = WXLaunchMiniProgram.Req()
                req.userName = outId
                // UAT and TEST both open the preview build. Any other value opens the release build.
                if (LMAppConfig.urlDataType == AppConst.FyUrlDataType.TEST) {
                    req.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW
                } else if (LMAppConfig.urlDataType == AppConst.FyUrlDataType.UAT) {
                    req.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW
                } else {
                    req.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
                }
                // Null and empty paths are both skipped, so req.path is left unset, as with
                // SAAS_YUN_ZHANG_KE's empty path.
                if (!TextUtils.isEmpty(path)) {
                    req.path = path
                }
                msgApi.sendReq(req)
            }, 500)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            XLog.i("跳转异常--" + e.message)
        }
    }
}
