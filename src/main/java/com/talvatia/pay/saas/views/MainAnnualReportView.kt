/*
 * A flat white card with rounded corners that shows the annual report layout. When tapped, it
 * opens a web page in WebViewFuncActivity. The page address is the configured H5 base URL plus a
 * fixed path and query. Taps that ClickUtils reports as fast repeats are ignored.
 */
package com.talvatia.pay.saas.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.cardview.widget.CardView

import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.webviewAc.WebViewFuncActivity
import com.talvatia.pay.saas.databinding.ViewAnnualReportBinding
import com.talvatia.pay.saas.utils.AppUtils
import com.talvatia.pay.saas.utils.ClickUtils

class MainAnnualReportView : CardView {
    /**
     * Set only in the three-argument constructor, which the other two constructors reach by
     * delegation, so it is bound before any click can arrive.
     */
    lateinit var binding : ViewAnnualReportBinding
    constructor(context : Context):  this(context,null)
    constructor(context : Context, attrs : AttributeSet?): this(context,attrs,0)
    constructor(context : Context, attrs : AttributeSet?,defStyle : Int): super(context,attrs,defStyle){
        LayoutInflater.from(context).inflate(R.layout.view_annual_report,this)
        binding = ViewAnnualReportBinding.bind(rootView)
        setCardBackgroundColor(Color.WHITE)
        radius = ViewHelps.dipToPx(6f).toFloat()
        cardElevation = 0f
        binding.root.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }

            val urlBuilder = StringBuilder()
            urlBuilder.append(LMAppConfig.getH5URL())
            urlBuilder.append("annualReport/2024?shortcut=true&back=true&fullScreen=true")
            // Only data types 2 and 1 add an ENV parameter, and any other value leaves the URL
            // without one. For example, type 1 ends the query with "&fullScreen=true&ENV=uat".
            when (LMAppConfig.getUrlDataType()) {
                2 -> urlBuilder.append("&ENV=test")
                1 -> urlBuilder.append("&ENV=uat")
            }

            // The unwrapped context, not the view's own context, is what the web view launcher
            // receives; the empty third argument is passed unchanged.
            val ctx = AppUtils.unwrap(context)

            WebViewFuncActivity.toThere(ctx, urlBuilder.toString(), "")
        }
    }

}
