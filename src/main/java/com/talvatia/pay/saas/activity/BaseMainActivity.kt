package com.talvatia.pay.saas.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.talvatia.pay.baselibrary.util.AppGlobals

/**
 * Base of the app's main screen. The app sets its main activity class in AppGlobals.mainAct;
 * toThere brings it up on the given tab.
 */
abstract class BaseMainActivity : BaseActivity() {

    companion object {
        const val INTENT_TAB_INDEX = "intent_tab_index"

        @JvmStatic
        fun toThere(context: Context, tabIndex: Int) {
            val mainAct = AppGlobals.mainAct ?: return
            val intent = Intent(context, mainAct)
            intent.putExtra(INTENT_TAB_INDEX, tabIndex)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
