package com.talvatia.pay.device.ticket.company;

import android.content.Context;
import android.hardware.usb.UsbDevice;

import com.talvatia.pay.device.constants.DeviceConnectType;
import com.talvatia.pay.device.usb.USBController;

import java.util.List;

/**
 * The built-in printer of TianZhiHe terminals: a USB printer inside the device, with the cash
 * drawer on its port.
 */
public class TianZhiHeTicketPrint extends USBTicketPrint {

    public TianZhiHeTicketPrint(Context context, List<UsbDevice> devices) {
        super(context);
        for (UsbDevice device : devices) {
            if (USBController.isPrinter(device)) {
                setUsbDevice(device);
                break;
            }
        }
    }

    @Override
    public DeviceConnectType getDeviceConnectType() {
        return DeviceConnectType.IN_DEVICE;
    }
}
