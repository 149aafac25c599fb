/*
 * The home screen of the self-service cashier. It does little screen work itself: it picks one of
 * three delegates from the local config and the logged-in user, gives it the content frame, and
 * then passes lifecycle calls, scanner results, bus events and new intents to it. It also runs the
 * top bar, where settings and shop sync open only after a shop password check and a language
 * switch is offered. On creation it starts USB permissions, face pay, device and printer
 * listeners, the download listener, decoration loading and the app version check. The scanner
 * listener is added in onResume and removed in onPause and onDestroy, and scannerResumed gates
 * each scan.
 */
package com.garrotix.pay.saas.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.elvishew.xlog.XLog
import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.device.SSDeviceManager
import com.talvatia.pay.device.bean.TicketPrintBean
import com.talvatia.pay.device.constants.DeviceError
import com.talvatia.pay.device.listener.OnPrintListener
import com.talvatia.pay.device.usb.USBController
import com.talvatia.pay.dialog.utils.KeyboardUtils
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.CustomApplicaiton
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.activity.SupportFuncMenuModel
import com.talvatia.pay.saas.activity.config.ConfigActivity
import com.talvatia.pay.saas.config.SSAppConfig
import com.talvatia.pay.saas.constants.ProductConst
import com.talvatia.pay.saas.constants.VerifyAction
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.dialog.LanguageSwitchDialog
import com.talvatia.pay.saas.fragment.WorkSpaceFragment
import com.talvatia.pay.saas.listener.OnDownloadListener
import com.talvatia.pay.saas.listener.OnScannerListener
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.AppUpgradeManager
import com.talvatia.pay.saas.manager.DownloadManager
import com.talvatia.pay.saas.manager.InputScannerManager
import com.talvatia.pay.saas.manager.PrintManager
import com.talvatia.pay.saas.manager.ProductSyncManager
import com.talvatia.pay.saas.manager.SqliteProductManager
import com.talvatia.pay.saas.manager.WxFacePayManager
import com.talvatia.pay.saas.model.VerifyMenuModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.voice.VoiceSpeaker
import com.talvatia.pay.translate.I18nUtils
import com.garrotix.pay.saas.R
import com.garrotix.pay.saas.activity.delegate.FixedProductsMainDelegate
import com.garrotix.pay.saas.activity.delegate.IMainDelegate
import com.garrotix.pay.saas.activity.delegate.RestaurantMainDelegate
import com.garrotix.pay.saas.activity.delegate.RetailMainDelegate
import com.garrotix.pay.saas.databinding.ActivityMainZzsyBinding
import java.io.File

class MainActivity : BaseActivity() {

    private lateinit var binding: ActivityMainZzsyBinding
    /**
     * Assigned in onCreate before anything reads it. The scanner listener cannot reach it early,
     * because the listener is only registered in onResume, which runs after onCreate.
     */
    private lateinit var delegate: IMainDelegate

    /**
     * True only between onResume and onPause, so a scan callback that arrives late, after the
     * listener has been removed, is dropped.
     */
    private var scannerResumed = false

    private val homeScannerListener = OnScannerListener {
        // 仅在页面处于前台且未销毁时分发扫码结果
        if (!scannerResumed) return@OnScannerListener
        if (isFinishing || isDestroyed) return@OnScannerListener
        delegate.onScannerResult(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        useScannerKey = true
        ViewHelps.getScreen(this)
        binding = ActivityMainZzsyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The delegate is resolved and attached before initDelegateView and initCommonData.
        // delegate.initViews needs the activity and the flModeContent container it receives here.
        delegate = resolveDelegate()
        delegate.onAttach(this, binding.flModeContent)

        initDelegateView()
        initCommonData()
        // A recreated page has its workbench back already, restored with its other fragments.
        if (supportFragmentManager.fragments.none { it is WorkSpaceFragment }) showWorkSpace(intent)
    }

    override fun onResume() {
        super.onResume()
        scannerResumed = true
        // Registered on every resume and removed in onPause, so home-screen scans reach the
        // delegate only while this screen is in the foreground.
        InputScannerManager.getInstance().setOnBaseScanListener(homeScannerListener)
        KeyboardUtils.hideInput(this)

        updateTopInfoVisibility()

        delegate.onResume()
    }

    override fun onPause() {
        // The flag is cleared before the listener is removed, so a scan that is already being
        // delivered is ignored too.
        scannerResumed = false
        InputScannerManager.getInstance().removeOnBaseScanListener(homeScannerListener)
        super.onPause()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // The system bars are hidden again each time the window regains focus.
            HiStatusBar.hideSystemUI(activity)
        }
        delegate.onWindowFocusChanged(hasFocus)
    }

