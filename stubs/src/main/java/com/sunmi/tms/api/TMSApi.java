/*
 * Stand-in for the Sunmi TMS SDK (com.sunmi.tms.api), a device SDK no registry here serves: the
 * terminal management service of a Sunmi device, which tells the device's serial number. This
 * machine is no Sunmi device and has no such service, so connect never reports a connection and
 * the caller falls back to its own way of reading the serial number.
 */
package com.sunmi.tms.api;

import android.content.Context;

public class TMSApi {

    /** The device details the service reports. */
    public static class DeviceInfo {
        private final String serialNo;

        public DeviceInfo(String serialNo) {
            this.serialNo = serialNo;
        }

        public String getSerialNo() {
            return serialNo;
        }
    }

    private boolean connected;

    /** Binds to the service; there is none here, so the connection stays down. */
    public void connect(Context context, TMSServiceConnection connection) {
        connected = false;
    }

    public DeviceInfo getDeviceInfo() {
        if (!connected) {
            throw new IllegalStateException("TMS service not connected");
        }
        return new DeviceInfo(null);
    }
}
