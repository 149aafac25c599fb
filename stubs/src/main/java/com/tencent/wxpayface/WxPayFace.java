/*
 * Stand-in for the WeChat face-pay SDK (com.tencent.wxpayface): it drives the WeChat face-pay
 * app (PACKAGE) and camera of a face-pay device. Every call is answered on the main thread. Where
 * the face-pay app is not installed (this host, unless the start command's FACEPAY=WECHAT installs
 * it), the way the SDK answers when the app's service can't be reached: return_code ERROR with
 * err_code ERR_FACE_APP_NOT_INSTALLED; so the app's code takes its no-device path. Where it is:
 * init SUCCESS, the device's raw data (for the merchant's server to get the authinfo with), and
 * the face code of the customer in front of the camera (setting face.customer, the start command's
 * step `face CODE`: the code of the customer's wallet, which the server charges as a scanned pay
 * code) with the customer's openid under the request's appid; no one in front of it: USER_CANCEL.
 * Its user-info and code-scanner calls, which the app never makes, answer as with no app.
 */
package com.tencent.wxpayface;

import android.app.ActivityThread;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class WxPayFace {
    public static final int ERR_FACE_APP_CONNECT_SERVICE_NOT_INIT = 9001;
    public static final int ERR_FACE_APP_CONNECT_SERVICE_INITING = 9002;
    public static final int ERR_FACE_APP_NOT_INSTALLED = 9003;
    /** The WeChat face-pay app's package. */
    public static final String PACKAGE = "com.tencent.wxpayface";
    private static final WxPayFace INSTANCE = new WxPayFace();
    private final Handler main = new Handler(Looper.getMainLooper());

    private WxPayFace() {
    }

    public static WxPayFace getInstance() {
        return INSTANCE;
    }

    public void initWxpayface(Context context, Map info, IWxPayfaceCallback callback) {
        answer("initWxpayface", callback, new HashMap<>());
    }

    public void getWxpayfaceRawdata(IWxPayfaceCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("rawdata", UUID.randomUUID().toString());
        answer("getWxpayfaceRawdata", callback, map);
    }

    /** The face code of the customer in front of the camera. */
    public void getWxpayfaceCode(Map info, IWxPayfaceCallback callback) {
        String customer = System.getProperty("face.customer", "");
        Map<String, Object> map = new HashMap<>();
        if (customer.isEmpty()) {
            map.put("return_code", "USER_CANCEL");
        } else {
            map.put("face_code", customer);
            map.put("openid", "o" + UUID.nameUUIDFromBytes((info.get("appid") + customer).getBytes()).toString().replace("-", ""));
        }
        answer("getWxpayfaceCode", callback, map);
    }

    public void updateWxpayfacePayResult(Map info, IWxPayfaceCallback callback) {
        answer("updateWxpayfacePayResult", callback, new HashMap<>());
    }

    public void getWxpayfaceUserInfo(Map info, IWxPayFaceCallbackAIDL callback) {
        answer("getWxpayfaceUserInfo", callback);
    }

    public void startCodeScanner(IWxPayFaceCallbackAIDL callback) {
        answer("startCodeScanner", callback);
    }

    public void stopCodeScanner() {
    }

    public void stopWxpayface(Map info, IWxPayfaceCallback callback) {
        if (callback != null) answer("stopWxpayface", callback, new HashMap<>());
    }

    public void releaseWxpayface(Context context) {
    }

    private static Map<String, Object> noFaceApp(String call) {
        Map<String, Object> map = new HashMap<>();
        map.put("return_code", "ERROR");
        map.put("err_code", ERR_FACE_APP_NOT_INSTALLED);
        map.put("return_msg", "WeChat face-pay app not installed on this host (" + call + ")");
        return map;
    }

    /** Whether the face-pay app is installed on this device. */
    private static boolean installed() {
        try {
            ActivityThread.currentApplication().getPackageManager().getPackageInfo(PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The face-pay app's answer (SUCCESS unless it says otherwise), or no app's. */
    private void answer(String call, IWxPayfaceCallback callback, Map<String, Object> map) {
        if (callback == null) return;
        map.putIfAbsent("return_code", "SUCCESS");
        map.put("err_code", 0);
        main.post(() -> {
            try {
                callback.response(installed() ? map : noFaceApp(call));
            } catch (RemoteException e) {
                Log.e("WxPayFace", call, e);
            }
        });
    }

    private void answer(String call, IWxPayFaceCallbackAIDL callback) {
        if (callback == null) return;
        main.post(() -> {
            try {
                callback.response(noFaceApp(call));
            } catch (RemoteException e) {
                Log.e("WxPayFace", call, e);
            }
        });
    }
}
