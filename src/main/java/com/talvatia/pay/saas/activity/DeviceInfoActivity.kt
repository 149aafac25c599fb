package com.talvatia.pay.saas.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.baselibrary.util.EventBusHelp
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.config.ConfigItem
import com.talvatia.pay.saas.dialog.InputDeviceDialog
import com.talvatia.pay.saas.fragment.config.CloudPrintFragment
import com.talvatia.pay.saas.fragment.config.NetPrintFragment
import com.talvatia.pay.saas.listener.OnRefreshDataListener

/**
 * One device page of the device settings: kitchen printers ("005003_net", cloud ones included),
 * cloud printers ("005cloud"), or the ticket printer ("005001"), whose setup dialog opens over the
 * page.
 */
class DeviceInfoActivity : BaseActivity() {

    private var itemKey: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more_set)
    }

    override fun initViews() {
        itemKey = intent.getStringExtra(INTENT_ITEM_KEY) ?: ""
        findViewById<TextView>(R.id.titleTv)?.text = intent.getStringExtra(INTENT_TITLE) ?: ""
        findViewById<ImageView>(R.id.backIv)?.setOnClickListener { finish() }
        val fragment = when (itemKey) {
            "005003_net" -> NetPrintFragment()
            "005cloud" -> CloudPrintFragment()
            else -> null
        }
        if (fragment != null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.moreSetFragmentRl, fragment)
                .commitAllowingStateLoss()
        } else if (itemKey == "005001") {
            InputDeviceDialog(ConfigItem.XPDYJ, object : OnRefreshDataListener {
                override fun onRefreshData() {
                    EventBusHelp.post(BaseMessage(92))
                }
            }).show()
        }
    }

    companion object {
        const val INTENT_ITEM_KEY = "intent_item_key"
        const val INTENT_TITLE = "intent_title"

        @JvmStatic
        fun actionStart(context: Context, itemKey: String?, title: String?) {
            val intent = Intent(context, DeviceInfoActivity::class.java)
            intent.putExtra(INTENT_ITEM_KEY, itemKey)
            intent.putExtra(INTENT_TITLE, title)
            context.startActivity(intent)
        }
    }
}
