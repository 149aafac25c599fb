package com.talvatia.pay.saas.views.webView

import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import com.talvatia.pay.saas.listener.OnHTMLActionListener
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * Base of the app's H5 pages: JavaScript on, a load error reloads the page (refresh(false), which a
 * page limits), and the page's "android" bridge can ask to go back, reload or close. Closing goes to
 * the screen's OnHTMLActionListener.
 */
open class CustomWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    private var listener: OnHTMLActionListener? = null

    init {
        settings.javaScriptEnabled = true
        settings.setDomStorageEnabled(true)
        setWebViewClient(object : WebViewClient() {
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                post { refresh(false) }
            }
        })
        addJavascriptInterface(JsBridge(), "android")
    }

    fun setListener(listener: OnHTMLActionListener?) {
        this.listener = listener
    }

    /** The page's scrolling: each move, and reaching the bottom. */
    interface OnScrollChangedCallBack {
        fun onWebViewScrollToEnd()

        fun onWebViewScroll(l: Int, t: Int)
    }

    private var onScrollChangedCallBack: OnScrollChangedCallBack? = null

    fun setOnScrollChangedCallBack(callBack: OnScrollChangedCallBack?) {
        onScrollChangedCallBack = callBack
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollChangedCallBack?.onWebViewScroll(l, t)
        if (contentHeight * resources.displayMetrics.density - (height + t) <= 1) {
            onScrollChangedCallBack?.onWebViewScrollToEnd()
        }
    }

    /** The page is done: the screen showing it is told. */
    fun close() {
        listener?.close()
    }

    /** The screen came to the front again: the page is told or reloaded. */
    open fun callHtml() {}

    /** Back pressed: the page goes back, or closes when it can't. */
    open fun back() {
        if (canGoBack()) goBack() else close()
    }

    /** Loads the page. */
    open fun loadData() {}

    /** Loads the page again; isManual for a user's refresh, false for an automatic one (a plain page leaves its error shown). */
    open fun refresh(isManual: Boolean) {
        if (isManual) reload()
    }

    private inner class JsBridge {
        @JavascriptInterface
        fun close() {
            post { this@CustomWebView.close() }
        }

        @JavascriptInterface
        fun back() {
            post { this@CustomWebView.back() }
        }

        @JavascriptInterface
        fun refresh() {
            post { this@CustomWebView.refresh(true) }
        }
    }
}
