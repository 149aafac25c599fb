/*
 * Stand-in for the WeChat face-pay SDK (com.tencent.wxpayface): it drives the WeChat face-pay
 * app and camera of a face-pay device, which this host doesn't have. Every call is answered, on
 * the main thread, the way the SDK answers when the face-pay app's service can't be reached:
 * return_code ERROR with err_code ERR_FACE_APP_NOT_INSTALLED; so the app's code takes its
 * no-device path.
 */
package com.tencent.wxpayface;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class WxPayFace {
    public static final int ERR_FACE_APP_CONNECT_SERVICE_NOT_INIT = 9001;
    public static final int ERR_FACE_APP_CONNECT_SERVICE_INITING = 9002;
    public static final int ERR_FACE_APP_NOT_INSTALLED = 9003;
    private static final WxPayFace INSTANCE = new WxPayFace();
    private final Handler main = new Handler(Looper.getMainLooper());

    private WxPayFace() {
    }

    public static WxPayFace getInstance() {
        return INSTANCE;
    }

    public void initWxpayface(Context context, Map info, IWxPayfaceCallback callback) {
        answer("initWxpayface", callback);
    }

    public void getWxpayfaceRawdata(IWxPayfaceCallback callback) {
        answer("getWxpayfaceRawdata", callback);
    }

    public void getWxpayfaceCode(Map info, IWxPayfaceCallback callback) {
        answer("getWxpayfaceCode", callback);
    }

    public void updateWxpayfacePayResult(Map info, IWxPayfaceCallback callback) {
        answer("updateWxpayfacePayResult", callback);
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
        if (callback != null) answer("stopWxpayface", callback);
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

    private void answer(String call, IWxPayfaceCallback callback) {
        if (callback == null) return;
        main.post(() -> {
            try {
                callback.response(noFaceApp(call));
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
