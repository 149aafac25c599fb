/*
 * Classifies attached USB devices by matching their vendor and product IDs against fixed values,
 * telling label printers, built-in printers, payment terminals, LCD interfaces and devices to
 * ignore or reject apart. Every method is static and keeps no state; only the device model and
 * company fields of SSDeviceManager can switch checks off. isErrorDevice builds on isLCDUSB, and
 * one method runs the payment-terminal test over the device list from USBController.
 */
package com.talvatia.pay.device.usb;

import android.hardware.usb.UsbDevice;

import com.talvatia.pay.device.SSDeviceManager;

import java.util.List;

public class USBSupper {

    public USBSupper() {
    }

    /**
     * Matches on vendor ID alone, so any product ID from a listed vendor counts; the device must
     * be non-null.
     */
    public static boolean isGpLabel(UsbDevice device) {
        int vendorId = device.getVendorId();
        boolean result = vendorId == 0x8866 || vendorId == 0x0471 || vendorId == 0x067B
                || vendorId == 0x0471 || vendorId == 0x0483
                || vendorId == 0x6868 || vendorId == 0x4348 || vendorId == 0x1CBE;
        boolean result1 = vendorId == 0x1FC9;
        return result || result1;
    }

    public static boolean isDahuaUsb(UsbDevice device) {
        int VendorId = device.getVendorId();
        int ProductId = device.getProductId();
        return VendorId == 0x067b && ProductId == 0x2303;
    }

    public static boolean isAlipayTouchPayUsb (UsbDevice device) {
        int vendorId = device.getVendorId();
        int productId = device.getProductId();
        return (vendorId == 9354 && productId == 35280) || (vendorId == 6018 && productId == 35281);
    }

    /**
     * Returns at the first match; an empty list yields false.
     */
    public static boolean hasAlipayTouchPayUsb() {
        List<UsbDevice> deviceList = USBController.getInstance().findAllUsbPrinter(null);
        for (UsbDevice usbDevice :
                deviceList) {
            if (isAlipayTouchPayUsb(usbDevice)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 判断该USB是否是LCD的USB接口
     */
    public static boolean isLCDUSB(UsbDevice device) {
        // On device models in the error list, every device is rejected before the null check, so
        // null also yields false.
        if (SSDeviceManager.LCD_ERROR_LIST.contains(SSDeviceManager.DEVICE_MODEL)) {
            return false;
        }
        if (device == null) {
            return false;
        }
        int vendorId = device.getVendorId();
        int productId = device.getProductId();
        return (vendorId == 0x27C6 && productId == 0x0818)
                || (vendorId == 0x27C0 && productId == 0x0818)
                || (vendorId == 0x222A && productId == 0x0001);
    }

    /**
     * Each clause needs both IDs, so a listed vendor with another product ID is not matched.
     */
    public static boolean isInUSBPrint(UsbDevice device) {
        boolean result = (device.getVendorId() == 19267) && (device.getProductId() == 13624) ||
                (device.getVendorId() == 19267 && device.getProductId() == 13624) ||
                (device.getVendorId() == 1155) && (device.getProductId() == 30016);
        boolean result2 = (device.getVendorId() == 1305) && (device.getProductId() == 8211);
        int vendorId = device.getVendorId();
        int productId = device.getProductId();
        boolean result3 = vendorId == 13306 && productId == 25992;
        return result || result2 || result3 ;
    }

    public static boolean isIgnore(UsbDevice device) {
        // Applies only to one device company, compared case-insensitively; DEVICE_COMPANY must be
        // non-null, as the call is made on it.
        boolean result = SSDeviceManager.DEVICE_COMPANY.equalsIgnoreCase("MTDP");
        if (result) {
            return device.getVendorId() == 5455 && device.getProductId() == 5455;
        }
        return false;
    }

    public static boolean isErrorDevice(UsbDevice device) {
        // Unlike isLCDUSB, null counts as an error here.
        if (device == null) return true;
        // An LCD interface is an error device except on models where isLCDUSB always returns
        // false.
        if (USBSupper.isLCDUSB(device)) return true;
        int vendorId = device.getVendorId();
        int productId = device.getProductId();
        return vendorId == 0x346D && productId == 0x5678;
    }
}
