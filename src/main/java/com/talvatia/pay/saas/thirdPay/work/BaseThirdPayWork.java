/*
 * Base for third-party payment channels: each public go* call records the action, the parameters
 * and the listener, then hands control to a subclass hook. The subclass reports back through
 * notifySuccess or notifyError. Either one closes the wait dialog, passes a single HttpStatus
 * tagged with the action and getType() to the listener, and then releases the activity and
 * listener. A handler on the main looper, with this object as its callback, drives optional
 * polling: startQueryPay posts MSG_PAY_QUERY after waitQueryTime, and handleMessage turns it into
 * onWorkQuery. onStopPay cancels everything queued on that handler and closes dialogs.
 */
package com.talvatia.pay.saas.thirdPay.work;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.baselibrary.BaseLanguage;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.http.VerityHostnameVerifier;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.dialog.pay.PayPosWaitDialog;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.model.PosSettingModel;
import com.talvatia.pay.saas.thirdPay.OnThirdPayListener;
import com.talvatia.pay.saas.thirdPay.ThirdPayAction;
import com.talvatia.pay.saas.thirdPay.ThirdPayEnum;
import com.talvatia.pay.saas.thirdPay.ThirdPayParams;
import com.talvatia.pay.saas.constants.AppConst;

public abstract class BaseThirdPayWork implements Handler.Callback {
    Activity activity;
    /**
     * Taken from the runtime class, so in a subclass the log lines carry the subclass name.
     */
    public String TAG = this.getClass().getSimpleName();
    public static final int MSG_PAY_QUERY = 1;
    /**
     * Whatever thread posts to it, every message and callback on this handler runs on the main
     * thread.
     */
    protected Handler handler = new Handler(Looper.getMainLooper(), this);

    protected ThirdPayAction payAction;
    protected Context context;

    /**
     * 查询间隔
     */
    protected long waitQueryTime = 5000;
    /**
     * 是否启用支付查询
     */
    protected boolean isStartQuery;
    /**
     * 终端参数
     */
    protected PosSettingModel posSettingModel;

    ThirdPayParams payParams;
    OnThirdPayListener onThirdPayListener;

    public BaseThirdPayWork() {
    }

    public BaseThirdPayWork(Context ctx) {
        this.context = ctx;
    }

    public abstract ThirdPayEnum getType();

    /**
     * 加载终端参数
     */
    public void loadSettingModel() {
        // Settings are looked up by the payId of this channel's type. When a row is found, its ip
        // is added to the hostname verifier.
        posSettingModel = SqliteProductManager.getInstance().getPosSettingWithThird(getType().payId);
        if (posSettingModel != null) {
            VerityHostnameVerifier.addHost(posSettingModel.ip);
        }
    }

    /**
     * 更新终端参数
     */
    public void updateSetting() {

    }

    /**
     * USB插入状态改变
     *
     * @param isPlugged
     * @param usbDevice
     */
    public void checkUSB(boolean isPlugged, UsbDevice usbDevice) {

    }

    /**
     * 查询是否在线
     */
    public void goQueryPosState(OnThirdPayListener onThirdPayListener) {
        // Each go* method sets payAction before calling its hook, because the result callback and
        // the wait dialog read it later.
        payAction = ThirdPayAction.HEALTH;
        this.onThirdPayListener = onThirdPayListener;
        onWorkQueryPos();
    }

    protected abstract void onWorkQueryPos();


    public void goQueryBalance(Activity activity, OnThirdPayListener onThirdPayListener) {
        this.activity = activity;
        payAction = ThirdPayAction.BALANCE_QUERY;
        this.onThirdPayListener = onThirdPayListener;
        onWorkQueryBalance();
    }

    /**
     * 查询更多账户信息
     */
    protected void onWorkQueryBalance() {

    }

    /**
     * 通过三方订单查询交易
     *
     * @param param
     */
    public void goQueryDetail(ThirdPayParams param, OnThirdPayListener onThirdPayListener) {
        this.payParams = param;
        payAction = ThirdPayAction.ORDER_DETAIL;
        this.onThirdPayListener = onThirdPayListener;
        onWorkDetail();
    }

    protected abstract void onWorkDetail();

    /**
     * 去支付
     *
     * @param
     */
    public void goPay(Activity context, ThirdPayParams payParams, OnThirdPayListener onThirdPayListener) {
        // The activity is held only until release, so after a result has been reported a subclass
        // finds it null.
        this.activity = context;
        this.payParams = payParams;
        this.onThirdPayListener = onThirdPayListener;
        payAction = ThirdPayAction.ORDER_PAY;
        onWorkPay();
    }

