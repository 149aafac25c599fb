/*
 * Drives an Octopus card reader through the OcrlLib command channel: each operation connects,
 * exchanges JSON commands through sendRecv, parses the replies with parseJson and then
 * disconnects. Payments and settlements go through transaction, which sends trans.request to get a
 * transaction ID and then polls trans.perform in performAction until the reader reports a final
 * result. While polling, it cancels when the shared status field reaches 2, or asks the user
 * whether to retry. The status field also acts as a run guard: the public operations start only by
 * moving it from 0 to 1, and they reset it to 0 in their finally blocks. A static fair lock keeps
 * payments and settlements from using the reader at the same time across instances, and
 * disconnectSdk leaves the reader connected while another holder owns that lock. Results reach the
 * UI through handler posts to the wait dialog and the OnThirdPayListener.
 */
package com.talvatia.pay.saas.thirdPay.work;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.baselibrary.BaseLanguage;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.jarmodel.OctopusCardInfo;
import com.talvatia.pay.saas.jarmodel.OctopusRecordModel;
import com.talvatia.pay.saas.thirdPay.OnThirdPayListener;
import com.talvatia.pay.saas.thirdPay.ThirdPayAction;
import com.talvatia.pay.saas.thirdPay.ThirdPayEnum;
import com.talvatia.pay.saas.thirdPay.ThirdPayMethod;
import com.talvatia.pay.saas.thirdPay.ThirdPayParams;
import com.talvatia.pay.saas.utils.MmkvUtil;
import com.talvatia.pay.translate.I18nUtils;
import com.brabeto.tech.ocrl.OcrlLib;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.talvatia.pay.saas.constants.AppConst;

/**
 * cardQuery, wifiConfig, settle and disQuery are standalone entry points. Each sets activity,
 * listener and payAction itself, then runs connect, its commands and disconnect on executor.
 */
public class OctopusPayWork extends AbstractSdkPayWork {

    /**
     * These values are stored under SP_KEY_CUSTOM_MESSAGE_RES_ID and sent as the resId of
     * display.img. A value of 0 means no command is sent.
     */
    public static final int CUSTOM_MESSAGE_DISABLED = 0;
    public static final int CUSTOM_MESSAGE_IMAGE = 1;
    public static final int CUSTOM_MESSAGE_VIDEO = 6;
    public static final String SP_KEY_WIFI_SSID = "octopus_wifi_ssid";
    public static final String SP_KEY_WIFI_PIN = "octopus_wifi_pin";
    public static final String SP_KEY_CUSTOM_MESSAGE_RES_ID = "octopus_custom_message_res_id";
    /**
     * This is how long a settlement waits for the device lock. A payment does not wait at all and
     * fails at once if the lock is held.
     */
    private static final long LOCK_TIMEOUT_MS = 20_000L;
    private static final String LOCK_ACTION_AUTO_SETTLE = "autoSettle";
    private static final String LOCK_ACTION_MANUAL_SETTLE = "manualSettle";
    private static final String LOCK_ACTION_PAY = "pay";
    /**
     * This code is put on the HttpStatus that postLockBusyResult hands to the listener, so callers
     * can tell a busy reader apart from a failed settlement.
     */
    public static final String OCTOPUS_LOCK_BUSY_CODE = "OCTOPUS_DEVICE_BUSY";
    private static final String STATUS_OK = "ok";
    private static final String STATUS_FAIL = "fail";
    private static final String STATUS_PROCESSING = "processing";
    /**
     * The same action string is used for the PendingIntent in requestUsbPermission and for the
     * filter of usbReceiver, and the two must stay equal for the grant result to arrive.
     */
    private static final String ACTION_USB_PERMISSION = "com.talvatia.pay.saas.USB_PERMISSION";
    /**
     * The lock is static and fair, so it serializes reader access across every instance of this
     * class, and timed tryLock calls are granted in arrival order.
     */
    private static final ReentrantLock OCTOPUS_DEVICE_LOCK = new ReentrantLock(true);
    /**
     * These hold the owner name and start time of the current lock holder and are used only in the
     * log lines of getLockOwnerInfo and releaseDeviceLock. They are volatile because threads that
     * do not hold the lock read them.
     */
    private static volatile String lockOwner = "";
    private static volatile long lockStartTime = 0L;
    /**
     * The command templates are filled with String.format under Locale.ENGLISH so that %d always
     * prints ASCII digits. The %s values are inserted raw, which is why wifiConfig escapes its
     * inputs first.
     */
    private static final String jsonTransRequest = "{\"command\":\"trans.request\",\"transactionData\": {\"type\":\"%s\",\"transactionValue\":%d,\"receiptNumber\":\"%s\"}}";
    private static final String jsonTransPerform = "{\"command\":\"trans.perform\",\"transactionId\":\"%s\"}";
    private static final String jsonTransCancel = "{\"command\":\"trans.cancel\",\"transactionId\":\"%s\"}";
    private static final String jsonCardEnquiryRequest = "{\"command\":\"trans.request\",\"transactionData\": {\"type\":\"card.enquiry\",\"receiptNumber\":\"%s\"}}";
    private static final String jsonWifiConfig = "{\"command\":\"config.set\",\"wifi\":\"on\",\"ssid\":\"%s\",\"ssidPin\":\"%s\"}";
    private static final String jsonSettleRequest = "{\"command\":\"trans.request\",\"transactionData\": {\"type\":\"settle\"}}";
    private static final String jsonDisQuery = "{\"command\":\"scheme.enquiry\"}";
    private static final String jsonDisplayCustomMessage = "{\"command\":\"display.img\",\"resId\":\"%d\"}";
    /**
     * OcrlLib writes its own logs to this directory, and initSdk creates it when it is missing.
     */
    private static final String OCRL_LOG_PATH = "/sdcard/talvatia/octopus_log/";

