/*
 * Base class for request callbacks. Its parse step unpacks the server's JSON envelope into the
 * fields of the status it is given. Subclasses override the hooks they need.
 */
package com.talvatia.pay.http;

import android.text.TextUtils;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 网络请求回调. onHttpStart 在主线程请求前; onParseRspData 在工作线程解析响应
 * (obj 先是响应原文, 服务器的信封 code/msg/success/obj 在这里拆开); onResponse 在主线程.
 */
public class HttpCallback {

    public void onHttpStart() {
    }

    public void onParseRspData(HttpStatus status) {
        if (status == null || !(status.obj instanceof String)) {
            return;
        }
        String body = ((String) status.obj).trim();
        if (!body.startsWith("{")) {
            return;
        }
        try {
            JSONObject json = (JSONObject) new JSONTokener(body).nextValue();
            if (!json.has("code")) {
                // 不是服务器信封: 原文留在 obj 由调用方解析
                return;
            }
            status.rspJSONObject = json;
            status.code = json.optString("code");
            status.msg = json.optString("msg", status.msg);
            // Without a success field, success means the code is "000000". For example,
            // {"code":"000000"} with no msg ends with success true and msg "success".
            status.success = json.has("success") ? json.optBoolean("success") : "000000".equals(status.code);
            Object obj = json.opt("obj");
            // A JSON null obj becomes a Java null rather than JSONObject.NULL.
            status.obj = obj == JSONObject.NULL ? null : obj;
            if (status.success && TextUtils.isEmpty(status.msg)) {
                status.msg = "success";
            }
        } catch (Exception e) {
            // Malformed JSON marks the request as failed with OTHER_ERROR. Any fields already set
            // before the error are kept.
            status.success = false;
            status.code = HttpStatus.OTHER_ERROR;
        }
    }

    public void onResponse(HttpStatus status) {
    }
}
