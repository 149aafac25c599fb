package com.talvatia.pay.saas.model;

import com.talvatia.pay.device.constants.TicketAlign;
import com.talvatia.pay.device.constants.TicketTextSize;

import java.util.List;

/**
 * The columns of a ticket's goods table: allKeys are the columns asked for, keys those the ticket
 * template shows, with their widths (weights), aligns and text size.
 */
public class PrintColumnModel extends BaseModel {

    public List<String> allKeys;
    public List<String> keys;
    public int[] weights;
    public TicketAlign[] aligns;
    public TicketTextSize textSize = TicketTextSize.FONT_SIZE_NORMAL;
}
