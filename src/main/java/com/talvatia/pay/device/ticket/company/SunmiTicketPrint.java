/*
 * Prints on the terminal's built-in printer through a Bluetooth RFCOMM socket to a fixed address.
 * open() connects on one background thread and reports the outcome through notifyOpen.
 * workPrint(), write() and close() share the socket and its stream under the object's lock. A
 * failed connect or write closes the socket, so isCanTask() stays false until open() succeeds
 * again. Printing also needs printStatus set to true, which this class never does by itself.
 */
package com.talvatia.pay.device.ticket.company;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.talvatia.pay.baselibrary.BaseLanguage;
import com.talvatia.pay.device.DeviceException;
import com.talvatia.pay.device.R;
import com.talvatia.pay.device.bean.TicketPrintBean;
import com.talvatia.pay.device.command.ESCCommand;
import com.talvatia.pay.device.command.ESCTicketHelps;
import com.talvatia.pay.device.constants.DeviceConnectType;
import com.talvatia.pay.device.constants.DeviceError;
import com.talvatia.pay.device.ticket.AbstractTicketAction;
import com.talvatia.pay.device.utils.ByteUtil;
import com.talvatia.pay.device.utils.Log;
import com.talvatia.pay.device.utils.WriteUtils;
import com.talvatia.pay.translate.I18nUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The built-in printer of Sunmi terminals, reached as the virtual Bluetooth printer the Sunmi
 * system offers ("InnerPrinter", 00:11:22:33:44:55): ESC/POS bytes over a serial (SPP) socket.
 */
public class SunmiTicketPrint extends AbstractTicketAction {

    private static final String TAG = "SunmiTicketPrint";
    private static final String INNER_PRINTER_ADDRESS = "00:11:22:33:44:55";
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * One thread runs the connection attempts, so the blocking connect never runs on the caller's
     * thread and two attempts run one after the other. close() shuts it down, and open() then
     * builds a fresh one.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private BluetoothSocket socket;
    private OutputStream outputStream;
    /** whether the printer takes print jobs */
    private boolean printStatus;

    public SunmiTicketPrint(Context context) {
        super(context);
    }

    public void setPrintStatus(boolean printStatus) {
        this.printStatus = printStatus;
    }

    @Override
    public synchronized void open() {
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(() -> {
            // The lock on the object keeps the connect from overlapping workPrint(), write() or
            // close(), which lock the same object.
            synchronized (SunmiTicketPrint.this) {
                // An open socket is kept, so repeated open() calls don't reconnect.
                if (socket != null && socket.isConnected()) {
                    return;
                }
                try {
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    if (adapter == null || !adapter.isEnabled()) {
                        notifyOpen(false, BaseLanguage.failed);
                        return;
                    }
                    BluetoothDevice device = adapter.getRemoteDevice(INNER_PRINTER_ADDRESS);
                    socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                    // connect() blocks until the link is up or throws, so the stream is taken only
                    // after a successful connect.
                    socket.connect();
                    outputStream = socket.getOutputStream();
                    notifyOpen(true, BaseLanguage.success);
                } catch (Exception e) {
                    Log.e(TAG, "connect inner printer failed", e);
                    // Resets the socket and stream to null so that a half-made connection never
                    // counts as ready.
                    closeSocket();
                    notifyOpen(false, BaseLanguage.failed);
                }
            }
        });
    }

    @Override
    public synchronized void close() {
        closeSocket();
        executor.shutdown();
    }

    private void closeSocket() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "close inner printer failed", e);
        }
        // The fields are cleared even when closing throws, so isCanTask() reads false afterwards.
        socket = null;
        outputStream = null;
    }

    @Override
    public synchronized boolean isCanTask() {
        // All four conditions must hold. printStatus starts false, so a plain instance refuses
        // every print until setPrintStatus(true) is called.
        return printStatus && socket != null && socket.isConnected() && outputStream != null;
    }

    @Override
    public DeviceConnectType getDeviceConnectType() {
        return DeviceConnectType.IN_DEVICE;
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

    /**
     * Protected so that subclasses can send raw command bytes over the same stream. Any failure
     * drops the connection and reaches the caller as a write error.
     */
    protected synchronized void write(byte[] data) throws DeviceException {
        try {
            outputStream.write(data);
            outputStream.flush();
        } catch (Exception e) {
            closeSocket();
            throw new DeviceException(DeviceError.ERROR_WRITE, I18nUtils.getString(R.string.da_yin_ji_xie_ru_shu_ju_yi_chang_le));
        }
    }
}
