/*
 * Stand-in for the vendor print service's binder interface (com.vellerel print service SDK, not
 * served; the service itself runs on the vendor's device). Holds what the app's IPrintProgress and
 * IPrintProgressCallBack use: the interface type and Stub.asInterface over a binder.
 */
package com.vellerel.print.service.originService;

public interface IPrintOrignService extends android.os.IInterface {

    abstract class Stub extends android.os.Binder implements IPrintOrignService {
        private static final String DESCRIPTOR = "com.vellerel.print.service.originService.IPrintOrignService";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPrintOrignService asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPrintOrignService) {
                return (IPrintOrignService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IPrintOrignService {
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }
        }
    }
}
