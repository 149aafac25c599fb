/*
 * Prints tickets on a USB printer by bulk transfer to the first bulk OUT endpoint found on the
 * device. The device is set first; open() then claims an interface on it, but only if USB
 * permission was already granted through USBController. workPrint() and openCashBox() send bytes
 * only while the connection and endpoint are held. close() releases the connection, interface and
 * endpoint together, and it also runs when the device is swapped or opening fails.
 */
package com.talvatia.pay.device.ticket.company;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.talvatia.pay.device.DeviceException;
import com.talvatia.pay.device.R;
import com.talvatia.pay.device.bean.TicketPrintBean;
import com.talvatia.pay.device.command.ESCCommand;
import com.talvatia.pay.device.command.ESCTicketHelps;
import com.talvatia.pay.device.constants.DeviceConnectType;
import com.talvatia.pay.device.constants.DeviceError;
import com.talvatia.pay.device.ticket.AbstractTicketAction;
import com.talvatia.pay.device.usb.USBController;
import com.talvatia.pay.device.utils.ByteUtil;
import com.talvatia.pay.device.utils.Log;
import com.talvatia.pay.device.utils.WriteUtils;
import com.talvatia.pay.translate.I18nUtils;

/**
 * A ticket printer on USB: ESC/POS bytes sent by bulk transfer to its OUT endpoint.
 */
public class USBTicketPrint extends AbstractTicketAction {

    private static final String TAG = "USBTicketPrint";
    /**
     * Milliseconds a single bulk transfer may take before it fails.
     */
    private static final int TIMEOUT = 3000;
    /**
     * Bytes sent per bulk transfer; larger jobs go out in pieces of this size.
     */
    private static final int CHUNK = 4096;

    private UsbDevice usbDevice;
    private UsbDeviceConnection connection;
    private UsbInterface usbInterface;
    private UsbEndpoint outEndpoint;

    public USBTicketPrint(Context context) {
        super(context);
    }

    public void setUsbDevice(UsbDevice usbDevice) {
        // Switching to a different device, or to null, drops the connection to the old one;
        // setting the same device again keeps it open.
        if (this.usbDevice != null && !this.usbDevice.equals(usbDevice)) {
            close();
        }
        this.usbDevice = usbDevice;
    }

    public UsbDevice getUsbDevice() {
        return usbDevice;
    }

    @Override
    public synchronized void open() {
        // Returns quietly when there is no device or a connection is already held, so open() can
        // be called again.
        if (usbDevice == null || connection != null) {
            return;
        }
        UsbManager manager = USBController.getInstance().getUsbManager();
        // Permission is not requested here; without it open() does nothing and isCanTask() stays
        // false.
        if (manager == null || !manager.hasPermission(usbDevice)) {
            return;
        }
        // The outer condition stops the scan at the first interface that has a bulk OUT endpoint,
        // and the inner break stops at that interface's first such endpoint.
        for (int i = 0; i < usbDevice.getInterfaceCount() && outEndpoint == null; i++) {
            UsbInterface candidate = usbDevice.getInterface(i);
            for (int e = 0; e < candidate.getEndpointCount(); e++) {
                UsbEndpoint endpoint = candidate.getEndpoint(e);
                if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK
                        && endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                    usbInterface = candidate;
                    outEndpoint = endpoint;
                    break;
                }
            }
        }
        if (outEndpoint == null) {
            return;
        }
        connection = manager.openDevice(usbDevice);
        // With force set to true the claim may detach a kernel driver bound to the interface. On
        // failure, close() drops the half-open connection.
        if (connection == null || !connection.claimInterface(usbInterface, true)) {
            Log.e(TAG, "open failed " + usbDevice.getDeviceName());
            close();
        }
    }

    @Override
    public synchronized void close() {
        if (connection != null) {
            if (usbInterface != null) {
                connection.releaseInterface(usbInterface);
            }
            connection.close();
        }
        connection = null;
        usbInterface = null;
        outEndpoint = null;
    }

    @Override
    public boolean isCanTask() {
        return connection != null && outEndpoint != null;
    }

    @Override
    public DeviceConnectType getDeviceConnectType() {
        return DeviceConnectType.USB;
    }

    @Override
    public synchronized void workPrint(TicketPrintBean bean) throws DeviceException {
        if (!isCanTask()) {
            throw new DeviceException(DeviceError.ERROR_DEVICE_EMPTY, I18nUtils.getString(R.string.xiao_piao_da_yin_ji_wei_lian_jie));
        }
        byte[] data;
        // A saved ticket is resent from its hex text; otherwise the bytes are built from the bean
        // with its print count.
        if (bean.getDbTicketModel() != null) {
            data = ByteUtil.hexStr2bytes(bean.getDbTicketModel().getEscCmd());
        } else {
            ESCCommand command = ESCTicketHelps.print(bean);
            data = WriteUtils.getBytes(command.getCommands(), command.getSize(), bean.getPrintCount());
        }
        write(data);
    }

    @Override
    public synchronized void openCashBox() {
        if (!isCanTask()) {
            Log.e(TAG, "openCashBox: printer not connected");
            return;
        }
        try {
            // The fixed command bytes go out like a ticket. A failure is only logged, so a drawer
            // error never reaches the caller.
            write(new byte[]{0x1B, 0x70, 0x00, 0x3C, (byte) 0xFF});
        } catch (DeviceException e) {
            Log.e(TAG, "openCashBox", e);
        }
    }

    private void write(byte[] data) throws DeviceException {
        // For example, 10000 bytes go out as 4096, 4096 and 1808. A negative result from
        // bulkTransfer, which the platform returns on error or timeout, stops the loop and throws;
        // chunks already sent stay sent.
        for (int offset = 0; offset < data.length; offset += CHUNK) {
            int length = Math.min(CHUNK, data.length - offset);
            byte[] chunk = new byte[length];
            System.arraycopy(data, offset, chunk, 0, length);
            if (connection.bulkTransfer(outEndpoint, chunk, length, TIMEOUT) < 0) {
                throw new DeviceException(DeviceError.ERROR_WRITE, I18nUtils.getString(R.string.da_yin_ji_xie_ru_shu_ju_yi_chang_le));
            }
        }
    }
}
