/*
 * Stand-in for WebViewClient of Tencent's X5 browser engine SDK (com.tencent.tbs:tbssdk), which can't
 * be had here (see QbSdk). Its methods receive the stand-in WebView; that WebView adapts it to the
 * system android.webkit.WebViewClient of the page it hosts. The defaults do nothing and let every URL
 * load in the web view.
 */
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onLoadResource(WebView view, String url) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
}
