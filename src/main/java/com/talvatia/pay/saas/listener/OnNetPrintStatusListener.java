package com.talvatia.pay.saas.listener;

/**
 * Steps of the check of the network printers.
 */
public interface OnNetPrintStatusListener {
    void onNetPrintCheckStart();

    void onNetPrintCheckProgress(float progress, String title, String text);

    void onNetPrintCheckEnd(boolean success, String msg);
}
