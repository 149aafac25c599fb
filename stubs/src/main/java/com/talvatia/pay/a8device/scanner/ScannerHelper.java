/*
 * Part of the stand-in for the A8 POS terminal's device service (see DeviceManager).
 */
package com.talvatia.pay.a8device.scanner;

import com.talvatia.pay.a8device.DeviceCallback;

/**
 * A terminal scanner: scans for up to timeout seconds under the given title and hint, then reports
 * the code read.
 */
public interface ScannerHelper {
    void startScan(int timeout, String title, String hint, DeviceCallback<String> callback);
}
