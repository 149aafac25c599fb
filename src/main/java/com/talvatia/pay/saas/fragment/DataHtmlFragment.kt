package com.talvatia.pay.saas.fragment

import android.os.Bundle
import com.talvatia.pay.saas.listener.OnHTMLActionListener
import com.talvatia.pay.saas.views.webView.datahtml.DataHtmlWebView

/**
 * The H5 data board (the "home" page with the user's token) in a DataHtmlWebView. Standing alone
 * (not a tab of the main screen), the page's close action closes the hosting screen.
 */
class DataHtmlFragment : BaseFragment(), OnHTMLActionListener {

    private var webView: DataHtmlWebView? = null

    override fun contentViewId(): Any {
        val view = DataHtmlWebView(requireContext())
        view.setListener(this)
        webView = view
        return view
    }

    override fun initView() {}

    override fun onResumeCommon() {
        super.onResumeCommon()
        webView?.callHtml()
    }

    override fun close() {
        if (arguments?.getBoolean(IN_MAIN, false) != true) {
            activity?.finish()
        }
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    companion object {
        const val IN_MAIN = "in_main"

        @JvmStatic
        fun getInstance(inMain: Boolean): DataHtmlFragment {
            val fragment = DataHtmlFragment()
            fragment.arguments = Bundle().apply { putBoolean(IN_MAIN, inMain) }
            return fragment
        }
    }
}
