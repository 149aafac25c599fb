/*
 * Runs a slider captcha in a full-screen popup whose WebView loads a bundled HTML page. init must
 * run first with an activity root view to build the popup. getVerifyCode then shows the popup, or
 * reports success at once for desk and stock builds, API 25 and below, or when no check is
 * requested. The page calls back through the JavaScript bridge alihkVerify for a language code, a
 * region and the final result. The result is posted to the UI thread, closes the popup and reaches
 * the stored callback as JSON. Every dismissal reloads the page so the next showing starts fresh.
 */
package com.talvatia.pay.saas.manager;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.baselibrary.util.AppGlobals;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.translate.I18nUtils;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * 阿里云验证码
 */
public class AliyunVerityCodeManager {

    private static final String TAG = "AliyunVerityCode";

    private View contentView;
    PopupWindow popupWindow;
    /**
     * Replaced by each getVerifyCode call that shows the popup and cleared only by release, so a
     * result goes to the most recent caller.
     */
    OnAliyunCallback callback;
    private WebView webView;
    private View loaddingView;
    private TextView errorTv;
    /**
     * Anchors the popup and the UI-thread posts from the bridge; null means init has not run or
     * release has.
     */
    private View activityRootView;
    public final static boolean enableVerity = true;

    public interface OnAliyunCallback {


        void onAliyunCode(boolean success, String data);
    }

    /**
     * Created eagerly; it has no views until init runs.
     */
    private static AliyunVerityCodeManager instance = new AliyunVerityCodeManager();

