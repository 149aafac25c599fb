/*
 * Stand-in for the WeChat face-pay SDK (com.tencent.wxpayface), a device SDK no registry here
 * serves: one answer of the face-pay service, as a map.
 */
package com.tencent.wxpayface;

import android.os.RemoteException;

import java.util.Map;

public abstract class IWxPayfaceCallback {
    public abstract void response(Map info) throws RemoteException;
}
