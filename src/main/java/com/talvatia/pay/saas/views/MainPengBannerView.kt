/*
 * A white rounded banner card that, on tap, builds a function menu entry for the touch-apply H5
 * page and runs it through FuncMenuManager.funcAction. That is the same dispatch the grid entries
 * of MainFuncView use, rather than opening a web page directly.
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
import com.talvatia.pay.saas.databinding.ViewPengBannerBinding
import com.talvatia.pay.saas.manager.FuncMenuManager
import com.talvatia.pay.saas.model.FuncMenuModel
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.translate.I18nUtils

class MainPengBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    lateinit var binding: ViewPengBannerBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_peng_banner, this)
        binding = ViewPengBannerBinding.bind(rootView)
        setCardBackgroundColor(Color.WHITE)
        radius = ViewHelps.dipToPx(6f).toFloat()
        cardElevation = 0f

        binding.root.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            // A fresh FuncMenuModel is built on each tap, with the localized peng_yi_peng string
            // as its name, so a language change is picked up.
            val menu =
                FuncMenuModel(I18nUtils.getString(R.string.peng_yi_peng)).also { model ->
                    model.menuUrl =
                        LMAppConfig.getNewH5Url() + "#/touch_apply"
                    // The entry's URL is the new H5 base with a #/touch_apply fragment, and this
                    // action route is what funcAction dispatches on.
                    model.action = "/webView/func/activity"
                }
            FuncMenuManager.funcAction(menu, context)
        }
    }

}
