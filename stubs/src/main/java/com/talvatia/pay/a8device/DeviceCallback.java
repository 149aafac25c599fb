/*
 * Part of the stand-in for the A8 POS terminal's device service (see DeviceManager).
 */
package com.talvatia.pay.a8device;

/**
 * Result of a terminal device job: the value read, or an error code and message.
 */
public interface DeviceCallback<T> {
    void onResult(T result);

    default void onError(int errorCode, String errorMsg) {
    }
}
