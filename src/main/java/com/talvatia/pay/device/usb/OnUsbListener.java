/*
 * Callbacks that USBController makes when a USB device is plugged in or removed.
 */
package com.talvatia.pay.device.usb;

import android.hardware.usb.UsbDevice;

public interface OnUsbListener {

    void onUsbAttached(UsbDevice device);

    void onUsbDetached(UsbDevice device);
}
