/*
 * Shows a MoreFragment in this activity's content container; the title bar's left button closes
 * the screen.
 */
package com.talvatia.pay.saas.activity.zztq

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.fragment.config.MoreFragment

class TQSettingActivity : BaseActivity() {
    private var fragmentManager: FragmentManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tq_setting)
    }

    override fun initViews() {
        fragmentManager = supportFragmentManager
        // Looks up the tag first, so a recreated activity that already restored the fragment does
        // not get a second copy on top of it.
        if (fragmentManager!!.findFragmentByTag(MoreFragment::class.java.simpleName) == null) {
            val transaction = fragmentManager!!.beginTransaction()
            val fragment = MoreFragment()
            transaction.add(R.id.content, fragment, MoreFragment::class.java.simpleName)
            transaction.commitAllowingStateLoss()
        }
        titleBarLayout.setLeftClickListener {
            finish()
        }

    }
}
