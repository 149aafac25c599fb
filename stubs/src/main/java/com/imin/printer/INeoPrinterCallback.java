/*
 * Stand-in for the iMin printer SDK (com.imin.printer), a device SDK no registry here serves:
 * the answers of the printer service to one job.
 */
package com.imin.printer;

import android.os.RemoteException;

public interface INeoPrinterCallback {
    void onRunResult(boolean isSuccess) throws RemoteException;

    void onReturnString(String value) throws RemoteException;

    void onRaiseException(int code, String msg) throws RemoteException;

    void onPrintResult(int code, String msg) throws RemoteException;
}
