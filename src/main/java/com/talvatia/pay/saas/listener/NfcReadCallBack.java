package com.talvatia.pay.saas.listener;

/**
 * A card number read by NFC.
 */
public interface NfcReadCallBack {
    void readNFCCardNo(String cardNo);
}
