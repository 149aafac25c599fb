package com.talvatia.pay.saas.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talvatia.pay.saas.listener.OnScannerListener;

/**
 * Codes of the device's built-in (red light) scanner, sent as the broadcast
 * "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED" with the code in the extra "data".
 */
public class RedScanReceiver extends BroadcastReceiver {

    private final OnScannerListener listener;

    public RedScanReceiver(OnScannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String code = intent.getStringExtra("data");
        if (listener != null && !TextUtils.isEmpty(code)) {
            listener.onScannerResult(code.trim());
        }
    }
}
