package com.talvatia.pay.saas.template;

import com.talvatia.pay.device.constants.TicketAlign;

/**
 * One field of a print template: shown or not, its size code ("01" normal...), its text (a
 * remark's words, a mask flag...), alignment and arrangement ("01" horizontal).
 */
public class PrintField {
    public String fieldId;
    public boolean show = true;
    public String textSize = "01";
    public String text = "";
    public TicketAlign align = TicketAlign.LEFT;
    public String arrangeType = "";

    public PrintField(String fieldId) {
        this.fieldId = fieldId;
    }
}
