package com.talvatia.pay.saas.fragment.config

import android.widget.LinearLayout
import android.widget.TextView
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.fragment.BaseFragment
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.translate.I18nUtils

/**
 * The account page of MoreSetActivity: the logged-in shop, account and cashier, read again on
 * every resume.
 */
class AccountSetFragment : BaseFragment() {

    private var shopTv: TextView? = null
    private var accountTv: TextView? = null
    private var cashierTv: TextView? = null

    override fun contentViewId(): Any {
        val padding = ViewHelps.dipToPx(16f)
        val root = LinearLayout(requireContext())
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, padding, padding, padding)
        shopTv = TextView(requireContext()).also { root.addView(it) }
        accountTv = TextView(requireContext()).also { root.addView(it) }
        cashierTv = TextView(requireContext()).also { root.addView(it) }
        return root
    }

    override fun initView() {}

    override fun onResumeCommon() {
        super.onResumeCommon()
        val userModel = LoginCtrl.getInstance().userModel ?: return
        shopTv?.text = I18nUtils.getString(R.string.dian_pu_ming_cheng_b) + (userModel.shopName ?: "")
        accountTv?.text = I18nUtils.getString(R.string.zhang_hao_b) + (userModel.cashierId ?: "")
        cashierTv?.text = I18nUtils.getString(R.string.shou_yin_yuan_b_1) + (userModel.cashierName ?: "")
    }
}
