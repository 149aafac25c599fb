/*
 * Stand-in for the Fuiou POS device's M1 card service interface (com.fuyousf.android.fuious), a
 * device SDK no registry here serves. The app binds to the device's service and reads card
 * blocks through this interface; the device answers with a broadcast. This host has no such
 * service, so a bind never connects; Stub turns a binder into the interface as AIDL does.
 */
package com.fuyousf.android.fuious.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface MOneSupportService extends IInterface {
    String DESCRIPTOR = "com.fuyousf.android.fuious.service.MOneSupportService";

    /** Reads count blocks from block start with the given key A; the card data comes by broadcast. */
    void readBlock(int start, int count, byte[] key) throws RemoteException;

    abstract class Stub extends Binder implements MOneSupportService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static MOneSupportService asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof MOneSupportService) return (MOneSupportService) local;
            throw new UnsupportedOperationException("no remote M1 card service on this host");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
