package com.talvatia.pay.saas.nfc;

import com.talvatia.pay.saas.jarmodel.OrderModel;

/**
 * A device that takes the customer's pay code by a tap (NFC) for an order.
 */
public interface NfcPayDeviceInterface {

    /** Starts reading a pay code for amt (fen) of orderModel; callBack hears the code read. */
    void startNfcPay(OrderModel orderModel, long amt, NfcPayCallBack callBack);

    interface NfcPayCallBack {
        /** code 0 with the pay code read, else the error in content. */
        void onResult(int code, String content);
    }

    interface NfcPayDeviceInitCallBack {
        void onSuccess(NfcPayDeviceInterface payDevice);

        void onError(String msg);
    }

    interface NfcPayDeviceVoiceCallBack {
        void onError(String errorMessage);

        void onSuccess();
    }
}