    protected abstract void onWorkPay();

    /**
     * 去退款
     *
     * @param
     */
    public void goRefund(Activity context, ThirdPayParams payParams, OnThirdPayListener onThirdPayListener) {
        this.activity = context;
        this.payParams = payParams;
        this.onThirdPayListener = onThirdPayListener;
        payAction = ThirdPayAction.ORDER_REFUND;

        onWorkRefund();
    }

    protected abstract void onWorkRefund();


    /**
     * 停止支付操作
     */
    public void onStopPay() {
        XLog.i(TAG + " onStopPay");

        try {
            // Removing all callbacks and messages also drops anything a subclass posted on the
            // same handler, such as a pending serial read-done message.
            handler.removeMessages(MSG_PAY_QUERY);
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Each step is wrapped on its own, so a failure in one does not skip the other. No
            // result is reported to the listener here.
            ActivityManager.getInstance().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 交易失败
     *
     * @param code
     * @param msg
     */
    protected void notifyError(String code, String msg) {
        XLog.d(TAG + " notifyError " + msg);
        // The dialog is dismissed even when no listener is set.
        dismissPosWaitDialog();
        // After one result the listener is null, so further reports are dropped, and release is
        // skipped, until a go* call sets a new listener.
        if (null == onThirdPayListener) {
            return;
        }
        if (TextUtils.isEmpty(code)) {
            code = "-1";
        }
        onThirdPayListener.onPayResult(payAction, getType(), new HttpStatus<>(code, msg));
        release();
    }

    //交易成功
    protected void notifySuccess(Object obj) {
        XLog.d(TAG + " notifySuccess " + obj);
        dismissPosWaitDialog();
        if (null == onThirdPayListener) {
            return;
        }
        //成功的状态 000000
        HttpStatus status = new HttpStatus<>(AppConst.FyHttpCode.SUCCESS, BaseLanguage.success);
        status.success = true;
        status.obj = obj;
        onThirdPayListener.onPayResult(payAction, getType(), status);
        release();
    }


    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_PAY_QUERY) {
            onWorkQuery();
        }
        // Returning false lets Handler also run its own handleMessage, which a plain Handler
        // leaves empty.
        return false;
    }

    /**
     * 开始查询
     */
    protected void startQueryPay() {
        // Polling happens only when a subclass has set isStartQuery. Each call schedules one
        // query, so to poll again onWorkQuery has to call this once more.
        if (!isStartQuery) {
            return;
        }
        try {
            handler.sendEmptyMessageDelayed(MSG_PAY_QUERY, waitQueryTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询交易
     */
    protected abstract void onWorkQuery();

    /**
     * 释放资源
     */
    public void release() {
        XLog.d(TAG + " release 释放资源");
        // Only the activity and the listener are cleared; settings, parameters and payAction stay
        // for the next call.
        activity = null;
        onThirdPayListener = null;
    }

    protected boolean isCanPay() {
        // By default every channel reports ready; channels with a device or app to check override
        // this.
        return true;
    }

    public PosSettingModel getPosSettingModel() {
        return posSettingModel;
    }

    /**
     * activity 回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /** The "waiting for the terminal" dialog of the running payment or refund, while it shows. */
    protected PayPosWaitDialog payPosWaitDialog;

    protected void showPosWaitDialog() {
        showPosWaitDialog(null);
    }

    /**
     * Shows the wait dialog for the running action (msg as its prompt when given); cancelling it
     * stops the payment.
     */
    protected void showPosWaitDialog(String msg) {
        // Closing any earlier dialog first keeps at most one wait dialog open per work object.
        dismissPosWaitDialog();
        // The dialog is built from the current payAction and payParams, so this belongs after a
        // go* method has set them.
        payPosWaitDialog = new PayPosWaitDialog(payAction, payParams);
        if (!TextUtils.isEmpty(msg)) {
            payPosWaitDialog.setCustomPrompt(msg);
        }
        payPosWaitDialog.setOnPayPosWaitListener(this::onStopPay);
        // A failure to show is only logged; the field still holds the dialog, so a later
        // dismissPosWaitDialog still acts on it.
        try {
            payPosWaitDialog.show();
        } catch (Exception e) {
            XLog.e(TAG + " showPosWaitDialog " + e.getMessage());
        }
    }

    protected void dismissPosWaitDialog() {
        if (payPosWaitDialog != null) {
            payPosWaitDialog.dismiss();
            payPosWaitDialog = null;
        }
    }
}