    override fun onDestroy() {
        scannerResumed = false
        InputScannerManager.getInstance().removeOnBaseScanListener(homeScannerListener)
        // The delegate is torn down before super.onDestroy, while the activity is still usable.
        delegate.onDestroy()
        super.onDestroy()
    }

    override fun initViews() {
        // 设置（密码校验后进入）
        binding.vSettings.setOnClickListener {
            // showPasswordDialog runs this lambda only after a successful password check. A failed
            // check shows a toast and nothing opens.
            showPasswordDialog {
                startActivity(Intent(this, ConfigActivity::class.java))
            }
        }

        // 同步（密码校验后同步）
        binding.llRefreshShop.setOnClickListener {
            showPasswordDialog {
                syncShopInfo()
            }
        }

        // 语言切换
        binding.llLanguageSwitch.setOnClickListener {
            LanguageSwitchDialog.show(this)
        }

        refreshAppInfo()
        refreshLanguageLabel()
        updateTopInfoVisibility()
    }

    private fun initDelegateView() {
        delegate.initViews()
    }

    fun syncShopInfo() {
        ActivityManager.getInstance().showDialog()
        // The loading dialog opened above is dismissed in the callback whether or not the sync
        // succeeded.
        DataManager.getInstance().syncShopInfo(true) { status ->
            ActivityManager.getInstance().dismissDialog()
            if (status.success) {
                // 门店信息同步成功，然后更新商品
                val userModel = LoginCtrl.getInstance().userModel
                // Products are synced only for shop-role or single-shop users. Other users get the
                // shop info only.
                if (userModel != null && (userModel.isShopRole || userModel.isSingleShop)) {
                    syncProduct()
                }
            } else {
                ActivityManager.getInstance().handleHttpError(status)
            }
        }
    }

