package com.talvatia.pay.saas.activity

import android.content.Context
import com.talvatia.pay.saas.activity.webviewAc.WebViewFuncActivity

/**
 * Shows the user agreement or the privacy policy before login. The page is public, so the url is
 * loaded as given, and the title bar stays so the page can be closed.
 */
class AgreementWebActivity : WebViewFuncActivity() {

    override fun initViews() {
        super.initViews()
        webView?.setTitbleBarHide(false)
    }

    override fun pageUrl(url: String): String = url

    companion object {
        @JvmStatic
        fun toThere(context: Context?, url: String?, title: String?) {
            context ?: return
            start(context, AgreementWebActivity::class.java, url, title)
        }
    }
}
