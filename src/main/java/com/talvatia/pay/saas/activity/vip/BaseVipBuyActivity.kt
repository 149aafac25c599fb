/*
 * Drives a member card purchase or recharge screen: it takes a payment code from a hardware
 * scanner key, the POS scanner service or a camera scan, stamps the order with a generated number,
 * and lets subclasses send the request with rehargeBuyCallBack. A pending result is polled through
 * queryStatusAction in one of two ways: the countdown dialog calls it about every five seconds, or
 * ThisHandler calls it every 2000 ms while the merchant QR code from toMainScan is showing. The
 * flags isCanQuery and isMainScanQuery are shared by these paths and decide whether a poll is
 * armed and in which mode. Every successful result, whether from the payment or from a poll, goes
 * through paySuccess. paySuccess broadcasts the member update, prints, and then either resets a
 * standalone recharge screen or finishes the activity.
 */
package com.talvatia.pay.saas.activity.vip

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.Button
import androidx.lifecycle.Observer
import com.elvishew.xlog.XLog
import com.talvatia.pay.a8device.DeviceCallback
import com.talvatia.pay.a8device.DeviceManager
import com.talvatia.pay.a8device.scanner.ScannerHelper
import com.talvatia.pay.ability.FyAbility
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.adapter.PayTypeAdapter
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.dialog.BarCodeDialog
import com.talvatia.pay.saas.dialog.CountDownDialog
import com.talvatia.pay.saas.dialog.DialogUtils
import com.talvatia.pay.saas.jarmodel.PayTypeModel
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.InputScannerManager
import com.talvatia.pay.saas.message.VipUpdateMessage
import com.talvatia.pay.saas.model.vip.RechargePrintModel
import com.talvatia.pay.saas.params.vip.BaseVipChargeParams
import com.talvatia.pay.saas.params.vip.CreateUrlForMainScanRechargeParams
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.CountDownUtil
import com.talvatia.pay.saas.views.PayTypeListView
import com.talvatia.pay.saas.voice.VoiceSpeaker
import com.talvatia.pay.translate.I18nUtils
import org.greenrobot.eventbus.EventBus
import java.util.Vector

/**
 * T is the type of printModel; subclasses fill it in createPrintModel and also supply the order
 * prefix, the pay type refresh and printing.
 */
abstract class BaseVipBuyActivity<T> : BaseActivity() {
    protected var listener: VipRechargeOrPayListener? = null
    protected var handler: ThisHandler? = null
    protected var countDownDialog: CountDownDialog? = null
    protected var vipModel: MemberInfoModel? = null
    protected var scanQrcodeDialog: BarCodeDialog? = null
    protected var params: BaseVipChargeParams? = null
    protected var printModel: T? = null
    protected var payTypeAdapter: PayTypeAdapter? = null

    var payTypeView: PayTypeListView? = null
    protected var cancelBtn: Button? = null
    protected var confirmBtn: View? = null
    protected var isMainScanQuery = false
    protected var isFristRecharge = true
    var isCanQuery = false


    protected var originPayTypeList: Vector<PayTypeModel> = Vector()
    /**
     * Result of a status poll. On failure it clears isCanQuery so the next queryStatusAction can
     * arm a new poll. In main-scan mode it removes any pending poll before scheduling one, so at
     * most one poll message is queued. The timeout code ends polling, closes the countdown,
     * progress and QR dialogs, and shows a toast.
     */
    protected var queryStatusCallBack: OnDataListener<*>? = object : OnDataListener<Any?> {
        override fun callBack(status: HttpStatus<Any?>) {
            if (status.success) {
                paySuccess(status.obj)
            } else {
                confirmBtn!!.isEnabled = true
                // 查询超时
                if (FY_CODE_QUERY_OVER_TIME == status.code) {
                    countDownDialog?.dismiss()
                    ActivityManager.getInstance().dismissDialog()
                    AppInfoUtils.toast(mContext.getString(R.string.vip_recharge_out_time))
                    scanQrcodeDialog?.dismiss()
                    return
                }
                isCanQuery = false
                if (isMainScanQuery && null != handler) {
                    handler?.removeMessages(MAIN_SCAN_BUY_CARD_QUERY)
                    handler?.sendEmptyMessageDelayed(MAIN_SCAN_BUY_CARD_QUERY, 2000)
                }
            }
        }
    }

    /**
     * Message ids handled by ThisHandler.
     */
    protected val MAIN_SCAN_BUY_CARD_QUERY = 888
    protected val LOAD_PAY_TYPE = 999

    lateinit var mContext: Context

    private val payBarCode : String = ""
    /**
     * Minimum gap in milliseconds between two accepted scanner results.
     */
    val SCAN_SPACE_SCOIND: Long = 2000
    private var scanTime: Long = 0L

