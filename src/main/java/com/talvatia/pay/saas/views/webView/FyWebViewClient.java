/*
 * Logs page start, each resource load and page finish for a Tencent X5 WebView. When a page
 * finishes it turns automatic image loading on if it was off and unblocks network images. A
 * page-update listener can be set through the setter and is held in a field.
 */
package com.talvatia.pay.saas.views.webView;

import android.content.Context;
import android.graphics.Bitmap;

import com.elvishew.xlog.XLog;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class FyWebViewClient extends WebViewClient {

    private Context mContext;

    public interface OnPageUpdateListener {
        void onProgressUpdate(int newProgress);

        void onGetTitle(String title);
    }

    private OnPageUpdateListener onPageUpdateListener;

    public FyWebViewClient(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
        XLog.i("webView  开始加载网页。  s : " + s);
    }

    @Override
    public void onLoadResource(final WebView view, String url) {
        XLog.i("webView  加载资源:  " + url);

        super.onLoadResource(view, url);
    }


    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        XLog.i("webView     网页加载结束");
        // Settings are read again after each finished page, so image loading is turned on here
        // even if something turned it off before the load.
        if (!webView.getSettings().getLoadsImagesAutomatically()) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        }
        webView.getSettings().setBlockNetworkImage(false);
    }

    public void setOnPageUpdateListener(final OnPageUpdateListener onPageUpdateListener) {
        this.onPageUpdateListener = onPageUpdateListener;
    }
}
