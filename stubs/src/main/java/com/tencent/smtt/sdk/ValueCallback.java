/*
 * Stand-in for ValueCallback of Tencent's X5 browser engine SDK (com.tencent.tbs:tbssdk), which can't
 * be had here (see QbSdk). It is the system callback type, so the stand-in WebView hands it straight to
 * the system android.webkit.WebView it hosts.
 */
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
