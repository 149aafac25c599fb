/*
 * Integer result codes for device operations: 0 is success and 1 to 6 each name a kind of failure.
 */
package com.talvatia.pay.device.constants;

public interface DeviceError {
    int SUCCESS = 0;
    int ERROR_OPEN_DEVICE = 1;
    int ERROR_DEVICE_EMPTY = 2;
    int ERROR_SETTING = 3;
    int ERROR_CONNECT = 4;
    int ERROR_WRITE = 5;
    int ERROR_DATA = 6;
}
