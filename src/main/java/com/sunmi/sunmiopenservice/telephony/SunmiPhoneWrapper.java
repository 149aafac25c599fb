/*
 * Binds to a phone service in another package and forwards two telephony calls to it over AIDL.
 * The interface field is set and cleared only by the connection callbacks, so calls made before
 * the asynchronous bind completes, or after a disconnect, throw NullPointerException. onDestroy
 * unbinds with the same connection object.
 */
package com.sunmi.sunmiopenservice.telephony;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.sunmi.sunmiopenservice.IPhoneServiceInterface;

public class SunmiPhoneWrapper {
    private static final String TAG = "SunmiPhoneWrapper";
    private static final String CLASS_NAME = "com.sunmi.sunmiopenservice.telephony.PhoneService";
    private IPhoneServiceInterface phoneService;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            Log.d(TAG, "===onServiceConnected===");
            phoneService = IPhoneServiceInterface.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            Log.d(TAG, "===onServiceDisconnected===");
            phoneService = null;
        }
    };

    public void onCreate(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.sunmi.sunmiopenservice", CLASS_NAME));
        // BIND_AUTO_CREATE starts the remote service if it is not running; onServiceConnected
        // arrives later, not during this call.
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public String getFullIccSerialNumber(int inserInt) throws RemoteException {
        if (null != phoneService) {
            return phoneService.getFullIccSerialNumber(inserInt);
        } else {
            throw new NullPointerException("need onCreate before");
        }
    }

    public void startNetworkQuery() throws RemoteException {
        if (null != phoneService) {
            phoneService.startNetworkQuery();
        } else {
            throw new NullPointerException("need onCreate before");
        }
    }

    public void onDestroy(Context context) {
        context.unbindService(serviceConnection);
    }

    /**
     * True only between onServiceConnected and onServiceDisconnected, so callers can check it
     * before using the forwarding methods.
     */
    public boolean isConnected() {
        return phoneService != null;
    }
}
