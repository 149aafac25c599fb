/*
 * Stand-in for the Alipay IoT BPaaS SDK (com.alipay.iot.bpaas): it talks to the Alipay IoT
 * services of a face/touch-pay device, which this host doesn't have unless the start command's
 * FACEPAY=ALIPAY installs the Alipay IoT service with its face camera (PACKAGE). Every call is
 * answered on the main thread. The face camera's services, where the service is installed: its
 * meta info (BPaaSFaceMetaInfo: this device, for the server's face session), and the face verify
 * of a session (BPaaSFaceVerify, its zimId): the face token of the customer in front of the camera
 * (setting face.customer, the start command's step `face CODE`: the code of the customer's wallet,
 * which the server charges as a scanned pay code), or a failure with no one there. Every other
 * call (and every call without the service: no touch-pay device is attached either) is answered
 * the way the SDK answers when no such device service is found: a failed response (code 1001,
 * subCode SERVICE_NOT_FOUND); so the app's code takes its no-device path.
 */
package com.alipay.iot.bpaas.api;

import android.app.ActivityThread;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alipay.iot.bpaas.api.log.Logger;
import com.alipay.iot.bpaas.api.service.BPaaSCallback;
import com.alipay.iot.bpaas.api.service.BPaaSResponse;

import org.json.JSONObject;

import java.util.UUID;

public final class BPaaSApi {
    public static final int CODE_SERVICE_NOT_FOUND = 1001;
    public static final int CODE_FACE_FAILED = 1002;
    /** The Alipay IoT service app with its face camera. */
    public static final String PACKAGE = "com.alipay.iot.service";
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
        boolean face = "BPaaSFaceMetaInfo".equals(serviceCode) || "BPaaSFaceVerify".equals(serviceCode);
        if (!face || !installed()) {
            answerNoDevice(serviceCode, callback);
            return;
        }
        Bundle result = new Bundle();
        BPaaSResponse response = new BPaaSResponse(BPaaSResponse.CODE_SUCCESS, "SUCCESS", "", new Bundle());
        response.getResult().putBundle("result", result);
        String customer = System.getProperty("face.customer", "");
        if ("BPaaSFaceMetaInfo".equals(serviceCode)) {
            result.putString("metaInfo", "{\"deviceModel\":" + JSONObject.quote(Build.MODEL)
                    + ",\"apdidToken\":\"" + UUID.randomUUID() + "\"}");
        } else if (params.getString("zimId", "").isEmpty() || customer.isEmpty()) {
            response = new BPaaSResponse(CODE_FACE_FAILED, "Z1008", "未识别到人脸", new Bundle());
        } else {
            result.putString("ftoken", customer);
        }
        BPaaSResponse answer = response;
        if (callback != null) main.post(() -> callback.onResponse(answer));
    }

    /** Whether the Alipay IoT service is installed on this device. */
    private static boolean installed() {
        try {
            ActivityThread.currentApplication().getPackageManager().getPackageInfo(PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void answerNoDevice(String what, BPaaSCallback callback) {
        String msg = "no Alipay IoT device service on this host (" + what + ")";
        if (logger != null) logger.warn("BPaaSApi", msg);
        if (callback == null) return;
        main.post(() -> callback.onResponse(
                new BPaaSResponse(CODE_SERVICE_NOT_FOUND, "SERVICE_NOT_FOUND", msg, new Bundle())));
    }
}
