/*
 * Drives bank-card payment through the separate fzgpos app. getFzgMerchantId asks that app for its
 * merchant number, and onActivityResult stores the number and fetches a terminal key.
 * goPayByBankCard then registers a pay order number with the server and starts the SALE only when
 * the server's cupassMchntCd matches the stored number. Both launches go through the host
 * activity's startActivityForResult with the TransType as request code, so the host must forward
 * its results to onActivityResult. A failed SALE whose reason contains the chao_shi text polls the
 * server's pay state up to MAX_QUERY_COUNT times through a main-looper Handler, which eixt clears.
 */
package com.talvatia.pay.saas.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log

import com.elvishew.xlog.XLog
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.http.utils.Convert
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.cardpay.TransType
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.listener.Callback
import com.talvatia.pay.saas.manager.UserLoginManager
import com.talvatia.pay.saas.voice.VoiceSpeaker
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData

import java.util.Locale

import org.json.JSONObject

/**
 * 银行卡支付
 */
class BankCardPayDelegate(
    private val activity: BaseActivity,
    private val callBack: BankCardCallBack
) {

    /**
     * Host hooks. paySuccess runs 500 ms after a SALE returns RESULT_OK. termKeySuccessCallBack
     * runs once the merchant number is non-empty and UserLoginManager.getKeyNoCheck reports
     * success.
     */
    interface BankCardCallBack {
        fun paySuccess()
        fun termKeySuccessCallBack()
    }

    /**
     * Merchant number returned by the payment app for request code QUERY_MERCHANT.
     * goPayByBankCard compares it with cupassMchntCd from the sync response before paying.
     */
    var callMerchantId = ""

    //重查消息标识
    private val REQUERY = 9999
    /**
     * Caps the number of pay-state queries in one requery round. queryCount counts failed queries
     * and a new query is posted only while it stays below this, so failures 1 and 2 retry and the
     * third failure stops.
     */
    private val MAX_QUERY_COUNT = 3
    /**
     * Reset to 0 by onActivityResult before a round starts, and raised once per failed query in
     * requeryCallOrder.
     */
    private var queryCount = 0
    /**
     * Nullable so eixt can drop it; once it is null, requeryCallOrder posts no more retries.
     */
    private var handler: Handler? = null

    init {
        // Bound to the main looper, so each retry runs requeryCallOrder on the main thread on a
        // later pass of the message loop, with no delay between attempts.
        handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    REQUERY -> {
                        // Only requeryCallOrder posts REQUERY, and it always puts the pay order
                        // number in obj.
                        val payOrderNO: String = msg.obj as String
                        requeryCallOrder(payOrderNO)
                    }
                }
            }
        }
    }


    /**获取商户号*/
    fun getFzgMerchantId() {
        // Cleared first so a failed or missing query leaves no earlier number for
        // goPayByBankCard's comparison.
        callMerchantId = ""
        if (!AppUtils.isAppInstalled(activity, "com.talvatia.pay.fzgpos")) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.qing_zhi_ying_yong_shi_chang_xia_zai_an_zhuang_fu_you_fu_zhang_ju))

            return
        }
        // Shown before launching. Every failing branch of the QUERY_MERCHANT result dismisses it,
        // while the key-success path leaves it up for the host.
        ActivityManager.getInstance().showDialog()
        val intent = Intent()
        // 指定目标Activity
        intent.setComponent(
            ComponentName(
                "com.talvatia.pay.fzgpos", "com.talvatia.pay.fzgpos.support.PosSupportActivity"
            )
        )

        val transType = TransType.QUERY_MERCHANT
        val transName = TransType.Utils.GetName(transType)

        intent.putExtra(
            "transType", transType
        )
        intent.putExtra(
            "transName", transName
        )
        // Same version string that startCallPay sends.
        intent.putExtra(
            "version", "1.2.0"
        )

        // The request code equals transType (SALE for payment). This is how onActivityResult
        // tells a merchant-number query from a payment.
        activity.startActivityForResult(intent, transType)
    }

    fun onActivityResult(
        orderModel: OrderModel?, requestCode: Int, resultCode: Int, data: Intent
    ) {
        // Delegates with orderDisCalcRspData set to null.
        onActivityResult(orderModel, null, requestCode, resultCode, data)
    }

    fun onActivityResult(
        orderModel: OrderModel?,
        orderDisCalcRspData: OrderDisCalcRspData? = null,
        requestCode: Int,
        resultCode: Int,
        data: Intent
    ) {
        Log.d(
            javaClass.simpleName, "onActivityResult: reason=" + data.getStringExtra("reason")
        )
        // Only the card app's answers; a pay terminal's app answers its own work.
        if (requestCode != TransType.QUERY_MERCHANT && requestCode != TransType.SALE) return
        if (resultCode == Activity.RESULT_OK) {
            // A successful result of request SALE is a completed payment.
            if (requestCode == TransType.QUERY_MERCHANT) {
                val bundle = data.extras
                // Read with the extras key merchantld. A missing or non-String value becomes an
                // empty string, which takes the failure branch below.
                val callMerchantId = bundle?.get("merchantld")
                this.callMerchantId = callMerchantId as? String ?: ""

                if (!TextUtils.isEmpty(this.callMerchantId)) {
                    // Fetches the terminal key only after a merchant number is known; when this
                    // succeeds the dialog stays shown.
                    UserLoginManager.getKeyNoCheck { success ->
                        if (success.success) {
                            callBack.termKeySuccessCallBack()
                        } else {
                            ActivityManager.getInstance().dismissDialog()
                            AppInfoUtils.toast(I18nUtils.getString(R.string.huo_qu_mi_yao_shi_bai))
                        }
                    }
                } else {
                    ActivityManager.getInstance().dismissDialog()
                    AppInfoUtils.toast(I18nUtils.getString(R.string.huo_qu_shang_hu_hao_wei_kong_dqing_zhong_shi))
                }
            } else {
                ActivityManager.getInstance().showDialog()
                // The 500 ms delay runs paySuccess on the root view's queue while the dialog shown
                // above is still up.
                activity.mRootView.postDelayed(
                    {
                        callBack.paySuccess()
                    }, 500
                )
            }
        } else {
            // May be null, and then the requery branch is skipped.
            val errorMsg = data.getStringExtra("reason")
            // Plays for both request codes whenever the card app does not return RESULT_OK.
            VoiceSpeaker.getInstance().payNo()
            if (errorMsg != null && errorMsg.contains(I18nUtils.getString(R.string.chao_shi))) {
                //超时发起重查逻辑
                //发起重查
                if (requestCode == TransType.QUERY_MERCHANT) {
                    ActivityManager.getInstance().dismissDialog()
                    AppInfoUtils.toast(errorMsg)
                    return
                }
                // Starts a fresh round of at most MAX_QUERY_COUNT pay-state queries.
                queryCount = 0
                ActivityManager.getInstance().showDialog()
                if (orderModel == null) return
                requeryCallOrder(orderModel.orderNoStr)
            } else {
                if (requestCode == TransType.QUERY_MERCHANT) {
                    ActivityManager.getInstance().dismissDialog()
                }
                AppInfoUtils.toast(errorMsg)
            }
        }
    }


    /**
     * 刷卡重查
     */
    private fun requeryCallOrder(payOrderNo: String) {
        // An empty number ends the round at once with the dialog dismissed, since
        // queryCallPayOrder would return without calling back.
        if (TextUtils.isEmpty(payOrderNo)) {
            ActivityManager.getInstance().dismissDialog()
            return
        }
        // 重查支付成功，则关闭页面
        queryCallPayOrder(payOrderNo) { data, msg, success ->
            if (data) {
                // A confirmed payment closes the host activity directly, without calling
                // paySuccess.
                ActivityManager.getInstance().dismissDialog()
                activity.finish()
            } else {
                // 判断重查次数
                queryCount++
                XLog.d(" 刷卡第" + (queryCount + 1) + "次重查")
                // With MAX_QUERY_COUNT 3, the first failure sets the count to 1 and retries, and
                // the second sets it to 2 and retries. The third sets it to 3 and falls through to
                // the failure toast.
                if (queryCount < MAX_QUERY_COUNT) {
                    val message = Message()
                    message.obj = payOrderNo
                    message.what = REQUERY
                    // Posted rather than called directly, so the next query starts from the main
                    // looper. After eixt the handler is null and nothing is sent.
                    handler?.sendMessage(message)
                } else {
                    // 超过最大重查次数
                    ActivityManager.getInstance().dismissDialog()
                    // Reached after the third failed query of the round.
                    AppInfoUtils.toast(I18nUtils.getString(R.string.zhi_fu_shi_bai_dqing_zhong_xin_zhi_fu))
                }
            }
        }
    }

    /**
     * 查询支付订单
     */
    fun queryCallPayOrder(
        payOrderNO: String?,
        callback: Callback<HttpStatus<Any>?>
    ) {

        Log.d(
            javaClass.simpleName, "query payOrderNo:$payOrderNO"
        )
        // An empty number returns without calling back, so callers check it first, as
        // requeryCallOrder does.
        if (TextUtils.isEmpty(payOrderNO)) {
            return
        }
        // The flag passed on is true only when the response's success is true. A null response
        // gives false and is handed through as the third argument.
        DataManager.getInstance()
            .saasPayStateQuery(payOrderNO) { success ->
                callback.onCallback(
                    success?.success == true, "", success
                )
            }
    }


    fun goPayByBankCard(orderModel: OrderModel, orderDisCalcRspData: OrderDisCalcRspData?) {
        var totalAmount = (orderModel.cashierDisAmt).toString()
        if (orderDisCalcRspData != null) {
            totalAmount = orderDisCalcRspData.needPayAmt.toString()
        }
        //payOrderNumber 生成规则: SAAS+MD5(出单时间+终端号)
        var sn = Build.SERIAL
        Log.d(javaClass.simpleName, "sn:$sn")
        // Falls back to LMAppConfig.appSn when the device serial is empty.
        if (TextUtils.isEmpty(sn)) {
            sn = LMAppConfig.appSn
        }
        val md5 =
            Convert.MD5EncodeToHex(System.currentTimeMillis().toString() + sn)
        // SAAS plus the first 26 characters of the hex digest gives a 30-character number. The
        // millisecond time in the input makes each call produce a new one.
        val payOrderNumber = "SAAS" + md5.substring(0, 26)

        // The server sync must succeed before the card app is launched. syncCallPayOrder shows the
        // dialog, and each branch below either dismisses it or keeps it up for startCallPay.
        syncCallPayOrder((orderModel.orderNo).toString(), payOrderNumber, (orderModel.cashierDisAmt).toString()) { data, msg, success ->
            Log.d(javaClass.simpleName, "ret:" + success!!.success)
            if (data) {
                try {
                    // Any non-JSONObject obj throws a ClassCastException that the catch below
                    // handles by dismissing the dialog.
                    val obj: JSONObject? = success.obj as JSONObject?
                    if (obj != null) {
                        val cupassMchntCd = obj.optString("cupassMchntCd")
                        Log.d(
                            javaClass.simpleName, "cupassMchntCd:$cupassMchntCd,callMerId:${callMerchantId}"
                        )
                        // Compares against the number from the last QUERY_MERCHANT result. If that
                        // query did not complete, callMerchantId is empty and only an empty or
                        // missing cupassMchntCd matches, since optString returns an empty string
                        // for a missing key.
                        if (callMerchantId == cupassMchntCd) {
                            ActivityManager.getInstance().showDialog()
                            // Launches the card app 500 ms later from the root view's queue, with
                            // the dialog shown.
                            activity.mRootView.postDelayed({
                                startCallPay(orderModel, payOrderNumber)
                            }, 500)
                        } else {
                            AppInfoUtils.toast(I18nUtils.getString(R.string.shou_yin_shang_hu_hao_yu_fu_zhang_ju_shang_hu_hao_bu_yi_zhi))
                            ActivityManager.getInstance().dismissDialog()
                        }
                    } else {
                        ActivityManager.getInstance().dismissDialog()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    ActivityManager.getInstance().dismissDialog()
                }
            } else {
                // A non-success response goes to the shared HTTP error handler before the dialog
                // closes.
                ActivityManager.getInstance().handleHttpError(success)
                ActivityManager.getInstance().dismissDialog()
            }
        }
    }

    private fun startCallPay(orderModel: OrderModel, payOrderNo: String) {
        // The number built in goPayByBankCard is never empty; the guard covers other callers.
        if (TextUtils.isEmpty(payOrderNo)) {
            ActivityManager.getInstance().dismissDialog()
            return
        }
        val intent = Intent()
        // 指定目标Activity
        intent.setComponent(
            ComponentName(
                "com.talvatia.pay.fzgpos", "com.talvatia.pay.fzgpos.support.PosSupportActivity"
            )
        )
        val transType = TransType.SALE
        val transName = TransType.Utils.GetName(transType)

        intent.putExtra(
            "transType", transType
        )
        intent.putExtra(
            "transName", transName
        )
        // Sends cashierDisAmt, the same amount given to syncCallPayOrder.
        intent.putExtra(
            "amount", (orderModel.cashierDisAmt).toString()
        )
        // Uppercased with the default locale. The SAAS prefix is already uppercase, so only
        // letters in the hex part can change.
        intent.putExtra(
            "orderNumber", payOrderNo.uppercase(Locale.getDefault())
        )
        intent.putExtra(
            "version", "1.2.0"
        )

        // Request code SALE routes the result to the payment branch of onActivityResult.
        activity.startActivityForResult(intent, transType)
    }

    /**
     * saas同步支付信息
     *
     * @param orderNo
     * @param payOrderNO
     */
    fun syncCallPayOrder(
        orderNo: String, payOrderNO: String, amt: String, callback: Callback<HttpStatus<Any>?>
    ) {
        Log.d(
            javaClass.simpleName, "orderNO:$orderNo,payOrderNo:$payOrderNO,amt:$amt"
        )
        // Empty numbers return before the dialog is shown and without calling back.
        if (TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(payOrderNO)) {
            return
        }
        ActivityManager.getInstance().showDialog()
        // The callback receives success.success as its flag plus the whole response. Unlike in
        // queryCallPayOrder, the response is read here without a null check.
        DataManager.getInstance()
            .saasSyncCallPayOrderInfo(
                orderNo, payOrderNO, amt
            ) { success ->
                callback.onCallback(
                    success.success, "", success
                )
            }
    }

    /**
     * Removes pending REQUERY messages and nulls the handler, so no further retries are posted
     * after this call.
     */
    fun eixt() {
        if (handler != null) {
            handler?.removeCallbacksAndMessages(null)
        }
        handler = null
    }


}
