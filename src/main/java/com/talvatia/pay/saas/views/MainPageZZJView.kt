/*
 * A white rounded card that acts as one large button. A tap, ignored when it follows another too
 * quickly, opens the H5 invoices-management page in WebViewFuncActivity.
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
import com.talvatia.pay.saas.databinding.ViewSyzzjBinding
import com.talvatia.pay.saas.utils.AppUtils
import com.talvatia.pay.saas.utils.ClickUtils

class MainPageZZJView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    lateinit var binding: ViewSyzzjBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_syzzj, this)
        // Binds against the card itself, which is its own root while not yet attached.
        binding = ViewSyzzjBinding.bind(rootView)
        setCardBackgroundColor(Color.WHITE)
        radius = ViewHelps.dipToPx(6f).toFloat()
        cardElevation = 0f
        binding.root.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            // AppUtils.unwrap(context) is given the view's context before the page opens. The URL
            // is the configured H5 base with a fixed invoicesManagement path and back=true; the
            // empty third argument is passed as it stands.
            WebViewFuncActivity.toThere(
                AppUtils.unwrap(context),
                "${LMAppConfig.getH5URL()}invoicesManagement?back=true",
                ""
            )
        }
    }
}
