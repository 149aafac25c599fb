/*
 * Stand-in for the Sunmi open service's phone interface (com.sunmi.sunmiopenservice), the AIDL
 * interface of a Sunmi device service that no registry here serves. This machine has no such
 * service; a binder reaches the caller only from an implementation in this process (a Stub), which
 * asInterface hands back as it is.
 */
package com.sunmi.sunmiopenservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPhoneServiceInterface extends IInterface {

    String getFullIccSerialNumber(int inserInt) throws RemoteException;

    void startNetworkQuery() throws RemoteException;

    abstract class Stub extends Binder implements IPhoneServiceInterface {
        private static final String DESCRIPTOR = "com.sunmi.sunmiopenservice.IPhoneServiceInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service's interface behind a binder from this process, null for any other. */
        public static IPhoneServiceInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPhoneServiceInterface ? (IPhoneServiceInterface) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
