package com.talvatia.pay.device.listener;

import com.talvatia.pay.device.bean.TicketPrintBean;

/**
 * Print results for the screen: a DeviceError code with its message, and a ticket that found no
 * paper.
 */
public interface OnPrintListener {

    void onPrintResult(int errorCode, String message);

    void onPrintResult(boolean success, TicketPrintBean bean);
}
