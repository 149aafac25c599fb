/*
 * Writes a text copy of a ticket to XLog: the action id, then one line per line that is not
 * hidden. Text and column lines show their text, QR and bar codes show their content behind a tag,
 * and any other kind of line shows only an image placeholder.
 */
package com.talvatia.pay.device.utils;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.device.bean.AbstractLineBean;
import com.talvatia.pay.device.bean.BarCodeBean;
import com.talvatia.pay.device.bean.ColumnLineBean;
import com.talvatia.pay.device.bean.QrcodeBean;
import com.talvatia.pay.device.bean.SimpleLineBean;
import com.talvatia.pay.device.bean.TicketPrintBean;
import com.talvatia.pay.device.constants.TicketTextSize;

/**
 * Simulated print: writes the ticket's lines as plain text to the log before the real print, so
 * what was printed can be read back from the log.
 */
public class TicketSimulationUtils {

    public static void workPrint(TicketPrintBean bean) {
        StringBuilder text = new StringBuilder("模拟打印 actionId=").append(bean.getActionId()).append('\n');
        for (AbstractLineBean line : bean.getLineList()) {
            // Lines marked HIDE are left out of the copy.
            if (line.textSize == TicketTextSize.HIDE) {
                continue;
            }
            if (line instanceof SimpleLineBean) {
                text.append(((SimpleLineBean) line).text);
            } else if (line instanceof ColumnLineBean) {
                String[] texts = ((ColumnLineBean) line).texts;
                // A column line with no texts still adds an empty line, because the newline below
                // is appended for every line that is kept.
                if (texts != null) {
                    text.append(String.join("  ", texts));
                }
            } else if (line instanceof QrcodeBean) {
                text.append("[QR] ").append(((QrcodeBean) line).qrcoddeStr);
            } else if (line instanceof BarCodeBean) {
                text.append("[BAR] ").append(((BarCodeBean) line).content);
            } else {
                text.append("[IMG]");
            }
            text.append('\n');
        }
        XLog.i(text.toString());
    }
}
