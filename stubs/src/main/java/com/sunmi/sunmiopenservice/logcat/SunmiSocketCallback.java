/*
 * Stand-in for the Sunmi open service SDK's logcat socket callback
 * (com.sunmi.sunmiopenservice.logcat), which no registry here serves: what SunmiLogcatWrapper
 * reports while it connects to the service's log socket and reads its lines.
 */
package com.sunmi.sunmiopenservice.logcat;

public interface SunmiSocketCallback {

    void onConnectSuccess();

    void onConnectError(Exception e);

    void onConnectRetry();

    void onReceive(String line);

    void onReceiveError(Exception e);
}
