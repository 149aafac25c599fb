/*
 * Defines a Binder callback through which a screenshot producer reports either a file descriptor
 * for the captured image or an error message. Stub is the receiving side: onTransact unpacks each
 * numbered transaction and calls the matching method on the implementer. Proxy is the calling
 * side: it packs the arguments in the same layout and sends them through the remote IBinder,
 * falling back to a process-wide default implementation when the remote does not handle the code.
 * asInterface chooses between the local object and a new Proxy.
 */
package com.sunmi.tmsmaster.aidl.systemmanager.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

/**
 * Callback interface for screenshot results
 */

public interface OnScreenshotListener extends IInterface {
    /**
     * The descriptor may be null; on the wire it is preceded by a 1 or 0 presence flag.
     */
    void onScreenshot(ParcelFileDescriptor parcelFD) throws RemoteException;

    void onError(String info) throws RemoteException;

    /**
     * No-op implementation whose asBinder returns null, so it can only be used inside one process,
     * for example as the fallback given to setDefaultImpl.
     */
    public static class Default implements OnScreenshotListener {
        public Default() {
        }

        @Override
        public void onScreenshot(ParcelFileDescriptor parcelFD) throws RemoteException {

        }

        @Override
        public void onError(String info) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    public static abstract class Stub extends Binder implements OnScreenshotListener {
        private static final String DESCRIPTOR = "com.sunmi.tmsmaster.aidl.systemmanager.listener.OnScreenshotListener";
        /**
         * Transaction codes shared by Proxy and onTransact. Both sides must agree on these
         * numbers.
         */
        static final int TRANSACTION_onScreenshot = 1;
        static final int TRANSACTION_onError = 2;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the same object when the binder lives in this process and already implements the
         * interface, which avoids marshalling. Otherwise it wraps the binder in a Proxy. A null
         * binder yields null.
         */
        public static OnScreenshotListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return (OnScreenshotListener) (iin != null && iin instanceof OnScreenshotListener ?
                        (OnScreenshotListener)iin : new Stub.Proxy(obj));
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case TRANSACTION_onScreenshot:
                    // Throws a SecurityException if the caller's interface token does not match
                    // DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    ParcelFileDescriptor parcelFD;
                    // A zero flag means the caller passed null, so nothing more is read for this
                    // argument.
                    if (0 != data.readInt()) {
                        parcelFD = ParcelFileDescriptor.CREATOR.createFromParcel(data);
                    } else {
                        parcelFD = null;
                    }

                    this.onScreenshot(parcelFD);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface(DESCRIPTOR);
                    String info = data.readString();
                    this.onError(info);
                    reply.writeNoException();
                    return true;
                // Lets a remote caller ask which interface this binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Succeeds only once per process. Any later call throws, even with null. Before that,
         * passing null installs nothing and returns false.
         */
        public static boolean setDefaultImpl(OnScreenshotListener impl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static OnScreenshotListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements OnScreenshotListener {
            private IBinder mRemote;
            public static OnScreenshotListener sDefaultImpl;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onScreenshot(ParcelFileDescriptor parcelFD) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (parcelFD != null) {
                        data.writeInt(1);
                        parcelFD.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    boolean status = this.mRemote.transact(TRANSACTION_onScreenshot, data, reply, 0);
                    // transact returns false only when the remote did not handle the code. The
                    // call is rerouted to the default implementation only in that case, and only
                    // if one is installed. Otherwise readException rethrows any exception the
                    // remote onTransact recorded.
                    if (status || OnScreenshotListener.Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }

                    OnScreenshotListener.Stub.getDefaultImpl().onScreenshot(parcelFD);
                    return;
                } finally {
                    // Both parcels are recycled on every path, including when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onError(String info) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(info);
                    boolean status = this.mRemote.transact(TRANSACTION_onError, data, reply, 0);
                    if (status || OnScreenshotListener.Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }

                    OnScreenshotListener.Stub.getDefaultImpl().onError(info);
                    return;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
