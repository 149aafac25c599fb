/*
 * Builds request URLs and common parameter sets, then sends signed requests through HttpManager.
 * Parameters start from getHttpParams (device values from LMAppConfig); getSPHttpParams overlays
 * the logged-in user's values and getHttpParamJSON adds a JSON body. Each send method signs the
 * parameters with the stored terminal key and resolves the uri against the configured server
 * before handing off. The synchronous path also parses the response on success.
 */
package com.talvatia.pay.saas.http;

import android.app.Application;
import android.text.TextUtils;

import com.talvatia.pay.baselibrary.util.ObjectJsonMapper;
import com.talvatia.pay.http.HttpCallback;
import com.talvatia.pay.http.HttpManager;
import com.talvatia.pay.http.HttpMethod;
import com.talvatia.pay.http.HttpParams;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.model.UserModel;
import com.talvatia.pay.saas.utils.MmkvUtil;

/**
 * 应用的网络入口: 服务器地址取自设置 (LMAppConfig.getServerUrl), 公共参数, 异步/同步请求.
 */
public class HttpUtils {

    /** 设置项: 已登录终端的密钥 */
    public static final String KEY_TERM_KEY = "termKey";

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    /** 服务器地址: 设置项 LMAppConfig.KEY_SERVER_URL (及当前环境) */
    public static String getBaseUrl() {
        return LMAppConfig.getServerUrl() + "/";
    }

    /** 改服务器地址的设置项 */
    public static void setBaseUrl(String url) {
        MmkvUtil.put(LMAppConfig.KEY_SERVER_URL, url);
        LMAppConfig.resetUrlInfo();
    }

    /**
     * Resolves uri against a base. An absolute uri passes unchanged, and a null or empty baseUrl
     * falls back to getBaseUrl. Exactly one slash joins the two, so base "srv/api" with uri
     * "/order/pay" gives "srv/api/order/pay". A null uri throws a NullPointerException.
     */
    private static String url(String baseUrl, String uri) {
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            return uri;
        }
        String base = TextUtils.isEmpty(baseUrl) ? getBaseUrl() : baseUrl;
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        return base + (uri.startsWith("/") ? uri.substring(1) : uri);
    }

    /** 公共参数: 设备 */
    public static HttpParams getHttpParams() {
        HttpParams params = new HttpParams();
        params.put("appSn", LMAppConfig.appSn);
        params.put("mchntCd", LMAppConfig.mchntCd);
        params.put("shopId", LMAppConfig.shopId);
        return params;
    }

    /** 参数为对象的 JSON */
    public static HttpParams getHttpParamJSON(Object obj) {
        HttpParams params = getHttpParams();
        params.setJson(ObjectJsonMapper.toJson(obj));
        return params;
    }

    /** 公共参数: 设备与登录的收银员 */
    public static HttpParams getSPHttpParams() {
        HttpParams params = getHttpParams();
        UserModel user = LoginCtrl.getInstance().getUserModel();
        // With no logged-in user, only the device values go out.
        if (user != null) {
            // The user's merchant overwrites the device one; the device shopId stays when the
            // user's is empty.
            params.put("mchntCd", user.getMchntCd());
            if (!TextUtils.isEmpty(user.getShopId())) {
                params.put("shopId", user.getShopId());
            }
            params.put("termId", user.getTermId());
            params.put("cashierId", user.getCashierId());
            // The cashier id is sent under both keys.
            params.put("loginId", user.getCashierId());
        }
        return params;
    }

    /** The signed values (putSignParam) go with the request and its MD5 sign under the terminal key. */
    private static void sign(HttpParams params) {
        // Null params are skipped; with no stored terminal key the sign is computed over an empty
        // string.
        if (params != null) {
            params.calcMd5Sign(MmkvUtil.get(KEY_TERM_KEY, ""));
        }
    }

    public static void asyncWithUri(String uri, HttpParams params, HttpCallback callback) {
        asyncWithUri(null, uri, params, callback);
    }

    public static void asyncWithUri(String baseUrl, String uri, HttpParams params, HttpCallback callback) {
        // Signing happens before the call so the sign goes out with the request.
        sign(params);
        HttpManager.getInstance().reqAsync(url(baseUrl, uri), HttpMethod.POST_JSON, null, params, callback);
    }

    public static void asyncWithUriForSP(String uri, HttpParams params, HttpCallback callback) {
        asyncWithUriForSP(null, uri, params, callback);
    }

    public static void asyncWithUriForSP(String baseUrl, String uri, HttpParams params, HttpCallback callback) {
        // Requests with attached files go as UPLOAD; null or file-less params go as POST_JSON.
        HttpMethod method = params != null && params.httpFiles != null && !params.httpFiles.isEmpty() ? HttpMethod.UPLOAD : HttpMethod.POST_JSON;
        sign(params);
        HttpManager.getInstance().reqAsync(url(baseUrl, uri), method, null, params, callback);
    }

    /** 同步请求, 不可在主线程调用; 服务器信封已拆开 */
    public static HttpStatus syncWithUri(String uri, HttpParams params) {
        sign(params);
        HttpStatus status = HttpManager.getInstance().fyPostSync(url(null, uri), HttpMethod.POST_JSON, params);
        // Only a successful status is run through a new HttpCallback's parse; a failed one is
        // returned as HttpManager built it.
        if (status.success) {
            new HttpCallback().onParseRspData(status);
        }
        return status;
    }
}
