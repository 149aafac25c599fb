/*
 * Holds the outcome of one request: a string result code and message, the parsed payload, the raw
 * response JSON, a success flag and the HTTP status, plus timing, tag, timeout and offline
 * markers. Negative codes label failures raised on the client side. Only the three-argument
 * constructor sets success; the others leave it false.
 */
package com.talvatia.pay.http;

import android.text.TextUtils;

import com.talvatia.pay.translate.I18nUtils;

import org.json.JSONObject;

/**
 * 服务器信息参数
 */

public class HttpStatus<T> {
    /**
     * 网络错误
     */
    public static final String ERR_NETOWRK = "-1";
    /**
     * 商户未认证
     */
    public static final String ERR_SHOP_VERIFY = "-2";
    /**
     * 程序内部错误信息
     */
    public static final String OTHER_ERROR = "-3";

    /**
     * 连接重置
     */
    public static final String ERR_CONNECT_RESET = "-4";

    /**
     * 设置离线IP错误
     */
    public static final String ERR_SET_OFFLINE_IP = "-5";

    /**
     * CACHE 成功
     */
    public static final String CAHCE_SUCCESS = "888888";


    public String code;
    public String msg;

    /**
     * 响应数据对象
     */
    public T obj;
    public JSONObject rspJSONObject;

    /**
     * 是否成功请求
     */
    public boolean success = false;
    /**
     * Http 原来code
     */
    public int httpCode = -1;


    /**
     * Builds an unparameterized status with code "-3".
     */
    public static HttpStatus newErrorState(String msg) {
        return new HttpStatus(OTHER_ERROR, msg);
    }

    /**
     * 网络错误
     */
    public boolean isNetworkError() {
        // A null or empty code counts as a network error, just like "-1".
        return TextUtils.isEmpty(code) || ERR_NETOWRK.equals(code);
    }


    public HttpStatus(String code, String msg) {
        this.msg = msg;
        this.code = code;
    }


    public HttpStatus(String code) {
        this.code = code;
    }

    /**
     * Defaults to "-1" with a localized failure message, so isNetworkError() is true.
     */
    public HttpStatus() {
        code = "-1";
        msg = I18nUtils.getString(R.string.qing_qiu_shi_bai);
    }

    public HttpStatus(String code, boolean success, String msg) {
        this.msg = msg;
        this.success = success;
        this.code = code;
    }

    private boolean timeOut;

    public boolean isTimeOut() {
        return timeOut;
    }

    public void setTimeOut(boolean timeOut) {
        this.timeOut = timeOut;
    }

    /**
     * FUHttpStatistical measures duration from this value, so if it is left at 0 the recorded
     * duration equals the current epoch milliseconds.
     */
    public long startTime = 0;

    public long endTime = 0;

    public String tag;

    public boolean offlineRequest = false;
}