    /**
     * Calling init again replaces the views and popup with ones tied to the new root view.
     */
    public void init(View rootView) {
        activityRootView = rootView;
        this.contentView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.fy_pop_aliyun_verity_code, null, false);
        webView = contentView.findViewById(R.id.webView);
        loaddingView = contentView.findViewById(R.id.loaddingView);
        errorTv = contentView.findViewById(R.id.errorTv);
        // A manual close reports failure, with a localized cancel message as the data.
        contentView.findViewById(R.id.closeIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onAliyunCode(false, I18nUtils.getString(R.string.qu_xiao_cao_zuo));
                }
            }
        });
        // The last argument makes the popup focusable; outside touches do not close it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);

        WebSettings webSettings = webView.getSettings();
        // Remote WebView debugging is enabled only for debuggable builds.
        if ((rootView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webSettings.setUseWideViewPort(true);//将图片调整到适合WebView的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置 缓存模式
        // 开启 JavaScript 支持
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);//隐藏缩放按钮
        webSettings.setSupportZoom(false);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loaddingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the spinner 500 ms after load, or with no delay when the error text is
                // showing.
                loaddingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loaddingView.setVisibility(View.GONE);
                    }
                }, errorTv.getVisibility() == View.VISIBLE ? 0 : 500);
                ActivityManager.getInstance().dismissDialog();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                String description = error.getDescription().toString();
                // Only the no-connection error shows the tappable retry text; other errors are
                // only logged.
                if (!TextUtils.isEmpty(description) && description.contains("ERR_INTERNET_DISCONNECTED")) {
                    errorTv.setText(I18nUtils.getString(R.string.dang_qian_mei_you_wang_luo_dqing_jian_cha));
                    errorTv.setVisibility(View.VISIBLE);
                }
                XLog.i("验证码： onReceivedErro code: " + error.getErrorCode() + "   :" + error.getDescription());
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                XLog.i("验证码： onReceivedHttpError " + errorResponse.getStatusCode());
            }
        });
        refreshPage();
        errorTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                errorTv.setVisibility(View.GONE);
                refreshPage();
            }
        });
        errorTv.setVisibility(View.GONE);
    }

    public void show() {
        ActivityManager.getInstance().dismissDialog();
        // Without init there is no popup, so a toast asks for a restart and nothing is shown.
        if (popupWindow == null) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.shu_ju_mei_chu_shi_hua_dqing_zhong_xin_qi_dong_cheng_xu_i));
            return;
        }
        // A leftover network error is cleared and the page is reloaded before showing.
        if (errorTv.getVisibility() == View.VISIBLE) {
            errorTv.setVisibility(View.GONE);
            refreshPage();
        }
        popupWindow.showAtLocation(activityRootView, Gravity.TOP, 0, 0);
    }

    /**
     * 重新加载页面
     */
    public void resetWebView() {
        // Reloads, then runs hkCallback('{"captchaResult":true,"bizResult":true}') in the page.
        refreshPage();
        callJsMethod(true, true);
    }

    /**
     * Does nothing before init; otherwise hides the popup and resets the page.
     */
    public void dismiss() {
        if (popupWindow == null) {
            return;
        }
        popupWindow.dismiss();
        resetWebView();
    }

    public void release() {
        // dismiss runs first, while the popup and views are still set.
        dismiss();
        callback = null;
        webView = null;
        activityRootView = null;
        contentView = null;
        popupWindow = null;
    }

    public void getVerifyCode(OnAliyunCallback callback) {
        getVerifyCode(true, callback);
    }

    /**
     * 获取验证码
     */
    public void getVerifyCode(boolean isNeedVerity, OnAliyunCallback callback) {
        // When the popup is skipped, callback is invoked directly with success and empty data, so
        // it must not be null.
        if (!LMAppConfig.isDeskProject()
                && !LMAppConfig.isStockProject()
                && Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1
                && isNeedVerity) {
            XLog.d("AliyunVerityCode getVerifyCode activityRootView=" + activityRootView + " callback=" + callback);
            this.callback = callback;
            show();
        } else {
            callback.onAliyunCode(true, "");
        }
    }

    /**
     * 刷新页面
     */
    public void refreshPage() {
        if (webView == null) {
            return;
        }
        webView.loadUrl("file:///android_asset/aliyun_check.html");
        // Exposes this object to the page under the name alihkVerify; only @JavascriptInterface
        // methods are callable from the page.
        webView.addJavascriptInterface(this, "alihkVerify");
    }

    private void callJsMethod(boolean captchaResult, boolean bizResult) {

        // Posted to the root view so the script runs on the UI thread; activityRootView must be
        // non-null here.
        activityRootView.post(new Runnable() {
            @Override
            public void run() {

                try {
                    JSONObject object1 = new JSONObject();
                    object1.put("captchaResult", captchaResult);
                    object1.put("bizResult", bizResult);

                    // The JSON is wrapped in single quotes, so the page receives it as one string
                    // argument.
                    webView.evaluateJavascript("hkCallback('" + object1.toString() + "')", null);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    @JavascriptInterface
    public String getLanguage() {

        String language = getAliLanguageParam();
        XLog.d("AliyunVerityCode 阿里云验证码 语言：" + language);
        return language;
    }

    @JavascriptInterface
    public String getCountry() {

        // The locale and time-zone checks only feed the log; the returned value does not depend on
        // them.
        if (AppGlobals.INSTANCE.get().getResources().getConfiguration().locale != null) {
            String tmp = TimeZone.getDefault().getDisplayName(Locale.ENGLISH).toLowerCase();
            XLog.d("AliyunVerityCode 阿里云验证码 获取区域 displayName ：" + tmp);
            if (!TextUtils.isEmpty(tmp) && !tmp.contains("china")) {
                tmp.contains("中国");
            }
        }

        // 固定返回 cn，不区分地区
        XLog.d("AliyunVerityCode 滑块 区域：cn");
        return "cn";
    }

    /**
     * 阿里云验证码语言参数
     *
     * @return
     */
    private String getAliLanguageParam() {
        // Examples: zh_TW or zh_HK gives tw because those checks come before zh, zh_CN gives cn,
        // ja_JP gives ja, and fr (no underscore) falls back to en.
        String lanuage = null;
        String tmp = I18nUtils.getLanguageStr().toLowerCase();
        if (tmp.contains("tw") || tmp.contains("hk")) {
            lanuage = "tw";//繁体 中文
        } else if (tmp.contains("zh")) {
            lanuage = "cn";
        } else {
            if (tmp.contains("_") && tmp.length() > 2) {
                String[] temp2 = tmp.split("_");
                if (temp2.length > 0) {
                    if (!TextUtils.isEmpty(temp2[0])) {
                        lanuage = temp2[0];
                    }
                }
            }
        }
        if (lanuage == null) {
            lanuage = "en";
        }
        return lanuage;
    }

    @JavascriptInterface
    public void getVerifyResult(final String result) {
        XLog.d("AliyunVerityCode 阿里云验证码返回：" + result);
        if (activityRootView == null) {
            return;
        }

        activityRootView.post(() -> parseNotifyData(result));
    }

    private void parseNotifyData(final String result) {
        // Stays empty if the result is not valid JSON; the callback still reports success in that
        // case.
        String postData = "";
        // Closing first also reloads the page, so the captcha is reset before the caller acts on
        // the result.
        dismiss();
        try {

            JSONObject obj = new JSONObject(result);
            // Adds "overseas":"true" only when getCountry reports a region other than cn.
            if (!"cn".equals(getCountry())) {
                obj.put("overseas", "true");
            }
            postData = obj.toString();
            XLog.i("  parseNotifyData : " + postData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onAliyunCode(true, postData);
        }
    }

    public static AliyunVerityCodeManager getInstance() {
        return instance;
    }

    /**
     * True from init until release.
     */
    public boolean isInitEd() {
        return activityRootView != null;
    }
}
