/*
 * Keeps both status checks off, so jobs get no offline check and no print-result query.
 */
package com.talvatia.pay.device.socket.data;

public class XinyeDataWork extends TicketDataWork {


    public XinyeDataWork() {
        isCanTicketState = false;
        isCanPrintState = false;
    }
}
