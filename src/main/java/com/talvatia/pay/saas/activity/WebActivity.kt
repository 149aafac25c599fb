/*
 * Opens a URL in a ProgressbarWebView with a title bar. toThere is the entry point: it packs the
 * url and title into extras, and initViews reads them back. Back presses walk the page history
 * before closing the screen. close, called through OnHTMLActionListener, finishes the screen, and
 * onDestroy releases the web view.
 */
package com.talvatia.pay.saas.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.saas.listener.OnHTMLActionListener
import com.talvatia.pay.saas.views.webView.ProgressbarWebView

/**
 * Shows a public web page (agreements, the merchant's information form, customer service) as given,
 * under a title bar that closes it.
 */
class WebActivity : BaseActivity(), OnHTMLActionListener {

    private var webView: ProgressbarWebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HiStatusBar.setStatusBar(this, true, Color.WHITE, false)
        webView = ProgressbarWebView(this)
        setContentView(webView)
    }

    override fun initViews() {
        // The view is created in onCreate. If it is missing here, nothing is loaded.
        val view = webView ?: return
        view.setListener(this)
        view.setTitle(intent.getStringExtra(INTENT_TITLE) ?: "")
        // A missing url extra is loaded as an empty string. toThere always puts one, so this
        // covers only screens started some other way.
        view.load(intent.getStringExtra(INTENT_URL) ?: "")
    }

    /**
     * Called from the title bar through OnHTMLActionListener. It finishes the screen directly,
     * whatever page history remains.
     */
    override fun close() {
        finish()
    }

    override fun onBackPressed() {
        val page = webView?.webView
        // While the page has history, Back goes one page back. Only at the first page does Back
        // close the screen.
        if (page != null && page.canGoBack()) {
            page.goBack()
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // The web view is destroyed before super.onDestroy and the field is cleared, so
        // onBackPressed and initViews find null afterwards.
        webView?.onDestroy()
        webView = null
        super.onDestroy()
    }

    companion object {
        const val INTENT_URL = "intent_web_url"
        const val INTENT_TITLE = "intent_web_title"

        @JvmStatic
        fun toThere(context: Context?, url: String?, title: String?) {
            // A null context makes this a no-op.
            context ?: return
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(INTENT_URL, url ?: "")
            intent.putExtra(INTENT_TITLE, title ?: "")
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context such as the application.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * The customer service page.
         */
        @JvmStatic
        fun toCustomerService(context: Context?, url: String?) {
            // Opens the page with an empty title.
            toThere(context, url, "")
        }
    }
}
