/*
 * Offers up to two print-template entries, each opening a web page taken from the function menu.
 * initViews looks up two fixed menu IDs in FuncMenuManager, passing an extra true flag for the
 * second. Each button is made visible and clickable only when its lookup returns a model. A click
 * opens that model's menuUrl with its funcName in WebViewFuncActivity and then closes this screen.
 * onCreate sets the net-print label text from LMAppStringConfig.
 */
package com.talvatia.pay.saas.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.saas.LMAppStringConfig
import com.talvatia.pay.saas.activity.webviewAc.WebViewFuncActivity
import com.talvatia.pay.saas.databinding.ActivityTemplateToolsSelectBinding
import com.talvatia.pay.saas.manager.FuncMenuManager
import com.talvatia.pay.saas.route.FyRoute
import com.talvatia.pay.saas.utils.ClickUtils

class TemplateToolsSelectActivity : BaseActivity() {
    lateinit var binding: ActivityTemplateToolsSelectBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTemplateToolsSelectBinding.inflate(layoutInflater)
        FyRoute.inject(this);
        HiStatusBar.setStatusBar(this, true, Color.WHITE, false)
        setContentView(binding!!.root)
        binding!!.netPrintTv.setText(LMAppStringConfig.getNetPrintTemplateTypeText())
    }

    override fun initViews() {
        val funcMenuModelByID =
            FuncMenuManager.getFuncMenuModelByID(700401100000L)
        // When the lookup returns null, the button keeps its layout-defined visibility and gets no
        // click handler.
        if (funcMenuModelByID != null) {
            binding!!.cloudPrint.visibility = View.VISIBLE
            binding!!.cloudPrint.setOnClickListener {
                if (ClickUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                WebViewFuncActivity.toThere(
                    this,
                    funcMenuModelByID.menuUrl,
                    funcMenuModelByID.funcName
                )
                // Finishing here means back from the web page skips this selection screen.
                finish()
            }
        }
        val funcMenuModelByID2 =
            FuncMenuManager.getFuncMenuModelByID(700401160000L, true)
        // The same pattern as above, applied to the second menu entry.
        if (funcMenuModelByID2 != null) {
            binding!!.androidPrint.visibility = View.VISIBLE
            binding!!.androidPrint.setOnClickListener {
                if (ClickUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                WebViewFuncActivity.toThere(
                    this,
                    funcMenuModelByID2.menuUrl,
                    funcMenuModelByID2.funcName
                )
                finish()
            }
        }
    }
}
