/*
 * Shows the version name and code, the device maker and model, and the app serial number in one
 * padded TextView.
 */
package com.talvatia.pay.saas.activity

import android.os.Bundle
import android.widget.TextView
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.utils.AppInfoUtils

/**
 * The developers' test page of the "more" settings: this build and device.
 */
class TestActivity : BaseActivity() {

    private var infoTv: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val padding = ViewHelps.dipToPx(16f)
        infoTv = TextView(this).apply { setPadding(padding, padding, padding, padding) }
        setContentView(infoTv)
    }

    override fun initViews() {
        // The text is set in initViews and not in onCreate, so infoTv must already have been
        // created there.
        infoTv?.text = "${AppInfoUtils.VERSION_NAME} (${AppInfoUtils.VERSION_CODE})\n" +
            "${AppInfoUtils.DEVICE_COMPANY} ${AppInfoUtils.DEVICE_MODEL}\n${AppInfoUtils.getAppSN()}"
    }
}