    private fun syncProduct() {
        // When a product sync is already running, this shows a toast instead of starting a second
        // one.
        if (ProductSyncManager.getInstance().isSync) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.toast_product_is_sync))
        } else {
            DialogUtils.updateProduct(this, true) { _, _, _ -> }
        }
    }

    override fun onEventMainThread(message: BaseMessage) {
        when (message.what) {
            // For message 94 the fixed-products setting is compared with the active delegate.
            // Example: the setting is turned on while a RetailMainDelegate is active, so
            // shouldFixed is true and isFixedDelegate is false. recreate() then rebuilds the
            // screen, resolveDelegate picks FixedProductsMainDelegate, and the return keeps the
            // old delegate from seeing the message.
            94 -> {
                val shouldFixed = SSAppConfig.getLocalConfig().isFixedHomeProducts()
                val isFixedDelegate = delegate is FixedProductsMainDelegate
                if (shouldFixed != isFixedDelegate) {
                    recreate()
                    return
                }

                // 顶部信息可见性跟随设置刷新
                updateTopInfoVisibility()
            }
        }

        // Every other message reaches the delegate, and so does 94 when no recreate happened.
        delegate.onEventMainThread(message)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The workbench check runs before the delegate sees the intent.
        showWorkSpace(intent)
        delegate.onNewIntent(intent)
    }

    /** FuncMenuManager.funcAction opens the main screen with routeAction 700400000000 (跳转到工作台): the workbench over the home. */
    private fun showWorkSpace(intent: Intent) {
        // A missing routeAction extra gives null, which never equals the funcId string, so the
        // method returns.
        if (intent.getStringExtra("routeAction") != SupportFuncMenuModel.MORE.funcId.toString()) return
        // The fragment covers the whole content view and goes on the back stack, so Back pops it
        // and shows the home again.
        supportFragmentManager.beginTransaction().add(android.R.id.content, WorkSpaceFragment()).addToBackStack(null).commit()
    }

    /**
     * The fixed-products setting comes first, whatever the business type. A null user, or one that
     * is not retail, falls through to the restaurant delegate.
     */
    private fun resolveDelegate(): IMainDelegate {
        val userModel = LoginCtrl.getInstance().userModel
        return if (SSAppConfig.getLocalConfig().isFixedHomeProducts()) {
            FixedProductsMainDelegate()
        } else if (userModel != null && userModel.isRetailBusi) {
            RetailMainDelegate()
        } else {
            RestaurantMainDelegate()
        }
    }

    private fun refreshLanguageLabel() {
        binding.tvCurrentLanguage.text = LanguageSwitchDialog.getCurrentLanguageLabel(this)
    }

    private fun refreshAppInfo() {
        // Pad projects read padAppSn and other projects read appSn. orEmpty turns null into an
        // empty string, which the next line shows as "--". Example: version name 2.1, code 21 and
        // no serial fill the template with "2.1(21)" and "--".
        val sn = (if (LMAppConfig.isPadProject()) LMAppConfig.padAppSn else LMAppConfig.appSn).orEmpty()
        val snText = sn.ifEmpty { "--" }
        binding.tvAppInfo.text = getString(
            R.string.main_app_info,
            "${AppInfoUtils.VERSION_NAME}(${AppInfoUtils.VERSION_CODE})",
            snText
        )
    }

    private fun updateTopInfoVisibility() {
        // Only the exact value "1" hides the top info. Any other value, null included, shows it.
        val hideTopInfo = SSAppConfig.getLocalConfig().hideHomeTopInfo == "1"
        val visibility = if (hideTopInfo) View.GONE else View.VISIBLE
        binding.llAppInfo.visibility = visibility
        binding.llRefreshShop.visibility = visibility
        binding.llLanguageSwitch.visibility = visibility
    }

    private fun showPasswordDialog(successFun: () -> Unit) {
        // Every password check here uses the ShiftChange verify action, with empty strings for the
        // other two fields.
        ActivityManager.getInstance().verifyShopPwdDialog(
            VerifyMenuModel(VerifyAction.ShiftChange.value, "", ""),
        ) { success, _, _ ->
            if (success) {
                successFun()
            } else {
                AppInfoUtils.toast(I18nUtils.getString(R.string.yan_zheng_shi_bai))
            }
        }
    }

    private fun initCommonData() {
        // 申请USB权限
        USBController.getInstance().requestPermissionForAllConnected()

        // 刷脸支付是否初始化
        if (SSAppConfig.getLocalConfig().canFacePay()) {
            // A face-pay init failure is only logged, so the rest of setup still runs.
            try {
                WxFacePayManager.getInstance().init(CustomApplicaiton.applicaiton)
            } catch (e: Exception) {
                XLog.e("刷脸支付初始化失败", e)
            }
        }

        val userModel = LoginCtrl.getInstance().userModel
        // Any exception while setting busiModel is printed and setup goes on.
        try {
            SqliteProductManager.getInstance().busiModel = userModel.busiModel
        } catch (e: Exception) {
            e.printStackTrace()
        }

        initDeviceListeners()
        startCheckTimeError()

        initDownloadManager()
        // 自助收银首页的装修 (背景轮播, 就餐方式), in the screen's language as the language switch asks for it
        val locale = resources.configuration.locales[0]
        // The locale is built from the first locale of the current configuration as
        // language_country. For example, language zh and country CN give "zh_CN".
        DataManager.getInstance().loadSelfCashierDecorationInfo("01", "${locale.language}_${locale.country}", null)
        // 检测app版本: 下载由上面的下载监听接手
        AppUpgradeManager.checkAppVersion(this)
    }

    /**
     * 启动文件下载管理器
     */
    private fun initDownloadManager() {
        // 下载管理器初始化
        DownloadManager.getInstance().init(applicationContext)
        // 设置下载监听器
        DownloadManager.getInstance().setOnDownloadListener(object : OnDownloadListener {
            override fun onDownloadStart(bean: DownloadManager.DownloadBean) {
                // Only the download with id "download_app" reports to the upgrade manager. At its
                // start the progress is reset to 0 of 0.
                if ("download_app" == bean.downloadId){
                    // APK下载
                    AppUpgradeManager.apkDownloadProgress(0, 0)
                }
            }

            override fun onDownloadProgress(
                bean: DownloadManager.DownloadBean,
                totalSize: Long,
                progressSize: Long,
            ) {
                if ("download_app" == bean.downloadId){
                    // APK下载
                    AppUpgradeManager.apkDownloadProgress(totalSize, progressSize)
                }
            }

            override fun onDownloadEnd(
                bean: DownloadManager.DownloadBean,
                success: Boolean,
                message: String,
            ) {
                // With no logged-in user, a finished download is ignored completely, APK downloads
                // included.
                if (LoginCtrl.getInstance().userModel == null) {
                    // 未登录
                    return;
                }
                // The finished APK file is found from the bean's directory, the platform separator
                // and the file name, and the success flag and message are passed along with it.
                if ("download_app" == bean.downloadId) {
                    // APK下载完成
                    AppUpgradeManager.apkDownloadDone(
                        applicationContext, success, message,
                        File(bean.dirPath + File.separator + bean.fileName)
                    )

                }
                // A finished shop-logo download reloads the ticket logo, but only when the user's
                // shop has a logo.
                if (LoginCtrl.getInstance().getUserModel().hasShopLogo()
                    && bean.downloadId == ProductConst.ShopPicType.logo.tag){
                    // 加载小票Logo
                    PrintManager.getInstance().loadTicketLogo()
                }
            }

        })
    }

    private fun initDeviceListeners() {
        SSDeviceManager.getInstance().setFyDeviceListener(object : SSDeviceManager.FyDeviceListener {
            override fun fyDeviceMsg(msg: String?) {
                // Device messages are shown to the user as a toast as they arrive.
                toast(msg)
            }
        })

        SSDeviceManager.getInstance().getTicketTask().setOnPrintListener(object : OnPrintListener {
            override fun onPrintResult(errorCode: Int, message: String?) {
                // On the ticket printer, any failure code shows a toast while logged in, and
                // ERROR_CONNECT also speaks the error. SUCCESS is only logged.
                if (errorCode != DeviceError.SUCCESS && LoginCtrl.getInstance().isLogin) {
                    toast(message)
                }
                if (errorCode == DeviceError.ERROR_CONNECT && LoginCtrl.getInstance().isLogin) {
                    // 打印错误
                    VoiceSpeaker.getInstance().speakPrintError()
                }
                // Every result is logged, success included, whether or not a toast was shown.
                XLog.i("USB/蓝牙/内置小票打印机结果：$errorCode $message")
            }

            override fun onPrintResult(success: Boolean, bean: TicketPrintBean?) {
                // Do Nothing
            }
        })

        SSDeviceManager.getInstance().getNetTicketTask().setOnPrintListener(object : OnPrintListener {
            override fun onPrintResult(errorCode: Int, message: String?) {
                // On the network printer, only ERROR_CONNECT shows a toast and speaks. Other
                // failure codes are only logged.
                if (errorCode != DeviceError.SUCCESS && LoginCtrl.getInstance().isLogin) {
                    // Here the toast is shown only for connection errors, after the spoken error,
                    // unlike the ticket printer above, which shows a toast for every failure.
                    if (errorCode == DeviceError.ERROR_CONNECT) {
                        // 打印错误
                        VoiceSpeaker.getInstance().speakPrintError()
                        toast(message)
                    }
                }
                // Every network printer result is logged, whatever the code.
                XLog.i("网络小票打印机结果：$errorCode $message")
            }

            override fun onPrintResult(success: Boolean, bean: TicketPrintBean?) {
                // Do Nothing
            }
        })
    }

}
