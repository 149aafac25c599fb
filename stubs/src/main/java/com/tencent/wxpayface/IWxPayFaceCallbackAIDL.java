/*
 * Stand-in for the WeChat face-pay SDK (com.tencent.wxpayface), a device SDK no registry here
 * serves: the binder form of a face-pay callback.
 */
package com.tencent.wxpayface;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

public interface IWxPayFaceCallbackAIDL extends IInterface {
    void response(Map info) throws RemoteException;

    abstract class Stub extends Binder implements IWxPayFaceCallbackAIDL {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
