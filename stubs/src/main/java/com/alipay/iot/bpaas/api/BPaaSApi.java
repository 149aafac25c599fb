/*
 * Stand-in for the Alipay IoT BPaaS SDK (com.alipay.iot.bpaas): it talks to the Alipay IoT
 * services of a face/touch-pay device, which this host doesn't have. Every call is answered, on
 * the main thread, the way the SDK answers when no such device service is installed: a failed
 * response (code 1001, subCode SERVICE_NOT_FOUND); so the app's code takes its no-device path.
 */
package com.alipay.iot.bpaas.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alipay.iot.bpaas.api.log.Logger;
import com.alipay.iot.bpaas.api.service.BPaaSCallback;
import com.alipay.iot.bpaas.api.service.BPaaSResponse;

public final class BPaaSApi {
    public static final int CODE_SERVICE_NOT_FOUND = 1001;
    private static final BPaaSApi INSTANCE = new BPaaSApi();
    private static Logger logger;
    private final Handler main = new Handler(Looper.getMainLooper());

    private BPaaSApi() {
    }

    public static BPaaSApi getInstance() {
        return INSTANCE;
    }

    public static void setLogger(Logger l) {
        logger = l;
    }

    public void initV2(Context context, String appId, String appVersion, Bundle params, BPaaSCallback callback) {
        answerNoDevice("init " + appId, callback);
    }

    public void startBPaaSService(String appId, String serviceCode, Bundle params, BPaaSCallback callback) {
        answerNoDevice(serviceCode, callback);
    }

    private void answerNoDevice(String what, BPaaSCallback callback) {
        String msg = "no Alipay IoT device service on this host (" + what + ")";
        if (logger != null) logger.warn("BPaaSApi", msg);
        if (callback == null) return;
        main.post(() -> callback.onResponse(
                new BPaaSResponse(CODE_SERVICE_NOT_FOUND, "SERVICE_NOT_FOUND", msg, new Bundle())));
    }
}
