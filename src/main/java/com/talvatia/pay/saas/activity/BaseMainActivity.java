package com.talvatia.pay.saas.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talvatia.pay.baselibrary.util.AppGlobals;

/**
 * Base of a main (home) screen of the app.
 */
public abstract class BaseMainActivity extends BaseActivity {

    /**
     * Brings the app's main screen to the front on the given tab.
     */
    public static void toThere(Context context, int index) {
        Class<? extends Activity> mainAct = AppGlobals.INSTANCE.getMainAct();
        if (context == null || mainAct == null) {
            return;
        }
        Intent intent = new Intent(context, mainAct);
        intent.putExtra("_index", index);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
