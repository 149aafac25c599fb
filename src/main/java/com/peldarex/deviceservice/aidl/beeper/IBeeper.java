/*
 * Declares a binder interface with two calls, startBeep with a long and stopBeep with no
 * arguments. Callers get an IBeeper from Stub.asInterface, which returns the local object when the
 * binder lives in the same process and a Proxy otherwise. Proxy writes the interface token and
 * arguments into a Parcel and sends it with a numeric code, and Stub.onTransact checks the token,
 * reads the arguments in the same order and calls the implementation. A static default
 * implementation, set once, is used by Proxy when the remote side does not handle a code.
 */
package com.peldarex.deviceservice.aidl.beeper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBeeper extends IInterface {
    /**
     * beep sound
     * @param duration Units of millisecond
     * @exception RemoteException
     */
    void startBeep(long duration) throws RemoteException;

    /**
     * stop send sound
     * @exception RemoteException
     */
    void stopBeep() throws RemoteException;

    abstract class Stub extends Binder implements IBeeper {
        /**
         * The descriptor is repeated as an inline literal across the methods below, so each copy
         * must match this value or the token checks fail.
         */
        private static final String DESCRIPTOR = "com.peldarex.deviceservice.aidl.beeper.IBeeper";
        /**
         * onTransact and Proxy use the literals 1 and 2, which must stay equal to these two
         * constants.
         */
        static final int TRANSACTION_startBeep = 1;
        static final int TRANSACTION_stopBeep = 2;

        public Stub() {
            // Registering this object lets queryLocalInterface in the same process return it, so
            // asInterface skips IPC.
            this.attachInterface(this, "com.peldarex.deviceservice.aidl.beeper.IBeeper");
        }

        public static IBeeper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.peldarex.deviceservice.aidl.beeper.IBeeper");
                // A local object of the right type is used directly; anything else, including a
                // local object of another type, is wrapped in a Proxy that marshals each call.
                return (IBeeper)(localInterface != null && localInterface instanceof IBeeper ? (IBeeper)localInterface : new Proxy(binder));
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1:
                    // enforceInterface throws SecurityException when the caller's token differs
                    // from the descriptor, so no argument is read for a mismatched parcel.
                    data.enforceInterface("com.peldarex.deviceservice.aidl.beeper.IBeeper");
                    // The long is read at the same position where Proxy.startBeep wrote it after
                    // the token.
                    long duration = data.readLong();
                    this.startBeep(duration);
                    // Writing no exception lets the caller's reply.readException return normally.
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.peldarex.deviceservice.aidl.beeper.IBeeper");
                    this.stopBeep();
                    reply.writeNoException();
                    return true;
                // Answered with the descriptor and no token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.peldarex.deviceservice.aidl.beeper.IBeeper");
                    return true;
                default:
                    // Codes other than these go to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Only the first non-null implementation is kept; any later call, or a null argument,
         * returns false and leaves it unchanged.
         */
        public static boolean setDefaultImpl(IBeeper impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static IBeeper getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IBeeper {
            private IBinder mRemote;
            /**
             * One static slot shared by every Proxy; it is written only through
             * Stub.setDefaultImpl.
             */
            public static IBeeper sDefaultImpl;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public void startBeep(long duration) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.peldarex.deviceservice.aidl.beeper.IBeeper");
                    data.writeLong(duration);
                    // Flags 0 makes this a blocking call that waits for the reply.
                    boolean handled = this.mRemote.transact(1, data, reply, 0);
                    // When the remote returns false for the code and a default is set, the call
                    // goes to the default instead and the reply is not read.
                    if (!handled && IBeeper.Stub.getDefaultImpl() != null) {
                        IBeeper.Stub.getDefaultImpl().startBeep(duration);
                        return;
                    }

                    // readException rethrows any exception the remote side wrote into the reply.
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool on every path, including the early return
                    // to the default implementation.
                    reply.recycle();
                    data.recycle();
                }

            }

            public void stopBeep() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.peldarex.deviceservice.aidl.beeper.IBeeper");
                    boolean handled = this.mRemote.transact(2, data, reply, 0);
                    if (!handled && IBeeper.Stub.getDefaultImpl() != null) {
                        IBeeper.Stub.getDefaultImpl().stopBeep();
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.peldarex.deviceservice.aidl.beeper.IBeeper";
            }
        }
    }

    /**
     * Both calls do nothing and asBinder returns null, which makes this usable as the argument to
     * Stub.setDefaultImpl.
     */
    class Default implements IBeeper {
        public Default() {
        }

        public void startBeep(long duration) throws RemoteException {
        }

        public void stopBeep() throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
