/*
 * Stand-in for the Sunmi open service's logcat interface (com.sunmi.sunmiopenservice), the AIDL
 * interface of a Sunmi device service that no registry here serves. This machine has no such
 * service; a binder reaches the caller only from an implementation in this process (a Stub), which
 * asInterface hands back as it is.
 */
package com.sunmi.sunmiopenservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ILogcatServiceInterface extends IInterface {

    boolean isAllowGetSystemLog() throws RemoteException;

    int logcat(String path) throws RemoteException;

    int getPidByName(String packageName) throws RemoteException;

    abstract class Stub extends Binder implements ILogcatServiceInterface {
        private static final String DESCRIPTOR = "com.sunmi.sunmiopenservice.ILogcatServiceInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service's interface behind a binder from this process, null for any other. */
        public static ILogcatServiceInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof ILogcatServiceInterface ? (ILogcatServiceInterface) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
