/*
 * Reads a customer's pay code from an NFC tap through the Android NfcAdapter and hands it to the
 * caller. init must run first: it looks up the adapter, and startNfcPay answers -1 while the
 * adapter is null. startNfcPay puts the current activity into reader mode and reads the first NDEF
 * record of the first tag through readCode. It then leaves reader mode and posts the result to the
 * main thread, where a failed read gives code -1 with empty content.
 */
package com.talvatia.pay.saas.nfc;

import android.app.Activity;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Handler;
import android.os.Looper;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.CustomApplicaiton;
import com.talvatia.pay.saas.jarmodel.OrderModel;

import java.nio.charset.StandardCharsets;

/**
 * "Tap to pay" through the terminal's own NFC reader: the customer's phone hands its pay code
 * over NFC (an NDEF text or URI record), which goes on as a scanned pay code. Present only where
 * the terminal has an NFC reader.
 */
public class AliNfcPayDevice implements NfcPayDeviceInterface {
    private static final String TAG = "AliNfcPayDevice";
    /**
     * Reader mode calls back off the main thread, so results are posted through this handler to
     * reach callers on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NfcAdapter adapter;

    /**
     * With no application object or no NFC hardware the adapter stays null, and the caller hears
     * onError instead of getting this device.
     */
    public void init(NfcPayDeviceInitCallBack callBack) {
        adapter = CustomApplicaiton.applicaiton == null ? null : NfcAdapter.getDefaultAdapter(CustomApplicaiton.applicaiton);
        if (adapter == null) {
            callBack.onError("NFC");
        } else {
            callBack.onSuccess(this);
        }
    }

    @Override
    public void startNfcPay(OrderModel orderModel, long amt, NfcPayCallBack callBack) {
        Activity activity = ActivityManager.getInstance().getCurrentActivity();
        if (adapter == null || activity == null) {
            callBack.onResult(-1, "NFC");
            return;
        }
        XLog.i(TAG + " 订单号：" + orderModel.getOrderNo() + " 等待碰一下 amt=" + amt);
        // Reader mode needs the foreground activity, and it polls only NFC-A and NFC-B tags.
        adapter.enableReaderMode(activity, tag -> {
            String code = readCode(tag);
            // Reader mode is left after the first tag, so each call reads at most one tap.
            adapter.disableReaderMode(activity);
            handler.post(() -> callBack.onResult(code == null ? -1 : 0, code == null ? "" : code));
        }, NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B, null);
    }

    /** The first record's payload as text (text records without their language prefix). */
    private static String readCode(Tag tag) {
        Ndef ndef = Ndef.get(tag);
        if (ndef == null) {
            return null;
        }
        try {
            ndef.connect();
            NdefMessage message = ndef.getNdefMessage();
            if (message == null || message.getRecords().length == 0) {
                return null;
            }
            NdefRecord record = message.getRecords()[0];
            if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN && java.util.Arrays.equals(record.getType(), NdefRecord.RTD_URI)) {
                return record.toUri().toString();
            }
            byte[] payload = record.getPayload();
            if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN && java.util.Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
                // The status byte's low six bits give the language code length; a payload of 02
                // 'e' 'n' 'X' 'Y' gives langLength 2 and the text "XY" from index 3.
                int langLength = payload[0] & 0x3F;
                return new String(payload, 1 + langLength, payload.length - 1 - langLength, StandardCharsets.UTF_8);
            }
            // Any other record gives its raw payload decoded as UTF-8.
            return new String(payload, StandardCharsets.UTF_8);
        } catch (Exception e) {
            XLog.e(TAG + " readCode " + e.getMessage());
            return null;
        } finally {
            try {
                ndef.close();
            } catch (Exception ignored) {
            }
        }
    }
}
