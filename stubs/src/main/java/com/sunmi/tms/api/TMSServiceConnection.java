/*
 * Stand-in for the Sunmi TMS SDK (com.sunmi.tms.api), a device SDK no registry here serves: the
 * callbacks of the connection to the terminal management service of a Sunmi device.
 */
package com.sunmi.tms.api;

public interface TMSServiceConnection {
    void onServiceConnected();

    void onServiceDisconnected();
}
