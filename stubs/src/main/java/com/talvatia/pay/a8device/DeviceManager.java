/*
 * Stand-in for the A8 POS terminal's device service: this host is no such terminal, so it hands out
 * no scanner helper, and callers fall back to the camera scan.
 */
package com.talvatia.pay.a8device;

import com.talvatia.pay.a8device.scanner.ScannerHelper;

public final class DeviceManager {

    private static final DeviceManager INSTANCE = new DeviceManager();

    private DeviceManager() {
    }

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    /**
     * The terminal's scanner of the given kind (the scan setting), or null where the terminal has none.
     */
    public ScannerHelper getScannerHelper(int type) {
        return null;
    }
}
