/*
 * Shows the shop picker as a SelectShopFragment created with true and added over
 * android.R.id.content under a tag; SelectRoleActivity removes this activity through
 * ActivityManager once a role is chosen.
 */
package com.talvatia.pay.saas.activity

import android.graphics.Color
import android.os.Bundle
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.saas.databinding.ActivitySelectShopBinding
import com.talvatia.pay.saas.fragment.SelectShopFragment

/**
 * 说明: 切换商户
 *
 */
class SelectShopActivity() : BaseActivity() {
    lateinit var binding: ActivitySelectShopBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectShopBinding.inflate(layoutInflater)
        HiStatusBar.setStatusBar(this, true, Color.WHITE,false)
        setContentView(binding.root)
    }

    override fun initViews() {
        var shopFragment = SelectShopFragment.newInstance(true)
        supportFragmentManager.beginTransaction().apply {
            add(android.R.id.content, shopFragment, "activity_select_shop")
            // Allowing state loss lets the add go through even if state was already saved.
            commitAllowingStateLoss()
        }
    }

}
