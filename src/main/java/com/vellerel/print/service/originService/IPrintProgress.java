/*
 * Defines the Binder contract for a print task: a client registers an IPrintProgressCallBack,
 * calls start with a flag, calls execute, and can query an event ID. Stub is the receiving side;
 * onTransact checks the interface token, unpacks the arguments, calls the matching abstract
 * method, and writes a no-exception header before any result. Proxy is the sending side and packs
 * the same data in the same order for the remote Binder. asInterface decides which side a caller
 * gets, returning the local object directly when it lives in the same process.
 */
package com.vellerel.print.service.originService;

import android.os.Parcel;

/**
 * 打印任务接口：注册回调、启动、执行及获取事件ID
 */
public interface IPrintProgress extends android.os.IInterface {
    /**
     * 内部类--本地实现业务逻辑对象，Binder类
     */
    abstract class Stub extends android.os.Binder implements
            com.vellerel.print.service.originService.IPrintProgress {
        /**
         * Every Proxy call writes this string as the interface token and onTransact checks it with
         * enforceInterface, so both processes must use exactly this string.
         */
        private static final String DESCRIPTOR =
                "com.vellerel.print.service.originService.IPrintProgress";

        /**
         * Transaction codes are the wire contract, and both sides must use the same number for
         * each method.
         */
        static final int TRANSACTION_setCallBack                         = android.os.IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_start                               = android.os.IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_execute                             = android.os.IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getEventId                          = android.os.IBinder.FIRST_CALL_TRANSACTION + 3;

        /**
         * Registering this object under DESCRIPTOR is what lets queryLocalInterface find it, so
         * same-process callers of asInterface skip the Proxy.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * 获取业务本地实现/Binder对象
         * @param obj Binder对象
         * @return 业务本地实现/Binder对象
         */
        public static com.vellerel.print.service.originService.IPrintProgress asInterface(
                android.os.IBinder obj) {
            // A null binder gives a null interface instead of a Proxy around null.
            if ((obj == null)) {
                return null;
            }
            // A non-null result means the object lives in this process, and calls on it run as
            // ordinary Java calls with no parceling.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof
                        com.vellerel.print.service.originService.IPrintProgress))) {
                return ((com.vellerel.print.service.originService.IPrintProgress) iin);
            }
            // Otherwise every call goes through a Proxy that parcels the arguments for the remote
            // Binder.
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            switch (code) {
            // Answers the standard descriptor query with DESCRIPTOR, so callers can check which
            // interface this Binder implements.
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_setCallBack: {
                // enforceInterface throws SecurityException when the caller's token does not match
                // DESCRIPTOR, so the method is never reached.
                data.enforceInterface(DESCRIPTOR);
                // A null binder here yields a null callback, because asInterface returns null for
                // null input.
                com.vellerel.print.service.originService.IPrintProgressCallBack arg0 =
                        IPrintProgressCallBack.Stub.asInterface(data.readStrongBinder());
                this.setCallBack(arg0);
                // Proxy calls readException first, so this header must come before any result
                // value.
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_start: {
                data.enforceInterface(DESCRIPTOR);
                // Booleans travel as ints; any nonzero value counts as true, matching the Proxy
                // writing 1 or 0.
                boolean arg0 = (0 != data.readInt());
                this.start(arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_execute: {
                data.enforceInterface(DESCRIPTOR);
                this.execute();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getEventId: {
                data.enforceInterface(DESCRIPTOR);
                int _result = this.getEventId();
                reply.writeNoException();
                // The int result follows the no-exception header, in the order Proxy.getEventId
                // reads it.
                reply.writeInt(_result);
                return true;
            }
            default:
                break;
            }
            // Codes not handled above fall through to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        /** 远程代理对象 */
        private static class Proxy implements com.vellerel.print.service.originService.IPrintProgress {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void setCallBack(com.vellerel.print.service.originService.IPrintProgressCallBack arg)
                    throws android.os.RemoteException {
                Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder, which the Stub turns back into
                    // null.
                    data.writeStrongBinder((((arg != null))
                            ? (arg.asBinder())
                            : (null)));
                    // Flag 0 makes this a blocking two-way call, so reply is filled before
                    // transact returns.
                    mRemote.transact(Stub.TRANSACTION_setCallBack, data, reply, 0);
                    // Rethrows on this side any exception that the remote side recorded in the
                    // reply.
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool in finally, also when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void start(boolean doPrint)
                    throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(doPrint ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_start, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void execute()
                    throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_execute, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getEventId()
                    throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getEventId, data, reply, 0);
                    reply.readException();
                    // The result is read only after readException, so an exception reported by the
                    // remote side is thrown before any int is taken from the reply.
                    _result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

        }
    }

    void setCallBack(
            com.vellerel.print.service.originService.IPrintProgressCallBack arg)
            throws android.os.RemoteException;

    void start(boolean doPrint)
            throws android.os.RemoteException;

    void execute()
            throws android.os.RemoteException;

    int getEventId()
            throws android.os.RemoteException;
}
