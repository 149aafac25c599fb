package com.talvatia.pay.device.utils;

import android.graphics.Bitmap;

import com.talvatia.pay.device.bean.TicketImageBean;
import com.talvatia.pay.device.constants.TicketAlign;
import com.talvatia.pay.device.constants.TicketTextSize;

/**
 * Text that the printer's character set can't show (Uyghur, Tibetan...) is printed as a picture of
 * the text.
 */
public class PrintUtils {

    /** The text drawn over the paper width (mm), null when it can't be drawn. */
    public static TicketImageBean getTextBitmapBean(String text, TicketTextSize textSize, TicketAlign align, int width) {
        Bitmap bitmap = com.talvatia.pay.saas.print.PrintUtils.createPrintBitmapNew(text, textSize, width);
        if (bitmap == null) {
            return null;
        }
        return new TicketImageBean(align, bitmap);
    }
}
