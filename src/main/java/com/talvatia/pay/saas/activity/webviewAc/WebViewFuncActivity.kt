package com.talvatia.pay.saas.activity.webviewAc

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.listener.OnHTMLActionListener
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.manager.FuncMenuManager
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.views.webView.ProgressbarWebView

/**
 * Shows an H5 function page. The logged-in user's identity and token are added to the url, the same
 * query the H5 home page gets, so the page opens signed in. An empty title hides the title bar:
 * those pages draw their own back button and close through the HTML action listener.
 * Started by toThere, or by the route with FuncMenuManager.WEB_URL and PAGE_TITLE in the bundle.
 */
@Route(path = "/webView/func/activity")
class WebViewFuncActivity : BaseActivity(), OnHTMLActionListener {

    private var webView: ProgressbarWebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HiStatusBar.setStatusBar(this, true, Color.WHITE, false)
        webView = ProgressbarWebView(this)
        setContentView(webView)
    }

    override fun initViews() {
        val view = webView ?: return
        val title = intent.getStringExtra(INTENT_TITLE) ?: intent.getStringExtra(FuncMenuManager.PAGE_TITLE) ?: ""
        val url = intent.getStringExtra(INTENT_URL) ?: intent.getStringExtra(FuncMenuManager.WEB_URL) ?: ""
        view.setListener(this)
        view.setTitle(title)
        view.setTitbleBarHide(title.isEmpty())
        view.load(pageUrl(url))
    }

    /**
     * The url with the login query appended; without a logged-in user it stays as given.
     */
    private fun pageUrl(url: String): String {
        val user = LoginCtrl.getInstance().userModel ?: return url
        val query = StringBuilder(url)
        query.append(if (url.contains("?")) "&" else "?")
        query.append("loginId=${user.cashierId}&mchntCd=${user.mchntCd}&shopId=${user.shopId}")
        query.append("&busiModel=${user.busiModel}&token=${user.token}&isCloud=${user.isCloud}&timestamp=${user.timestamp}")
        query.append("&tmAppVersion=${AppInfoUtils.VERSION_NAME}&tmSystem=android&tmAppType=${LMAppConfig.getAppTypeStr()}")
        return query.toString()
    }

    override fun close() {
        finish()
    }

    override fun onBackPressed() {
        val page = webView?.webView
        if (page != null && page.canGoBack()) {
            page.goBack()
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        webView?.onDestroy()
        webView = null
        super.onDestroy()
    }

    companion object {
        const val INTENT_URL = "intent_web_url"
        const val INTENT_TITLE = "intent_web_title"

        @JvmStatic
        fun toThere(context: Context?, url: String?, title: String?) {
            context ?: return
            val intent = Intent(context, WebViewFuncActivity::class.java)
            intent.putExtra(INTENT_URL, url ?: "")
            intent.putExtra(INTENT_TITLE, title ?: "")
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
