/*
 * Hosts DataHtmlFragment in the container layout. onCreate inflates the binding and sets a white
 * status bar. initViews adds one instance created with getInstance(false), tagged with its class
 * simple name.
 */
package com.talvatia.pay.saas.views.webView.datahtml

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.databinding.ActivityDataHtmlTestBinding
import com.talvatia.pay.saas.fragment.DataHtmlFragment

class NewDataHtmlActivity:  BaseActivity() {

    lateinit var binding: ActivityDataHtmlTestBinding
    private var fragmentManager: FragmentManager? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDataHtmlTestBinding.inflate(layoutInflater)
        HiStatusBar.setStatusBar(this,true, ContextCompat.getColor(this,R.color.white),false)
        setContentView(binding.root)
    }

    override fun initViews() {
        fragmentManager=supportFragmentManager
        val fragTransaction=fragmentManager!!.beginTransaction()
        val mFragment=DataHtmlFragment.getInstance(false)
        fragTransaction.add(R.id.container,mFragment,mFragment.javaClass.simpleName)
        // Commits even if the activity state was already saved, so the fragment add can be lost if
        // the activity is restored.
        fragTransaction.commitAllowingStateLoss()
    }
}