    val FY_CODE_RECHARGE = "000001"
    val FY_CODE_QUERY_OVER_TIME = "100036"

    /**
     * 是否是从收银界面跳转过来的
     */
    var fromCashier = false

    protected open var balanceModel: PayTypeModel = PayTypeModel("YFK", I18nUtils.getString(R.string.vip_member_pay))

    protected var tmpBarCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        useScannerKey = true
        isSupportA8Scan = true
        super.onCreate(savedInstanceState)
        HiStatusBar.setStatusBar(this, true, -1, false)
        // The cast throws if model is null or is not a MemberInfoModel.
        vipModel = model as MemberInfoModel
        mContext = this
        // Bound to the main looper, so polls and pay type reloads run on the UI thread.
        handler = ThisHandler(mContext.mainLooper)

        createPrintModel()
    }

    abstract fun createPrintModel()

    /**
     * With the POS service, scanner type 1 is used on the APOS A9 model and type 2 on any other
     * model. A non-empty result becomes params.barCode and goes to rechargeOrBuyAction; an empty
     * result or an error only closes the progress dialog. With no scanner instance or no POS
     * service, it asks for camera permission with request code 2.
     */
    protected open fun toScanCode() {
        confirmBtn?.isEnabled = true
        if (LMAppConfig.IS_CONNECT_POS_SERVICE) {
            var type = 1
            if (!Build.MODEL.equals("APOS A9", ignoreCase = true)) {
                type = 2
            }
            val scannerHelper: ScannerHelper? = DeviceManager.getInstance().getScannerHelper(type)
            if (null != scannerHelper) {
                scannerHelper.startScan(200, I18nUtils.getString(R.string.sao_yi_sao), "", object : DeviceCallback<String> {
                    override fun onResult(str: String?) {
                        if (!TextUtils.isEmpty(str)) {
                            params!!.barCode = str!!
                            rechargeOrBuyAction()
                        } else {
                            ActivityManager.getInstance().dismissDialog()
                        }
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        ActivityManager.getInstance().dismissDialog()
                    }
                })
            } else {
                XLog.i("获取pos 扫码实例失败")
                appRequestPermissions(arrayOf<String>(Manifest.permission.CAMERA), I18nUtils.getString(R.string.wei_le_sao_hui_yuan_ma_cha_xun_hui_yuan_xin_xi_dxu_yao_kai_qi_pai_zhao_quan_xian), 2)
            }
        } else {
            appRequestPermissions(arrayOf<String>(Manifest.permission.CAMERA), I18nUtils.getString(R.string.wei_le_sao_hui_yuan_ma_cha_xun_hui_yuan_xin_xi_dxu_yao_kai_qi_pai_zhao_quan_xian), 2)
        }
    }


    /**
     * Debounce example: if scanTime is 10000, a result at 11500 is dropped because 1500 < 2000,
     * while one at 12100 is accepted and becomes the new scanTime. The accepted code is kept in
     * tmpBarCode for the subclass's confirmAction.
     */
    override fun onScannerResult(result: String) {
        if (TextUtils.isEmpty(result)) {
            return
        }
        if (System.currentTimeMillis() - scanTime < SCAN_SPACE_SCOIND) {
            return
        }
        scanTime = System.currentTimeMillis()
        tmpBarCode = result
        confirmAction()
    }

    /**
     * Any granted permission request opens the camera scanner, whatever the request code, and the
     * scanned code comes back through observer.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        super.onPermissionsGranted(requestCode, perms)
        //华为扫码
        FyAbility.openHmsScanActivity(this,
            observer, I18nUtils.getString(R.string.auto_scan))
    }

    /**
     * Camera scan result: a non-empty code shows progress, gets a fresh merchant order number and
     * starts the charge.
     */
    var observer: Observer<String> = Observer<String> { barCode  ->
        if (!TextUtils.isEmpty(barCode)) {
            showProgress()
            params!!.barCode = barCode
            params!!.mchntOrderNo = generateOrderNo()
            rechargeOrBuyAction()
        }
    }

    /**
     * 生成订单号
     */
    protected fun generateOrderNo(): String {
        // Prefix, then millisecond time, then terminal id. For example, a 3-character prefix and a
        // 13-digit time give 16 characters; a 20-character termId brings the total to 36, and the
        // cut keeps the first 30, so the end of termId is lost.
        var orderNo = getOrderFlag() + System.currentTimeMillis() + LoginCtrl.getInstance().userModel.termId
        orderNo.trim()
        //总长度上限30
        if (orderNo.length > 30) {
            orderNo = orderNo.substring(0, 30)
        }
        return orderNo
    }

    /**
     * 返回生成订单号前缀
     */
    protected abstract fun getOrderFlag(): String

    /**
     * Inner class, so it can reach the activity's query and pay type methods.
     */
    inner class ThisHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MAIN_SCAN_BUY_CARD_QUERY) {
                queryStatusAction(true)
            } else if (msg.what == LOAD_PAY_TYPE) {
                updatePayType()
            }
        }
    }

    protected abstract fun updatePayType()
    override fun initViews() {}

    /**
     * A value of -1 means there is no amount to announce. toMainScan sets it when the QR dialog
     * opens, and paySuccess speaks it and resets it.
     */
    protected var rechargeAmt: Long = -1

    /**
     * 主扫
     */
    protected open fun toMainScan(mainScanRechargeParams: CreateUrlForMainScanRechargeParams, amt: Long) {
        // The main-scan order number is stored in params and also sent in the request, so later
        // polls and the dialog refer to the same order.
        params!!.mainScanOrderNo = generateOrderNo()
        mainScanRechargeParams.orderNo = params!!.mainScanOrderNo
        DataManager.getInstance().createUrlForMainScan(mainScanRechargeParams
        ) { status ->
            if (status.success) {
                // The request callback may not run on the UI thread, so the dialog work is posted
                // to it. An existing QR dialog is reused.
                runOnUiThread {
                    if (null == scanQrcodeDialog) {
                        scanQrcodeDialog = BarCodeDialog(mContext)
                    }
                    scanQrcodeDialog?.let { it ->
                        rechargeAmt = amt;
                        it.setData(amt, status.obj.toString(), I18nUtils.getString(R.string.ding_dan_hao_b) + mainScanRechargeParams.orderNo)
                        it.show()
                        // Closing the QR dialog sets isCanQuery, removes the pending poll and
                        // drops the dialog reference, so the next toMainScan builds a new one.
                        it.setOnDismissListener {
                            isCanQuery = true
                            handler?.removeMessages(MAIN_SCAN_BUY_CARD_QUERY)
                            scanQrcodeDialog = null
                        }
                        // Starts polling in main-scan mode right after the code is shown.
                        queryStatusAction(true)
                    }
                }
            } else {
                AppInfoUtils.toast(status.msg)
            }
            confirmBtn!!.isEnabled = true
        }
    }

    protected open fun confirmAction(): Boolean {
        // Disabled first so repeated taps cannot start a second charge. It is enabled again on
        // every early return.
        confirmBtn!!.isEnabled = false
        if (null == payTypeView || null == payTypeView!!.currentPayType || TextUtils.isEmpty(payTypeView!!.currentPayType!!.payId)) {
            AppInfoUtils.toast(mContext.getString(R.string.vip_toast_please_recharge_type))
            confirmBtn!!.isEnabled = true
            return false
        }
        return true
    }

    protected open fun rechargeOrBuyAction() {
        // Each attempt gets a new merchant order number, even when observer has already set one.
        params!!.mchntOrderNo = generateOrderNo()
        confirmBtn!!.isEnabled = true
    }

    /**
     * 购卡或充值成功
     */
    protected fun paySuccess(data: Any?) {
        // The phone from params, if any, is copied to vipModel so it can serve as the lookup key
        // below.
        if (!TextUtils.isEmpty(params!!.phone)) {
            vipModel!!.setPhone(params!!.phone)
        }

        if (rechargeAmt > -1) {
            VoiceSpeaker.getInstance().spearkInAmt(rechargeAmt)
        }
        rechargeAmt = -1
        // Key used for the member update: the offline card number, else the phone, else an empty
        // string.
        val key = if (!TextUtils.isEmpty(vipModel!!.offlineCardNo)) {
            vipModel!!.offlineCardNo
        } else if (!TextUtils.isEmpty(vipModel!!.getPhone())) {
            vipModel!!.getPhone()
        } else {
            ""
        }
        val isCharge = this is VipRechargeActivity
        val vipUpdateMessage = VipUpdateMessage(key, vipModel?.openId)
        vipUpdateMessage.isCharge = isCharge
        EventBus.getDefault().post(vipUpdateMessage)
        if (null != scanQrcodeDialog) {
            scanQrcodeDialog!!.dismiss()
            scanQrcodeDialog = null
        }
        ActivityManager.getInstance().dismissDialog()
        printTicket(data)
        countDownDialog?.let {
            it.dismiss()
            countDownDialog = null
        }
        // The cash box is opened only for the CASH pay type.
        if ("CASH" == params!!.payType) {
            ActivityManager.getInstance().openBox()
        }
        listener?.paySuccess()

        // A recharge screen not opened from the cashier stays open with a new RechargePrintModel.
        // It reloads the merchant rule only after the first recharge, and only shows a toast after
        // later ones.
        if (!fromCashier && isCharge) {
            val activity: VipRechargeActivity = this as VipRechargeActivity
            activity.printModel = RechargePrintModel()
            if (isFristRecharge) {
                activity.loadMerRule()
            } else {
                AppInfoUtils.toast(I18nUtils.getString(R.string.zhi_fu_cheng_gong_9))
            }
        } else {
            // Every other case clears and drops the handler so no queued poll fires, then finishes
            // after 500 ms.
            handler?.removeCallbacksAndMessages(null)
            handler = null
            mRootView?.postDelayed(Runnable {
                finish()
            }, 500)
        }
    }

    protected abstract fun printTicket(data: Any?)

    /**
     * Records the mode. Only when params exists and no poll is armed does it copy the mode into
     * params.isUseMainScan and arm a poll. Calls made while a poll is armed leave params unchanged
     * until a callback clears isCanQuery.
     */
    protected open fun queryStatusAction(isMainScanQuery: Boolean) {
        this.isMainScanQuery = isMainScanQuery
        params?.let{
            if (!isCanQuery) {
                params!!.isUseMainScan = isMainScanQuery
                isCanQuery = true
            }
        }
    }

    protected fun showCountDownDialog() {
        // A new countdown starts only when none is showing, so repeated pending results do not
        // stack dialogs.
        if (countDownDialog == null || !countDownDialog!!.isShowing) {
            countDownDialog = DialogUtils.showCountDownDialog(mContext, R.string.vip_toast_buy_level_ing_hint, object : CountDownUtil.CountDownListener {
                override fun onTick(millisUntilFinished: Long) {
                    // Example: 55000 ms left gives 55, a multiple of five, so a poll is sent;
                    // 59999 ms gives 59, so none is sent.
                    if (millisUntilFinished / 1000 % 5 == 0L) // 每隔5秒查询一次
                    {
                        queryStatusAction(false)
                    }
                }

                // On expiry polling is disarmed and the progress and QR dialogs are closed.
                override fun onFinish() {
                    isCanQuery = false
                    ActivityManager.getInstance().dismissDialog()
                    AppInfoUtils.toast(mContext.getString(R.string.vip_toast_cancel_buy))
                    if (null != scanQrcodeDialog) {
                        scanQrcodeDialog!!.dismiss()
                    }
                    scanQrcodeDialog = null
                }
            })
        }
    }

    /**
     * Result of the charge request itself. The main-scan flag is cleared first, so any poll
     * started from here runs in countdown mode.
     */
    protected var rehargeBuyCallBack: OnDataListener<*>? = object : OnDataListener<Any?> {
        override fun callBack(status: HttpStatus<Any?>) {
            params?.let{
                params!!.isUseMainScan = false
            }
            if (status.success) {
                paySuccess(status.obj)
            } else {
                confirmBtn!!.isEnabled = true
                // These two codes mean the result is still pending. A poll is armed at once, and
                // the countdown dialog keeps polling.
                if (FY_CODE_RECHARGE == status.code || "030010" == status.code) // 此时需要查询交易状态
                {
                    isCanQuery = false
                    AppInfoUtils.toast(status.msg)
                    queryStatusAction(false)
                    showCountDownDialog()
                } else if ("030001" == status.code) {
                    ActivityManager.getInstance().dismissDialog()
                    AppInfoUtils.toast(status.msg)
                } else {
                    // Any other failure also closes the QR dialog.
                    if (null != scanQrcodeDialog) {
                        scanQrcodeDialog!!.dismiss()
                    }
                    scanQrcodeDialog = null
                    ActivityManager.getInstance().dismissDialog()
                    AppInfoUtils.toast(status.msg)
                }
            }
        }
    }

    interface VipRechargeOrPayListener {
        fun paySuccess()
    }

    override fun onResume() {
        super.onResume()
        // The hardware scanner listener is registered only while this screen is in the foreground,
        // and onPause removes it.
        InputScannerManager.getInstance().setOnScannerListener(this)
    }

    override fun onPause() {
        super.onPause()
        InputScannerManager.getInstance().setOnScannerListener(null)
    }

    override fun onDestroy() {
        // The callbacks are dropped and the handler's queue is cleared before the handler is
        // released, so no late poll or result reaches this activity after it is destroyed.
        queryStatusCallBack = null
        rehargeBuyCallBack = null
        ActivityManager.getInstance().dismissDialog()
        if (null != scanQrcodeDialog) {
            scanQrcodeDialog!!.dismiss()
            scanQrcodeDialog = null
        }
        try {
            if (null != handler) {
                handler!!.removeCallbacksAndMessages(null)
            }
            countDownDialog?.let {
                it.dismiss()
                countDownDialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        handler = null
        super.onDestroy()
    }
}
