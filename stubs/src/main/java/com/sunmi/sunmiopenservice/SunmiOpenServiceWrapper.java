/*
 * Stand-in for the Sunmi open service SDK (com.sunmi.sunmiopenservice), a device SDK no registry
 * here serves: the device service of a Sunmi terminal that reports its details as JSON. This
 * machine is no Sunmi device, so the service never connects and the caller reads the serial number
 * another way.
 */
package com.sunmi.sunmiopenservice;

import android.content.Context;

public class SunmiOpenServiceWrapper {
    private static final SunmiOpenServiceWrapper INSTANCE = new SunmiOpenServiceWrapper();

    private boolean connected;

    public static SunmiOpenServiceWrapper getInstance() {
        return INSTANCE;
    }

    /** Binds to the device service; there is none here. */
    public void onCreate(Context context) {
        connected = false;
    }

    public void onDestroy() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    /** The device's details as JSON, null while not connected. */
    public String getDeviceInfo() {
        return connected ? "{}" : null;
    }
}
