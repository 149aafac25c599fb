package com.talvatia.pay.saas.activity

import android.graphics.Color
import android.os.Bundle
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.fragment.member.VipShopChargeFragment

/**
 * The shop's member recharge records (VipShopChargeFragment).
 */
class ShopRechargeDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HiStatusBar.setStatusBar(this, true, Color.WHITE, false)
        setContentView(R.layout.activity_fragment_host)
    }

    override fun initViews() {
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) != null) return
        val fragment = VipShopChargeFragment.newStance()
        supportFragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, fragment, fragment.javaClass.simpleName)
            .commitAllowingStateLoss()
    }
}
