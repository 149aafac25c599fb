/*
 * Defines the Binder contract in the other direction, for notifying a print client: doPrint hands
 * over an IPrintOrignService object, onFinish reports an int code, and onCrash signals a crash. It
 * follows the same Stub and Proxy pattern as IPrintProgress. Proxy writes the interface token and
 * arguments and makes a blocking transact; Stub checks the token, unpacks the arguments in the
 * same order, and calls the abstract method. An object of this type is what
 * IPrintProgress.setCallBack receives.
 */
package com.vellerel.print.service.originService;

import android.os.Parcel;

/**
 * 打印业务通知：执行打印、打印完成及异常崩溃的回调接口
 */
public interface IPrintProgressCallBack extends android.os.IInterface {
    /**
     * 内部类--本地实现业务逻辑对象，Binder类
     */
    abstract class Stub extends android.os.Binder implements
            com.vellerel.print.service.originService.IPrintProgressCallBack {
        private static final String DESCRIPTOR =
                "com.vellerel.print.service.originService.IPrintProgressCallBack";

        /**
         * These codes are the wire contract; sender and receiver must map each method to the same
         * number, counted from FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_doPrint                             = android.os.IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onFinish                            = android.os.IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onCrash                             = android.os.IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * 获取业务本地实现/Binder对象
         * @param obj Binder对象
         * @return 业务本地实现/Binder对象
         */
        public static com.vellerel.print.service.originService.IPrintProgressCallBack asInterface(
                android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // Returns the local object when the callback lives in this process; otherwise the
            // binder is wrapped in the Proxy below.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof
                        com.vellerel.print.service.originService.IPrintProgressCallBack))) {
                return ((com.vellerel.print.service.originService.IPrintProgressCallBack) iin);
            }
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
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_doPrint: {
                data.enforceInterface(DESCRIPTOR);
                // The service binder is turned back into an IPrintOrignService through that
                // interface's own asInterface; a null binder is passed on as null.
                com.vellerel.print.service.originService.IPrintOrignService arg0 =
                        com.vellerel.print.service.originService.IPrintOrignService.Stub
                                .asInterface(data.readStrongBinder());
                this.doPrint(arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onFinish: {
                data.enforceInterface(DESCRIPTOR);
                // The code is passed through unchanged; this interface gives it no fixed meaning.
                int arg0 = data.readInt();
                this.onFinish(arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onCrash: {
                data.enforceInterface(DESCRIPTOR);
                // onCrash has no arguments, so only the token is checked before the call.
                this.onCrash();
                reply.writeNoException();
                return true;
            }
            default:
                break;
            }
            // Unknown codes fall through to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        /** 远程代理对象 */
        private static class Proxy implements
                com.vellerel.print.service.originService.IPrintProgressCallBack {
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
            public void doPrint(com.vellerel.print.service.originService.IPrintOrignService arg)
                    throws android.os.RemoteException {
                Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null service is sent as a null binder.
                    data.writeStrongBinder((((arg != null))
                            ? (arg.asBinder())
                            : (null)));
                    // Flag 0 makes this a two-way call, so it blocks until the receiving side's
                    // doPrint has returned.
                    mRemote.transact(Stub.TRANSACTION_doPrint, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onFinish(int code)
                    throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Written as a plain int, matching the readInt in onTransact.
                    data.writeInt(code);
                    mRemote.transact(Stub.TRANSACTION_onFinish, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onCrash()
                    throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onCrash, data, reply, 0);
                    // Rethrows any exception that the receiving side wrote into the reply.
                    reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when the call
                    // fails.
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }

    /**
     * These methods must stay in step with the transaction codes and the onTransact cases above.
     */
    void doPrint(
            com.vellerel.print.service.originService.IPrintOrignService arg)
            throws android.os.RemoteException;

    void onFinish(int code)
            throws android.os.RemoteException;

    void onCrash()
            throws android.os.RemoteException;
}
