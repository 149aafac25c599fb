/*
 * Stand-in for the XCheng barcode scanner SDK (com.xcheng.scanner): the scan head of a kiosk
 * device, which this host doesn't have. init connects a context's listener to the scan head,
 * deInit disconnects it; onScan is the scan head reading a code (the host calls it with the code
 * a person scans), which every connected listener receives on the scanner's own thread.
 */
package com.xcheng.scanner;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class XcBarcodeScanner {
    private static final Map<Context, ScannerResult> LISTENERS = new ConcurrentHashMap<>();
    private static final ExecutorService SCAN_THREAD = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "xc-scanner");
        t.setDaemon(true);
        return t;
    });

    private XcBarcodeScanner() {
    }

    public static void init(Context context, ScannerResult result) {
        LISTENERS.put(context, result);
    }

    public static void deInit(Context context) {
        LISTENERS.remove(context);
    }

    /** The scan head read a code: every connected listener gets it. */
    public static void onScan(String barcode) {
        for (ScannerResult listener : LISTENERS.values()) {
            SCAN_THREAD.execute(() -> listener.onResult(barcode));
        }
    }
}
