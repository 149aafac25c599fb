/*
 * Hosts BatchSettingFragment full-screen, flagged as running inside an activity, on top of a
 * white-status-bar layout.
 */
package com.talvatia.pay.saas.activity

import android.graphics.Color
import android.os.Bundle
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.saas.databinding.ActivityBatchSettingBinding

/**
 * 简述:批量商品操作
 */
class BatchSettingActivity : BaseActivity() {
    lateinit var binding: ActivityBatchSettingBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBatchSettingBinding.inflate(layoutInflater)
        HiStatusBar.setStatusBar(this, true, Color.WHITE, false)
        setContentView(binding.root)
    }

    override fun initViews() {
        val trans = supportFragmentManager.beginTransaction()
        val fragment = BatchSettingFragment.newInstance()
        fragment.isInActivity = true
        // Added under the tag "activity_select_shop"; commitAllowingStateLoss avoids an exception
        // if the state has already been saved.
        trans.add(android.R.id.content, fragment, "activity_select_shop")
        trans.commitAllowingStateLoss()
    }
}
