package com.talvatia.pay.baselibrary.ui

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's screens: once the content view is set, [initViews] finds and sets up its
 * views.
 */
abstract class FyBaseActivity : AppCompatActivity() {

    protected abstract fun initViews()

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        initViews()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        initViews()
    }

    open fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
