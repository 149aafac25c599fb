package com.talvatia.pay.device.socket.data;

public class XinBeiYangDataWork extends TicketDataWork {

    /**
     * These printers answer the status query before a ticket, but report no print result after
     * it.
     */
    public XinBeiYangDataWork() {
        isCanTicketState = true;
        isCanPrintState = false;
    }
}
