package com.talvatia.pay.device.ticket.company;

import android.content.Context;
import android.hardware.usb.UsbDevice;

import com.talvatia.pay.device.constants.DeviceConnectType;
import com.talvatia.pay.device.usb.USBController;

import java.util.List;

/**
 * The built-in printer of terminals that ship the device service app: a USB printer inside the
 * device, found among the attached USB devices.
 */
public class OtherTicketPrint extends USBTicketPrint {

    public OtherTicketPrint(Context context) {
        super(context);
        List<UsbDevice> printers = USBController.getInstance().findAllUsbPrinter(USBController.TYPE_PRINTER);
        if (!printers.isEmpty()) {
            setUsbDevice(printers.get(0));
        }
    }

    @Override
    public DeviceConnectType getDeviceConnectType() {
        return DeviceConnectType.IN_DEVICE;
    }
}
