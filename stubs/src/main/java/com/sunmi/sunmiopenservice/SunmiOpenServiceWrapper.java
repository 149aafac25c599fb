/*
 * Stand-in for the Sunmi open service SDK (com.sunmi.sunmiopenservice), a device SDK no registry
 * here serves: the device service of a Sunmi terminal that reports its details as JSON. It connects
 * on a Sunmi terminal (the device's maker, Build.MANUFACTURER) and reports the terminal's serial
 * number, its system property ro.sunmi.serial; on any other device there is no such service and the
 * caller reads the serial number another way.
 */
package com.sunmi.sunmiopenservice;

import android.content.Context;
import android.os.Build;
import android.os.SystemProperties;

import org.json.JSONObject;

public class SunmiOpenServiceWrapper {
    private static final SunmiOpenServiceWrapper INSTANCE = new SunmiOpenServiceWrapper();

    private boolean connected;

    public static SunmiOpenServiceWrapper getInstance() {
        return INSTANCE;
    }

    /** Binds to the device service, which a Sunmi terminal has. */
    public void onCreate(Context context) {
        connected = "SUNMI".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public void onDestroy() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    /** The device's details as JSON, null while not connected. */
    public String getDeviceInfo() {
        return connected ? "{\"sn\":" + JSONObject.quote(SystemProperties.get("ro.sunmi.serial")) + "}" : null;
    }
}
