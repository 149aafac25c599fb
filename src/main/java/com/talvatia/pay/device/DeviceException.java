package com.talvatia.pay.device;

/**
 * A failed device operation; errorCode is one of DeviceError.
 */
public class DeviceException extends Exception {

    private final int errorCode;

    public DeviceException(int errorCode, String msg) {
        super(msg);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return getMessage();
    }
}
