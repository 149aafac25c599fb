/*
 * Reports, for a USB device, whether permission to use it was granted.
 */
package com.talvatia.pay.device.listener;

import android.hardware.usb.UsbDevice;

public interface OnUsbPermissionCallback {

    void onUsbPermissionEvent(UsbDevice device, boolean granted);
}
