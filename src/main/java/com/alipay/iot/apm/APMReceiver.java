/*
 * Broadcast receiver that lets the native memory leak monitor be driven from outside the normal
 * call path. register installs a new receiver on the given context for four actions. onReceive
 * maps the start, stop and dump actions onto the NativeMemoryLeaker singleton. APMBox.setup calls
 * register once, after setup has succeeded.
 */
package com.alipay.iot.apm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.alipay.iot.apm.leakcanary.NativeMemoryLeaker;

public class APMReceiver extends BroadcastReceiver {
    public static final String TAG = "APMReceiver";
    public final static String MEM_LEAK_START = "com.alipay.iot.apm.MEM_LEAK_START";
    public final static String MEM_LEAK_STOP = "com.alipay.iot.apm.MEM_LEAK_STOP";
    public final static String MEM_LEAK_DUMP = "com.alipay.iot.apm.MEM_LEAK_DUMP";
    public static final String APM_MOCK_CRASH = "com.alipay.iot.apm.mock.crash";

    public static void register(Context context) {
        if (context == null) return;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MEM_LEAK_START);
        intentFilter.addAction(MEM_LEAK_STOP);
        intentFilter.addAction(MEM_LEAK_DUMP);
        intentFilter.addAction(APM_MOCK_CRASH);

        // On API 26 and above the flags overload with RECEIVER_NOT_EXPORTED keeps other apps from
        // delivering these actions; older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= 26) {
            context.registerReceiver(new APMReceiver(), intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(new APMReceiver(), intentFilter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // Passes null for the callback; the leaker obtained during APMBox.setup already received
        // the real one.
        final NativeMemoryLeaker leaker = NativeMemoryLeaker.getInstance(null);
        // Any action without a case below leaves the leaker untouched.
        switch (action) {
            case MEM_LEAK_START:
                leaker.start();
                break;
            case MEM_LEAK_STOP:
                leaker.stop();
                break;
            case MEM_LEAK_DUMP:
                leaker.dump();
                break;
        }
    }
}
