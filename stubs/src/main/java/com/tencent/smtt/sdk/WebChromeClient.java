/*
 * Stand-in for WebChromeClient of Tencent's X5 browser engine SDK (com.tencent.tbs:tbssdk), which
 * can't be had here (see QbSdk). Its methods receive the stand-in WebView; that WebView adapts it to
 * the system android.webkit.WebChromeClient of the page it hosts.
 */
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
