package com.talvatia.pay.saas.fragment.config

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.AgreementWebActivity
import com.talvatia.pay.saas.fragment.BaseFragment
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.translate.I18nUtils

/**
 * The "about us" page of MoreSetActivity: app name and version, and the user agreement and
 * privacy policy pages.
 */
class AboutUsFragment : BaseFragment() {

    override fun contentViewId(): Any {
        val padding = ViewHelps.dipToPx(16f)
        val root = LinearLayout(requireContext())
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER_HORIZONTAL
        root.setPadding(padding, padding, padding, padding)
        root.addView(TextView(requireContext()).apply {
            gravity = Gravity.CENTER
            text = I18nUtils.getString(R.string.app_name) + I18nUtils.getString(R.string.nban_ben_hao_b) + AppInfoUtils.VERSION_NAME
        })
        root.addView(linkView(R.string.yong_hu_xie_yi, R.string.user_agreement_url))
        root.addView(linkView(R.string.ge_ren_xin_xi_bao_hu_zheng_ce, R.string.privacy_policy_url))
        return root
    }

    private fun linkView(titleRes: Int, urlRes: Int): TextView {
        return TextView(requireContext()).apply {
            val padding = ViewHelps.dipToPx(12f)
            setPadding(0, padding, 0, padding)
            text = I18nUtils.getString(titleRes)
            setTextColor(resources.getColor(R.color.blue_hint, null))
            setOnClickListener {
                if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                AgreementWebActivity.toThere(activity, I18nUtils.getString(urlRes), text.toString())
            }
        }
    }

    override fun initView() {}
}
