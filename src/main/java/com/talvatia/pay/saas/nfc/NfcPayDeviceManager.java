/*
 * Holds one shared NFC payment device behind a lazily created singleton. init passes a callback to
 * AliNfcPayDevice.init and keeps the device that the success callback reports. Until then
 * getPayDevice returns null, so callers check hasPayDevice first.
 */
package com.talvatia.pay.saas.nfc;

/**
 * nfc硬件支付的设备管理者
 */

public class NfcPayDeviceManager {
    private static NfcPayDeviceManager mInstance;
    private static NfcPayDeviceInterface mDevice;

    public static NfcPayDeviceManager getInstance() {
        if (mInstance == null) {
            synchronized (NfcPayDeviceManager.class) {
                mInstance = new NfcPayDeviceManager();
            }
        }
        return mInstance;
    }


    public void init() {
        // Returns early only after onSuccess has stored a device.
        if (mDevice != null) return;
        AliNfcPayDevice device = new AliNfcPayDevice();
        device.init(new NfcPayDeviceInterface.NfcPayDeviceInitCallBack() {
            @Override
            public void onSuccess(NfcPayDeviceInterface payDevice) {
                // mDevice is static, so every caller of getInstance sees the stored device.
                mDevice = payDevice;
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    private NfcPayDeviceManager() {
    }

    public NfcPayDeviceInterface getPayDevice() {
        return mDevice;
    }

    /**
     * True once init's success callback has run.
     */
    public boolean hasPayDevice(){
        return mDevice!=null;
    }
}
