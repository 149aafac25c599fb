package com.talvatia.pay.device.bean;

import com.talvatia.pay.device.constants.TicketAlign;

/**
 * A CODE128 bar code line, centred by default.
 */
public class BarCodeBean extends AbstractLineBean {

    public String content;
    public TicketAlign align = TicketAlign.CENTER;
    /** Height in dots. */
    public int barHeight = 80;
    /** Module width, 2 to 6 dots. */
    public int barWidth = 2;

    public BarCodeBean(String content) {
        this.content = content;
    }

    @Override
    public int getType() {
        return TicketPrintBean.BARCODE_BEAN;
    }
}
