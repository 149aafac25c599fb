/*
 * Stand-in for the iMin printer SDK (com.imin.printer): the built-in receipt printer of an iMin
 * device, which this host doesn't have. Once initPrinterService has connected, each raw ESC/POS
 * job is kept (getPrintedJobs), recorded as printed tickets (stubs printer/PrintedTickets) and
 * appended to <files dir>/imin-printer.bin, and answered with
 * print result 1 (printed); without a connection a job is answered with an exception and result -1.
 * openDrawer counts drawer kicks.
 */
package com.imin.printer;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PrinterHelper {
    private static final String TAG = "iMinPrinter";
    private static final PrinterHelper INSTANCE = new PrinterHelper();
    /** Printer status: 0 ready; -1 service not connected. */
    public static final int STATUS_READY = 0;
    public static final int STATUS_NOT_CONNECTED = -1;

    private final List<byte[]> printedJobs = new ArrayList<>();
    private File output;
    private boolean connected;
    private int drawerKicks;

    private PrinterHelper() {
    }

    public static PrinterHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void initPrinterService(Context context, InitPrinterCallback callback) {
        output = new File(context.getFilesDir(), "imin-printer.bin");
        connected = true;
        if (callback != null) callback.onConnected();
    }

    public synchronized void deInitPrinterService(Context context) {
        connected = false;
    }

    public synchronized int getPrinterStatus() {
        return connected ? STATUS_READY : STATUS_NOT_CONNECTED;
    }

    public String getServiceVersion() {
        return "stand-in 1.0";
    }

    public synchronized void sendRAWData(byte[] data, INeoPrinterCallback callback) {
        try {
            if (!connected) {
                if (callback != null) {
                    callback.onRaiseException(STATUS_NOT_CONNECTED, "printer service not connected");
                    callback.onPrintResult(-1, "printer service not connected");
                }
                return;
            }
            printedJobs.add(data.clone());
            com.garrotix.stubs.printer.PrintedTickets.add("iMin built-in printer", data);
            try (FileOutputStream out = new FileOutputStream(output, true)) {
                out.write(data);
            } catch (IOException e) {
                Log.e(TAG, "can't record job", e);
            }
            if (callback != null) {
                callback.onRunResult(true);
                callback.onPrintResult(1, "printed " + data.length + " bytes");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "callback failed", e);
        }
    }

    public synchronized void openDrawer() {
        if (connected) drawerKicks++;
    }

    public synchronized int getDrawerKicks() {
        return drawerKicks;
    }

    public synchronized List<byte[]> getPrintedJobs() {
        return new ArrayList<>(printedJobs);
    }
}