    /**
     * This queue is a capacity-one hand-off between the UI and performAction: the retry button
     * offers true, onStopPay offers false, and performAction blocks on poll while the retry choice
     * is shown. offer never blocks, so a second decision that arrives while one is pending is
     * dropped.
     */
    private final LinkedBlockingQueue<Boolean> retryDecision = new LinkedBlockingQueue<>(1);
    /**
     * requestAction sets this on each successful trans.request, and isTransactionSuccess later
     * copies it into payParams.
     */
    private String currTransactionID = "";
    private volatile boolean usbReceiverRegistered;
    /**
     * This is true only while this instance holds OCTOPUS_DEVICE_LOCK. tryAcquireDeviceLock sets
     * it and releaseDeviceLock clears it, and disconnectSdk and settle read it to decide whether
     * to disconnect.
     */
    private boolean deviceLockAcquired = false;
    private String deviceLockAction = "";
    /**
     * This holds the upgrade field of the last successful trans.perform reply. settle reads it
     * right after transaction and returns it as the result obj.
     */
    private String lastPerformUpgrade = "";
    /**
     * initSdk registers this receiver and unregisterUsbReceiver removes it. It only logs the grant
     * result and starts no retry of its own.
     */
    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!ACTION_USB_PERMISSION.equals(action)) return;
            synchronized (this) {
                UsbDevice dev = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    if (dev != null) {
                        XLog.d(TAG + " permission granted for device " + dev);
                    }
                } else {
                    XLog.d(TAG + " permission denied for device " + dev);
                }
            }
        }
    };

    @Override
    public ThirdPayEnum getType() {
        return ThirdPayEnum.THIRD_OCTOPUS;
    }

    @Override
    protected void initSdk(Context context) {
        // The library is initialized first, and then its log directory and USB permission handling
        // are prepared. Any exception in those later steps is logged and not rethrown, so initSdk
        // returns normally even when the receiver was not registered.
        XLog.i(TAG + " OCRL API Request>> init");
        OcrlLib.init(context);
        XLog.i(TAG + " OCRL API Response<< init completed");
        try {
            File ocrlLogDir = new File(OCRL_LOG_PATH);
            // A failed mkdirs is only logged, and setLogDirectory is still called with the path.
            if (!ocrlLogDir.exists() && !ocrlLogDir.mkdirs()) {
                XLog.w(TAG + " create OCRL log directory failed: " + OCRL_LOG_PATH);
            }
            XLog.i(TAG + " OCRL API Request>> setLogDirectory " + ocrlLogDir.getAbsolutePath());
            OcrlLib.setLogDirectory(ocrlLogDir.getAbsolutePath());
            XLog.i(TAG + " OCRL API Response<< setLogDirectory completed");

            IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
            context.registerReceiver(usbReceiver, filter);
            // The flag is set only after registerReceiver returns, so unregisterUsbReceiver does
            // not try to remove a receiver that was never added.
            usbReceiverRegistered = true;
            requestUsbPermission(context);
        } catch (Exception e) {
            XLog.e(TAG, e);
        }
    }

    /**
     * Finds the first attached device with the given vendor and product IDs and asks for access
     * only when access is not already granted. The scan stops at that first match whether or not a
     * request was made. A null context or a missing USB service does nothing.
     */
    private static void requestUsbPermission(Context context) {
        if (context == null)
            return;
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (usbManager == null)
            return;
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        for (UsbDevice device : deviceList.values()) {
            if (device.getVendorId() == 0x1a86 && device.getProductId() == 0x55d3) {
                if (!usbManager.hasPermission(device)) {
                    PendingIntent mPermissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION),
                            PendingIntent.FLAG_IMMUTABLE);
                    usbManager.requestPermission(device, mPermissionIntent);
                }
                return;
            }
        }
    }

    @Override
    protected int connectSdk() {
        // Serial connections use the fixed tty path and USB connections use the library's USB
        // name. The callers in this class treat a negative return as a connection failure.
        String targetName;
        if (isSerialConnection()) {
            targetName = "/dev/ttyS0";
        } else {
            targetName = "/usb/ocrl";
        }
        XLog.i(TAG + " OCRL API Request>> connect " + targetName);
        int result = OcrlLib.connect(targetName);
        XLog.i(TAG + " OCRL API Response<< connect result=" + result);
        return result;
    }

    /**
     * A configured payMethod of SERIAL or USB decides the connection type. With no settings, or
     * with any other method, the device model decides through isDefaultSerial.
     */
    private boolean isSerialConnection() {
        if (posSettingModel != null) {
            if (posSettingModel.payMethod == ThirdPayMethod.SERIAL.method) {
                return true;
            }
            if (posSettingModel.payMethod == ThirdPayMethod.USB.method) {
                return false;
            }
        }
        return isDefaultSerial();
    }

    /**
     * Returns true only when Build.MODEL equals this exact model string.
     */
    public static boolean isDefaultSerial() {
        return "F21A".equals(Build.MODEL);
    }

    @Override
    protected HttpStatus doTransaction() throws Exception {
        // The lock is tried without waiting, so a payment fails at once with the busy message
        // while a settlement or another payment holds the reader. The lock is taken before the
        // amount check, and disconnectSdk releases it.
        if (!tryAcquireDeviceLock(LOCK_ACTION_PAY, 0L)) {
            throw new IllegalStateException(I18nUtils.getString(R.string.zhong_duan_mang_liu_dqing_shao_hou_zhong_shi));
        }
        // Amounts of 1,000,000 or more are rejected before any command is sent.
        if (payParams.payAmt >= 1000000) {
            throw new IllegalArgumentException(I18nUtils.getString(R.string.zhi_fu_jin_e_bu_neng_chao_guo_yilinglinglingling));
        }
        // payAmt is integer-divided by 10 to give transactionValue, so 12345 becomes 1234. The
        // receipt number is the current local time formatted as yyyyMMddHHmmss.
        String data = String.format(Locale.ENGLISH, jsonTransRequest, "deduct", payParams.payAmt / 10,
                new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date()));
        HttpStatus httpStatus = transaction(data);
        // The custom message is shown only after a successful deduct, on this worker thread, and
        // its outcome never changes the returned status.
        if (httpStatus != null && httpStatus.success) {
            displayCustomMessageAfterPayment();
        }
        return httpStatus;
    }

    /**
     * Reads the stored resId and sends display.img only for 1 or 6. A stored 0 or any other value
     * is logged and skipped, and send or parse failures are only logged.
     */
    private void displayCustomMessageAfterPayment() {
        int customMessageResId = getCustomMessageResId();
        if (customMessageResId == CUSTOM_MESSAGE_DISABLED) {
            XLog.i(TAG + " Custom Message disabled, display.img was not sent");
            return;
        }
        if (customMessageResId != CUSTOM_MESSAGE_IMAGE && customMessageResId != CUSTOM_MESSAGE_VIDEO) {
            XLog.e(TAG + " Invalid Custom Message resId: " + customMessageResId);
            return;
        }
        try {
            String response = sendRecv(String.format(Locale.ENGLISH, jsonDisplayCustomMessage, customMessageResId));
            HttpStatus<JSONObject> status = parseJson(response);
            if (status == null || !status.success) {
                XLog.e(TAG + " Custom Message display failed: " + (status == null ? "empty response" : status.msg));
            }
        } catch (Exception e) {
            XLog.e(TAG + " Custom Message display exception", e);
        }
    }

    public static int getCustomMessageResId() {
        return MmkvUtil.get(SP_KEY_CUSTOM_MESSAGE_RES_ID, CUSTOM_MESSAGE_DISABLED);
    }

    /**
     * The value is normalized before storing: setCustomMessageResId(6) stores 6, while 3 or -1
     * store 0. So values saved through here read back as only 0, 1 or 6.
     */
    public static void setCustomMessageResId(int resId) {
        MmkvUtil.put(SP_KEY_CUSTOM_MESSAGE_RES_ID,
                resId == CUSTOM_MESSAGE_IMAGE || resId == CUSTOM_MESSAGE_VIDEO ? resId : CUSTOM_MESSAGE_DISABLED);
    }

    @Override
    protected boolean isTransactionSuccess(HttpStatus httpStatus) {
        // Before reporting success, this copies transactionId and any printData array into the
        // reply's transactionData and saves that JSON as payParams.busiJson, or an empty string
        // when the reply has no transactionData. rspJSONObject is used without a null check
        // because parseJson sets success only after the reply has parsed as JSON.
        if (httpStatus != null && httpStatus.success) {
            JSONObject txnData = httpStatus.rspJSONObject.optJSONObject("transactionData");
            if (txnData != null) {
                try {
                    txnData.put("transactionId", currTransactionID);
                    JSONArray printData = httpStatus.rspJSONObject.optJSONArray("printData");
                    if (printData != null) {
                        txnData.put("printData", printData);
                    }
                } catch (JSONException e) {
                    // The values put here are a String and a JSONArray under fixed keys, and any
                    // JSONException is rethrown unchecked.
                    throw new RuntimeException(e);
                }
            }
            payParams.transactionId = currTransactionID;
            payParams.busiJson = txnData != null ? txnData.toString() : "";
        }
        return httpStatus != null && httpStatus.success;
    }

    @Override
    protected String getErrorMessage(HttpStatus httpStatus) {
        // Falls back to the generic pay-failed text when the status is null or carries no message.
        return httpStatus != null && !TextUtils.isEmpty(httpStatus.msg) ? httpStatus.msg
                : I18nUtils.getString(R.string.dialog_pay_fail);
    }

    /**
     * Calling this when nothing is registered does nothing. The IllegalArgumentException from
     * unregistering an unknown receiver is swallowed, and the flag is cleared in finally either
     * way.
     */
    private void unregisterUsbReceiver() {
        try {
            if (usbReceiverRegistered) {
                Context context = getContext();
                if (context != null) {
                    context.unregisterReceiver(usbReceiver);
                }
            }
        } catch (IllegalArgumentException ignored) {
        } finally {
            usbReceiverRegistered = false;
        }
    }

    @Override
    protected void disconnectSdk() {
        try {
            // Without the device lock, the reader is left to the lock's holder.
            if (deviceLockAcquired || !OCTOPUS_DEVICE_LOCK.isLocked()) {
                XLog.i(TAG + " OCRL API Request>> disconnect");
                OcrlLib.disconnect();
                XLog.i(TAG + " OCRL API Response<< disconnect completed");
            }
        } finally {
            // The nested finally blocks make receiver removal and lock release run even if
            // disconnect throws. Releasing the lock last means no other holder can connect while
            // this session is still open.
            try {
                unregisterUsbReceiver();
            } finally {
                releaseDeviceLock();
            }
        }
    }

    @Override
    public void onStopPay() {
        // Setting status to 2 marks a stop request, which performAction turns into trans.cancel on
        // its next loop. Offering false wakes a performAction that is blocked on the retry choice,
        // so it cancels instead of waiting out the 180-second poll.
        status.set(2);
        retryDecision.offer(false);
        handler.post(() -> {
            if (payPosWaitDialog != null) {
                payPosWaitDialog.showCancellationPending();
            }
        });
    }

    @Override
    protected void showPosWaitDialog(String msg) {
        super.showPosWaitDialog(msg);
        // The retry button offers true to retryDecision, and offer returns without blocking when a
        // decision is already queued.
        payPosWaitDialog.setOnRetryListener(() -> retryDecision.offer(true));
    }

    @Override
    protected void postError(String msg) {
        handler.post(() -> {
            // Empty messages become the generic failure text. When the dialog is attached, the
            // listener is notified only after the dialog's final error passes through its
            // callback; otherwise the listener is notified immediately.
            String message = TextUtils.isEmpty(msg) ? I18nUtils.getString(R.string.dialog_pay_fail) : msg;
            if (payPosWaitDialog != null && payPosWaitDialog.isAdded()) {
                payPosWaitDialog.showFinalError(message, () -> notifyError(null, message));
            } else {
                notifyError(null, message);
            }
        });
    }

    private void showOcrlMessage(String msg) {
        handler.post(() -> {
            // Reader messages are dropped once a stop is requested, so they do not replace the
            // cancellation-pending display.
            if (status.get() != 2 && payPosWaitDialog != null) {
                payPosWaitDialog.showOcrlMessage(msg);
            }
        });
    }

    /**
     * Runs with the retry choice enabled; settle calls the two-argument form to turn it off for
     * automatic settlement.
     */
    private HttpStatus transaction(String transData) {
        return transaction(transData, true);
    }

    private HttpStatus transaction(String transData, boolean retryEnabled) {
        // A failed trans.request is returned as it is, and no trans.perform is sent.
        HttpStatus<String> status = requestAction(transData);
        if (!status.success) return status;

        return performAction(status.obj, retryEnabled);
    }

    /**
     * A reply counts as success only if it also carries a non-empty transactionId; otherwise
     * success is forced to false with the processing-failed text. A null reply from sendRecv
     * becomes a failure status through parseJson. The ID becomes both obj and currTransactionID.
     */
    private HttpStatus<String> requestAction(String transData) {
        String response = sendRecv(transData);
        HttpStatus status = parseJson(response);
        if (status.success) {
            String transactionId = status.rspJSONObject.optString("transactionId");
            if (TextUtils.isEmpty(transactionId)) {
                status.success = false;
                status.msg = I18nUtils.getString(R.string.chu_li_shu_ju_shi_bai);
            } else {
                status.obj = transactionId;
                currTransactionID = transactionId;
            }
        }
        return (HttpStatus<String>) status;
    }

    /**
     * Used by cardQuery, and it always allows the retry choice.
     */
    private HttpStatus performAction(String transactionId) {
        return performAction(transactionId, true);
    }

    // Polls trans.perform until a final result, cancelling or asking the user to retry as needed
    private HttpStatus performAction(String transactionId, boolean retryEnabled) {
        String performData = String.format(Locale.ENGLISH, jsonTransPerform, transactionId);
        while (true) {
            // When a stop is requested, this tries to cancel. A successful cancel ends with a
            // non-success status that carries the cancelled text. A cancel with no parseable reply
            // is returned as the result. A cancel that the reader refuses puts status back to 1,
            // shows the reader's message, and polling resumes.
            if (status.get() == 2) {
                HttpStatus cancelStatus = cancelAction(transactionId);
                if (cancelStatus.success) {
                    HttpStatus<String> cancelled = new HttpStatus<>("cancelled", I18nUtils.getString(R.string.jiao_yi_yi_qu_xiao));
                    cancelled.success = false;
                    return cancelled;
                }
                if (cancelStatus.rspJSONObject == null) {
                    return cancelStatus;
                }
                status.compareAndSet(2, 1);
                showOcrlMessage(cancelStatus.msg);
            }

            String response = sendRecv(performData);
            // A missing reply, including the USB-permission case in sendRecv, is retried every 100
            // ms until a reply arrives or a stop request leads to a cancel attempt. An interrupt
            // during the sleep is logged and the loop goes on.
            if (response == null) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    XLog.e(TAG, e);
                }
                continue;
            }
            // This local status shadows the status field, so the field is reached as this.status
            // further down.
            HttpStatus<JSONObject> status = parseJson(response);
            JSONObject rspJSON = status.rspJSONObject;
            // A reply that does not parse is returned. ok ends polling with success. processing
            // shows the message and polls again. fail with retry set to true falls through to the
            // retry choice unless retries are off. Any other result is returned as the final
            // failure.
            if (rspJSON == null) {
                return status;
            } else if (status.success) {
                lastPerformUpgrade = rspJSON.optString("upgrade", "");
                return status;
            } else {
                showOcrlMessage(status.msg);
                if (STATUS_PROCESSING.equals(status.code)) {
                    continue;
                } else if (STATUS_FAIL.equals(status.code) && rspJSON.optBoolean("retry", false)) {
                    if (!retryEnabled) {
                        return status;
                    }
                } else {
                    return status;
                }
            }

            // The stop flag is checked before and after clearing retryDecision. A stop that
            // arrives just before the clear, whose false would be wiped, still leads to
            // cancellation at the loop top instead of a retry prompt. Clearing also drops any
            // stale decision left from an earlier prompt.
            if (this.status.get() == 2) {
                continue;
            }
            retryDecision.clear();
            if (this.status.get() == 2) {
                continue;
            }
            String retryMessage = TextUtils.isEmpty(status.msg) ? getErrorMessage(status) : status.msg;
            // The choice is shown only while the operation is still running, that is, while status
            // is 1.
            handler.post(() -> {
                if (this.status.get() == 1 && payPosWaitDialog != null) {
                    payPosWaitDialog.showRetryChoice(retryMessage);
                }
            });
            try {
                // Waits up to 180 seconds. Only an explicit true, with no stop requested, retries.
                // false, a timeout that returns null, or an interrupt all fall through and set
                // status to 2, so the next loop sends trans.cancel.
                Boolean shouldRetry = retryDecision.poll(180, TimeUnit.SECONDS);
                if (Boolean.TRUE.equals(shouldRetry) && this.status.get() != 2) {
                    continue;
                }
            } catch (InterruptedException interruptedException) {
                Thread.currentThread().interrupt();
            }
            this.status.set(2);
            handler.post(() -> {
                if (payPosWaitDialog != null) {
                    payPosWaitDialog.showCancellationPending();
                }
            });
        }
    }

    private HttpStatus cancelAction(String transactionId) {
        // A missing reply to the cancel yields a status without rspJSONObject, which performAction
        // returns directly.
        String cancelData = String.format(Locale.ENGLISH, jsonTransCancel, transactionId);
        return parseJson(sendRecv(cancelData));
    }

    private String sendRecv(String data) {
        // The ssidPin value is masked in the request log, so "ssidPin":"abc" is logged as
        // "ssidPin":"***". Result -2 also triggers a fresh USB permission request. Both -2 and
        // every other negative result return null, which callers treat as no reply.
        XLog.i(TAG + " OCRL API Request>> " + data.replaceAll("(\"ssidPin\":\")[^\"]*", "$1***"));
        StringBuilder in = new StringBuilder();
        int result = OcrlLib.cmdExchange(data, in);
        if (result == -2) {
            XLog.e(TAG + " OCRL API Response<< cmdExchange result=" + result + " (USB permission required)");
            requestUsbPermission(getContext());
            return null;
        }
        if (result < 0) {
            XLog.e(TAG + " OCRL API Response<< cmdExchange result=" + result);
            return null;
        }
        XLog.i(TAG + " OCRL API Response<< result=" + result + " body=" + in);
        return in.toString();
    }

    /**
     * Never returns null. Empty or null input gives the connection-failed text with no
     * rspJSONObject, and success is true only when result equals ok.
     */
    private HttpStatus<JSONObject> parseJson(String response) {
        HttpStatus<JSONObject> status = new HttpStatus<>();
        if (TextUtils.isEmpty(response)) {
            status.msg = I18nUtils.getString(R.string.lian_jie_shi_bai);
            return status;
        }
        try {
            JSONObject rspJSONObject = new JSONObject(response);
            status.rspJSONObject = rspJSONObject;
            status.code = rspJSONObject.optString("result");
            status.success = "ok".equals(status.code);
            JSONArray errorMessage = rspJSONObject.optJSONArray("errorMessage");
            if (errorMessage != null && errorMessage.length() > 0) {
                // errorMessage may be an array or a plain string. For an array, a Chinese locale
                // with two or more entries reads index 1, and every other case reads index 0. So
                // ["A","B"] gives B in Chinese and A elsewhere, while ["A"] gives A in both.
                int messageIndex = I18nUtils.isChineseLocale() && errorMessage.length() > 1 ? 1 : 0;
                status.msg = errorMessage.optString(messageIndex, errorMessage.optString(0, ""));
            } else {
                status.msg = rspJSONObject.optString("errorMessage", "");
            }
        } catch (Exception e) {
            XLog.e("处理数据失败", e);
            status.msg = I18nUtils.getString(R.string.chu_li_shu_ju_shi_bai);
        }
        return status;
    }

    /**
     * Reads the card balance and transaction history. The enquiry runs on executor, and the parsed
     * OctopusCardInfo is delivered as obj to the listener on the handler thread.
     */
    public void cardQuery(Activity activity, OnThirdPayListener onThirdPayListener) {
        this.activity = activity;
        this.onThirdPayListener = onThirdPayListener;
        this.payAction = ThirdPayAction.ORDER_DETAIL;

        // A default Octopus ThirdPayParams is created when none exists yet.
        if (payParams == null) {
            ThirdPayParams payParams = new ThirdPayParams();
            payParams.payEnum = ThirdPayEnum.THIRD_OCTOPUS;
            this.payParams = payParams;
        }

        // Only one operation runs at a time per instance, and a call made while status is not 0
        // returns without doing anything. The finally block below resets status to 0 after
        // disconnecting.
        if (!status.compareAndSet(0, 1)) return;
        initWork();
        handler.post(() -> showPosWaitDialog(I18nUtils.getString(R.string.qing_zai_du_ka_qi_shang_pai_ka)));

        executor.execute(() -> {
            try {
                int connectRet = connectSdk();
                if (connectRet < 0) {
                    postError(I18nUtils.getString(R.string.lian_jie_shi_bai) + " " + connectRet);
                } else {
                    String data = String.format(Locale.ENGLISH, jsonCardEnquiryRequest,
                            new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date()));
                    HttpStatus<String> requestStatus = requestAction(data);
                    if (!requestStatus.success) {
                        postError(getErrorMessage(requestStatus));
                    } else {
                        HttpStatus performStatus = performAction(requestStatus.obj);
                        if (performStatus.success) {
                            handler.post(() -> {
                                dismissPosWaitDialog();
                                // Card info is parsed on the handler thread just before the
                                // listener receives it.
                                performStatus.obj = parseCardInfo(performStatus.rspJSONObject);
                                if (this.onThirdPayListener != null) {
                                    this.onThirdPayListener.onPayResult(payAction, getType(), performStatus);
                                }
                            });
                        } else {
                            postError(getErrorMessage(performStatus));
                        }
                    }
                }
            } catch (Exception e) {
                XLog.e(TAG, e);
                postError(e.getMessage());
            } finally {
                disconnectSdk();
                status.set(0);
            }
        });
    }

    public void wifiConfig(Activity activity, String ssid, String ssidPin, OnThirdPayListener onThirdPayListener) {
        this.activity = activity;
        this.onThirdPayListener = onThirdPayListener;
        this.payAction = ThirdPayAction.ORDER_DETAIL;

        // No wait dialog is shown here. Success goes straight to notifySuccess, and failures go
        // through postError with the reader's message appended.
        if (!status.compareAndSet(0, 1)) return;
        initWork();

        executor.execute(() -> {
            try {
                int connectRet = connectSdk();
                if (connectRet >= 0) {
                    // Both values are escaped so that quotes or backslashes cannot break the JSON
                    // template. A null value is formatted as the text null.
                    String data = String.format(Locale.ENGLISH, jsonWifiConfig, jsonEscape(ssid), jsonEscape(ssidPin));
                    String response = sendRecv(data);
                    HttpStatus<JSONObject> status = parseJson(response);
                    if (status.success) {
                        handler.post(() -> notifySuccess(BaseLanguage.success));
                    } else {
                        postError(I18nUtils.getString(R.string.wifipei_zhi_shi_bai_b) + status.msg);
                    }
                } else {
                    postError(I18nUtils.getString(R.string.lian_jie_shi_bai) + " " + connectRet);
                }
            } catch (Exception e) {
                XLog.e(TAG, e);
                postError(e.getMessage());
            } finally {
                disconnectSdk();
                status.set(0);
            }
        });
    }

    /**
     * JSONObject.quote adds surrounding quotes, and they are cut off here, so a"b becomes a\"b. A
     * null input returns null.
     */
    private static String jsonEscape(String value) {
        if (value == null) {
            return null;
        }
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    /**
     * Automatic settlement shows no dialog and turns off the retry choice, so a retryable failure
     * ends at once. Manual settlement shows a dialog and may prompt for a retry. Both wait on the
     * worker thread for up to LOCK_TIMEOUT_MS to get the device lock.
     */
    public void settle(Activity activity, boolean isAutoSettle, OnThirdPayListener onThirdPayListener) {
        this.activity = activity;
        this.onThirdPayListener = onThirdPayListener;
        this.payAction = ThirdPayAction.ORDER_DETAIL;

        if (payParams == null) {
            ThirdPayParams payParams = new ThirdPayParams();
            payParams.payEnum = ThirdPayEnum.THIRD_OCTOPUS;
            this.payParams = payParams;
        }

        if (!status.compareAndSet(0, 1)) return;
        initWork();

        if (!isAutoSettle) {
            handler.post(() -> showPosWaitDialog(I18nUtils.getString(R.string.jie_suan_jin_xing_zhong)));
        }

        executor.execute(() -> {
            try {
                if (!tryAcquireDeviceLock(isAutoSettle ? LOCK_ACTION_AUTO_SETTLE : LOCK_ACTION_MANUAL_SETTLE,
                        LOCK_TIMEOUT_MS)) {
                    // A busy lock is reported to the listener with OCTOPUS_DEVICE_BUSY instead of
                    // through postError, and no connect is attempted.
                    postLockBusyResult(isAutoSettle);
                    return;
                }
                int connectRet = connectSdk();
                if (connectRet >= 0) {
                    HttpStatus status = transaction(jsonSettleRequest, !isAutoSettle);
                    // The value is captured right after transaction, so the handler post uses this
                    // settlement's upgrade value.
                    String upgrade = lastPerformUpgrade;
                    if (status.success) {
                        handler.post(() -> {
                            dismissPosWaitDialog();
                            status.obj = upgrade;
                            if (this.onThirdPayListener != null) {
                                this.onThirdPayListener.onPayResult(payAction, getType(), status);
                            }
                        });
                    } else {
                        postError(I18nUtils.getString(R.string.jie_suan_shi_bai_b) + status.msg);
                    }
                } else {
                    postError(I18nUtils.getString(R.string.lian_jie_shi_bai) + " " + connectRet);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                XLog.e(TAG + " octopus settle lock wait interrupted", e);
                postLockBusyResult(isAutoSettle);
            } catch (Exception e) {
                XLog.e(TAG, e);
                postError(e.getMessage());
            } finally {
                // Only the lock holder disconnects. Without the lock, only the receiver is
                // removed, so a reader in use elsewhere stays connected.
                if (deviceLockAcquired) {
                    disconnectSdk();
                } else {
                    unregisterUsbReceiver();
                }
                status.set(0);
            }
        });
    }

    private boolean tryAcquireDeviceLock(String action, long timeoutMs) throws InterruptedException {
        XLog.i(TAG + " try octopus lock action=" + action + " timeoutMs=" + timeoutMs + getLockOwnerInfo());
        // A zero or negative timeout uses the untimed tryLock, which returns at once and can take
        // the lock ahead of queued waiters despite fairness. A positive timeout waits in fair
        // order and can throw InterruptedException.
        boolean acquired = timeoutMs <= 0 ? OCTOPUS_DEVICE_LOCK.tryLock()
                : OCTOPUS_DEVICE_LOCK.tryLock(timeoutMs, TimeUnit.MILLISECONDS);
        if (!acquired) {
            XLog.e(TAG + " octopus lock timeout action=" + action + getLockOwnerInfo());
            return false;
        }
        // The bookkeeping is written only after the lock is held, so lockOwner and lockStartTime
        // describe the real holder.
        deviceLockAcquired = true;
        deviceLockAction = action;
        lockOwner = action;
        lockStartTime = System.currentTimeMillis();
        XLog.i(TAG + " octopus lock acquired action=" + action);
        return true;
    }

    /**
     * Does nothing unless this instance holds the lock, so repeated disconnectSdk calls unlock at
     * most once. The fields are cleared before unlock, and any exception from unlock is only
     * logged.
     */
    private void releaseDeviceLock() {
        if (!deviceLockAcquired) {
            return;
        }
        long costMs = lockStartTime > 0 ? System.currentTimeMillis() - lockStartTime : 0L;
        String action = deviceLockAction;
        try {
            lockOwner = "";
            lockStartTime = 0L;
            deviceLockAcquired = false;
            deviceLockAction = "";
            OCTOPUS_DEVICE_LOCK.unlock();
            XLog.i(TAG + " octopus lock released action=" + action + " costMs=" + costMs);
        } catch (Exception e) {
            XLog.e(TAG + " octopus lock release error action=" + action, e);
        }
    }

    /**
     * With pay holding the lock for 3000 ms this returns " currentOwner=pay ownerCostMs=3000", and
     * with the lock free it returns " currentOwner=none".
     */
    private String getLockOwnerInfo() {
        if (!OCTOPUS_DEVICE_LOCK.isLocked()) {
            return " currentOwner=none";
        }
        long costMs = lockStartTime > 0 ? System.currentTimeMillis() - lockStartTime : 0L;
        return " currentOwner=" + lockOwner + " ownerCostMs=" + costMs;
    }

    /**
     * Dismisses any dialog and hands the listener an HttpStatus built from OCTOPUS_DEVICE_BUSY and
     * the busy text.
     */
    private void postLockBusyResult(boolean isAutoSettle) {
        String msg = I18nUtils.getString(R.string.zhong_duan_mang_liu_dqing_shao_hou_zhong_shi);
        XLog.e(TAG + " octopus settle lock busy isAutoSettle=" + isAutoSettle + getLockOwnerInfo());
        handler.post(() -> {
            dismissPosWaitDialog();
            if (onThirdPayListener != null) {
                onThirdPayListener.onPayResult(payAction, getType(),
                        new HttpStatus<>(OCTOPUS_LOCK_BUSY_CODE, msg));
            }
        });
    }

    /**
     * Fetches the discount scheme descriptions and delivers them as a List<String> in a status
     * marked success. On failure, the reader's message goes to postError.
     */
    public void disQuery(Activity activity, OnThirdPayListener onThirdPayListener) {
        this.activity = activity;
        this.onThirdPayListener = onThirdPayListener;
        this.payAction = ThirdPayAction.ORDER_DETAIL;

        if (!status.compareAndSet(0, 1)) return;
        initWork();

        executor.execute(() -> {
            try {
                int connectRet = connectSdk();
                if (connectRet < 0) {
                    postError(I18nUtils.getString(R.string.lian_jie_shi_bai) + " " + connectRet);
                } else {
                    String response = sendRecv(jsonDisQuery);
                    HttpStatus<JSONObject> queryStatus = parseJson(response);
                    if (queryStatus.success) {
                        // The reply is parsed again inside parseDiscountList, and an empty list
                        // still counts as success.
                        List<String> discountList = parseDiscountList(response);
                        handler.post(() -> {
                            HttpStatus<List<String>> status = new HttpStatus<>(AppConst.FyHttpCode.SUCCESS, BaseLanguage.success);
                            status.success = true;
                            status.obj = discountList;
                            if (this.onThirdPayListener != null) {
                                this.onThirdPayListener.onPayResult(payAction, getType(), status);
                            }
                        });
                    } else {
                        postError(queryStatus.msg);
                    }
                }
            } catch (Exception e) {
                XLog.e(TAG, e);
                postError(e.getMessage());
            } finally {
                disconnectSdk();
                status.set(0);
            }
        });
    }

    /**
     * Picks each scheme's description by locale: schemeDesc ["A","B"] yields B in a Chinese locale
     * and A otherwise, and ["A"] yields A in both. Schemes with no non-empty text are skipped. Any
     * exception keeps the entries collected so far.
     */
    private List<String> parseDiscountList(String response) {
        List<String> discountList = new ArrayList<>();
        try {
            HttpStatus<JSONObject> disStatus = parseJson(response);
            JSONObject rspJSON = disStatus.rspJSONObject;
            if (rspJSON == null) return discountList;
            JSONArray schemes = rspJSON.optJSONArray("schemes");
            if (schemes == null) return discountList;
            for (int i = 0; i < schemes.length(); i++) {
                JSONObject schemeJSON = schemes.optJSONObject(i);
                if (schemeJSON == null) continue;
                JSONArray schemeDescArray = schemeJSON.optJSONArray("schemeDesc");
                if (schemeDescArray == null || schemeDescArray.length() == 0) continue;
                int lang = I18nUtils.isChineseLocale() ? 1 : 0;
                String des = schemeDescArray.optString(lang, "");
                if (TextUtils.isEmpty(des)) {
                    des = schemeDescArray.optString(0, "");
                }
                if (!TextUtils.isEmpty(des)) {
                    discountList.add(des);
                }
            }
        } catch (Exception e) {
            XLog.e(TAG, e);
        }
        return discountList;
    }

    /**
     * Missing fields default to 0 or empty strings, and a null reply gives an empty
     * OctopusCardInfo. An exception partway through keeps the fields set so far and sets no
     * transaction log list.
     */
    private OctopusCardInfo parseCardInfo(JSONObject rspJSON) {
        OctopusCardInfo info = new OctopusCardInfo();
        if (rspJSON == null) return info;
        try {
            JSONObject txnData = rspJSON.optJSONObject("transactionData");
            if (txnData != null) {
                info.setCardId(txnData.optLong("cardId", 0));
                info.setOctopusType(txnData.optInt("octopusType", 0));
                info.setRemainingValue(txnData.optInt("remainingValue", 0));
                info.setDeviceId(txnData.optString("deviceId", ""));
                info.setDate(txnData.optString("date", ""));
                info.setTime(txnData.optString("time", ""));
            }

            List<OctopusRecordModel> texList = new ArrayList<>();
            JSONArray txnLogs = rspJSON.optJSONArray("transactionLogs");
            if (txnLogs != null) {
                for (int i = 0; i < txnLogs.length(); i++) {
                    // Entries of transactionLogs that are not objects are skipped, and every
                    // missing field of a log entry becomes 0 or an empty string.
                    JSONObject txnLog = txnLogs.optJSONObject(i);
                    if (txnLog == null) continue;
                    int amount = txnLog.optInt("amount", 0);
                    String date = txnLog.optString("date", "");
                    String machineId = txnLog.optString("machineId", "");
                    int spType = txnLog.optInt("spType", 0);
                    String time = txnLog.optString("time", "");
                    List<String> spNameList = new ArrayList<>();
                    JSONArray spNames = txnLog.optJSONArray("spName");
                    if (spNames != null) {
                        for (int j = 0; j < spNames.length(); j++) {
                            spNameList.add(spNames.optString(j, ""));
                        }
                    }
                    List<String> spNameLongList = new ArrayList<>();
                    JSONArray spNameLongs = txnLog.optJSONArray("spNameLong");
                    if (spNameLongs != null) {
                        for (int j = 0; j < spNameLongs.length(); j++) {
                            spNameLongList.add(spNameLongs.optString(j, ""));
                        }
                    }
                    OctopusRecordModel octopusRecordModel = new OctopusRecordModel(amount, date, machineId, spNameList, spNameLongList, spType, time);
                    texList.add(octopusRecordModel);
                }
            }
            info.setTransactionLogs(texList);
        } catch (Exception e) {
            XLog.e(TAG, e);
        }
        return info;
    }
}
