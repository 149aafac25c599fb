package com.talvatia.pay.saas.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.talvatia.pay.baselibrary.util.AppGlobals
import com.talvatia.pay.saas.CustomApplicaiton

/**
 * Base of the launcher screen: shows the app logo, then, once [checkPermission] has let the
 * screen go on, [goToMainPage] opens the main screen after [SPLASH_DISPLAY_TIME] through
 * [loadInitData].
 */
abstract class BaseWelcomeActivity : BaseActivity() {

    /** How long the splash stays before the main screen opens, in ms */
    var SPLASH_DISPLAY_TIME = 1000L

    lateinit var mBinding: ViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        val logo = ImageView(this)
        logo.setImageResource(CustomApplicaiton.appLogo)
        root.addView(logo, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        mBinding = ViewBinding { root }
        setContentView(root)
    }

    override fun initViews() {
    }

    /**
     * Checks the permissions the app needs; the screen goes on from onPermissionsGranted.
     */
    open fun checkPermission() {
    }

    /**
     * The user is logged in: open the main screen.
     */
    open fun goToMainPage() {
        mBinding.root.postDelayed({ loadInitData() }, SPLASH_DISPLAY_TIME)
    }

    /**
     * Opens the main screen, handing on the notice and tab index this screen was started with.
     */
    fun loadInitData() {
        if (isFinishing) return
        val mainAct = AppGlobals.mainAct ?: return
        val intent = Intent(this, mainAct)
        if (getIntent().hasExtra("fySaasNotice")) {
            intent.putExtra("fySaasNotice", getIntent().getStringExtra("fySaasNotice"))
        }
        if (getIntent().hasExtra("_index")) {
            intent.putExtra("_index", getIntent().getIntExtra("_index", 0))
        }
        startActivity(intent)
        finish()
    }
}
