/*
 * A QR code line of a ticket: the text to encode and where the code sits across the paper.
 */
package com.talvatia.pay.device.bean;

import com.talvatia.pay.device.constants.TicketAlign;

/**
 * A QR code line.
 */
public class QrcodeBean extends AbstractLineBean {

    public String qrcoddeStr;
    public TicketAlign align = TicketAlign.CENTER;

    /**
     * The given align replaces the CENTER default, so passing null leaves the field null.
     */
    public QrcodeBean(TicketAlign align, String qrcoddeStr) {
        this.align = align;
        this.qrcoddeStr = qrcoddeStr;
    }

    @Override
    public int getType() {
        return TicketPrintBean.QRCODE_BEAN;
    }
}
