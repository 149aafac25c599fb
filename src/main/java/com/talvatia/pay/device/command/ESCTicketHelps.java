/*
 * Turns a TicketPrintBean into an ESCCommand byte sequence and provides helpers around ticket
 * printing. print first runs the ticket through TicketSimulationUtils. It then walks the line list
 * in order, turning each line type into alignment, size, emphasis, text, image, QR or barcode
 * commands, and ends with feed and cut commands. The other static methods each stand alone:
 * converting between an id list and a comma string, giving the state query command for a
 * connection type, patching a stored hex command with make-up text, and mapping printer status
 * bytes to ESCPrintState.
 */
package com.talvatia.pay.device.command;

import android.text.TextUtils;
import android.util.Log;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.baselibrary.util.AppGlobals;
import com.talvatia.pay.device.bean.AbstractLineBean;
import com.talvatia.pay.device.bean.BarCodeBean;
import com.talvatia.pay.device.bean.ColumnLineBean;
import com.talvatia.pay.device.bean.QrcodeBean;
import com.talvatia.pay.device.bean.SimpleLineBean;
import com.talvatia.pay.device.bean.TicketImageBean;
import com.talvatia.pay.device.bean.TicketPrintBean;
import com.talvatia.pay.device.constants.DeviceConnectType;
import com.talvatia.pay.device.constants.TicketTextSize;
import com.talvatia.pay.device.utils.PrintUtils;
import com.talvatia.pay.device.utils.StringUtils;
import com.talvatia.pay.device.utils.TicketSimulationUtils;
import com.talvatia.pay.http.utils.Convert;
import com.talvatia.pay.saas.constants.DataConstants;
import com.talvatia.pay.saas.model.DBTicketModel;

import java.util.ArrayList;
import java.util.List;

public class ESCTicketHelps {

    /**
     * Convenience overload that passes cutPaper as true, so the extra speedRight(3) step is
     * included before the cut.
     */
    public static ESCCommand print(TicketPrintBean bean) {
        return print(bean,true);
    }

    public static ESCCommand print(TicketPrintBean bean, boolean cutPaper) {

        // Simulation is best effort: any exception is logged with the action id, and the real
        // command is still built.
        try{
            TicketSimulationUtils.workPrint(bean);
        } catch (Exception e) {
            XLog.e("模拟打印异常，继续实际打印 actionId=" + bean.getActionId() + "\n" + Log.getStackTraceString(e));
        }

        // The command is sized to the bean width, and the same width is passed to bitmap rendering
        // for Uyghur or Tibetan text so images fit the paper.
        ESCCommand esc = new ESCCommand(bean.getWidth());

        esc.initializePrinter();


        // Lines are emitted strictly in list order. HIDE lines are skipped, and a type outside 0
        // to 4 falls through the switch with no output.
        for (int i = 0; i < bean.getLineList().size(); i++) {
            AbstractLineBean abstractLineBean = bean.getLineList().get(i);
            if (abstractLineBean.textSize == TicketTextSize.HIDE) {
                continue;
            }
            switch (abstractLineBean.getType()) {
                case 0:
                    SimpleLineBean simpleLineBean = (SimpleLineBean) abstractLineBean;
                    TicketImageBean imageBean = null;
                    // Text in these scripts is rendered to a bitmap; if rendering returns null,
                    // the line falls back to the plain text commands below.
                    if (StringUtils.containsUyghur(simpleLineBean.text) || StringUtils.isTibetan(simpleLineBean.text)) {
                        imageBean = PrintUtils.getTextBitmapBean(simpleLineBean.text, simpleLineBean.textSize, simpleLineBean.align, bean.getWidth());
                    }
                    if (imageBean == null) {
                        // Each text line sets its own alignment, size and emphasis rather than
                        // relying on what the previous line left behind.
                        esc.selectAlignment(simpleLineBean.align.getVal());
                        esc.selectTextSize(simpleLineBean.textSize);
                        esc.addTurnEmphasizedModeOnOrOff(simpleLineBean.textEmphasized);
                        esc.setText(simpleLineBean.text
                        );
                        esc.printAndFeedLine();
                    } else {
                        esc.addImage(imageBean.image, simpleLineBean.align.getVal());
                    }

                    break;
                case 1:
                    ColumnLineBean columnLineBean = (ColumnLineBean) abstractLineBean;
                    // Column rows, QR codes and barcodes each start from initializePrinter and
                    // then set only what they need.
                    esc.initializePrinter();
                    esc.addTurnEmphasizedModeOnOrOff(columnLineBean.textEmphasized);
                    esc.addTextRow(columnLineBean.textSize, columnLineBean.texts, columnLineBean.widths, columnLineBean.aligns, columnLineBean.isByWidthsPrintLine);
                    break;

                case 3:
                    TicketImageBean ticketImageBean = (TicketImageBean) abstractLineBean;
                    // An image line with no bitmap produces no output.
                    if (ticketImageBean.image != null) {
                        esc.addImage(ticketImageBean.image, ticketImageBean.align.getVal());
                    }
                    break;

                case 2:
                    QrcodeBean keeQrcode = (QrcodeBean) abstractLineBean;
                    esc.initializePrinter();
                    esc.selectAlignment(keeQrcode.align.getVal());
                    esc.printQRCode(keeQrcode.qrcoddeStr);
                    esc.printAndFeedLine();
                    break;
                case 4:
                    BarCodeBean barCodeBean = (BarCodeBean) abstractLineBean;
                    esc.initializePrinter();
                    esc.selectAlignment(barCodeBean.align.getVal());
                    esc.addOneBarCode(barCodeBean.content, barCodeBean.barHeight, barCodeBean.barWidth);
                    break;
            }
        }

        // POS devices printing a customer ticket template get only the cut, while every other case
        // first feeds four lines. The cutPaper flag does not decide whether the cut is sent: it
        // only adds speedRight(3), and cutPaper() is called in both branches.
        if (AppGlobals.INSTANCE.isPosDevice()
            &&DataConstants.TicketTemplateType.customersTickets.contains(bean.getPrintType())){

            esc.cutPaper();
        } else{

            esc.printAndMoveLine(4);
            if (cutPaper) {
                esc.speedRight(3);
            }
            esc.cutPaper();

        }

        return esc;
    }

    /**
     * Tests only the Unicode block, so any character in these five blocks counts, including
     * fullwidth letters and digits.
     */
    public static boolean isChinesePunctuation(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        return ub == Character.UnicodeBlock.GENERAL_PUNCTUATION || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION ||
                ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS || ub ==
                Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS || ub ==
                Character.UnicodeBlock.VERTICAL_FORMS;
    }

    /**
     * Only NETWORK has a state query command; every other connection type gets null.
     */
    public static byte[] getTicketStateCmd(DeviceConnectType connectType) {
        byte[] rcd = null;
        switch (connectType) {

            case NETWORK:
                rcd = ESCCommand.READ_NETWORK_TICKET_STATE;
                break;
        }
        return rcd;
    }

    /**
     * 将小票id内容转换String
     */
    public static String ticketInfoIdToString(List<Long> ticketInfoId) {
        // Joins ids with commas and no spaces, so [12, 34] gives "12,34". Null or empty input
        // gives an empty string, which ticketInfoStringToList turns back into null.
        if (ticketInfoId == null || ticketInfoId.isEmpty()) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < ticketInfoId.size(); i++) {
            buffer.append(ticketInfoId.get(i));
            if (i < ticketInfoId.size() - 1) {
                buffer.append(",");
            }
        }
        return buffer.toString();
    }

    /**
     * 将内容转换小票id内容
     */
    public static List<Long> ticketInfoStringToList(String ticketIdStr) {
        // Reverses ticketInfoIdToString, so "12,34" gives [12, 34]. Empty or null input returns
        // null rather than an empty list, and any part that is not a plain long, such as one with
        // spaces, makes Long.parseLong throw.
        if (TextUtils.isEmpty(ticketIdStr)) {
            return null;
        }
        String[] ids = ticketIdStr.split(",");
        List<Long> ticketInfoIds = new ArrayList<>(ids.length);
        for (String id : ids) {
            ticketInfoIds.add(Long.parseLong(id));
        }
        return ticketInfoIds;
    }

    /**
     * 小票打印指令补单
     */
    public static boolean makeupESC(DBTicketModel ticketModel) {
        // The stored command is a hex string with two characters per byte. The text of the first
        // emphasized line, between ESC E n and the first line feed, is checked, and if it holds no
        // "M" the MAKEUP_TEXT bytes are inserted just before that line feed. Returns true only
        // when the command was changed.
        String cmd = ticketModel.getEscCmd();
        if (TextUtils.isEmpty(cmd)) {
            return false;
        }
        byte[] escByte = Convert.hexStringToByte(cmd);
        int start = -1;
        int end = -1;
        // Looks for the first ESC E pair and the first line feed, and stops at that line feed, so
        // an ESC E after it is never found. Byte index i becomes hex index i * 2.
        for (int i = 0; i < escByte.length; i++) {
            if (start < 0 && (escByte[i]) == 0x1B && (escByte[i + 1]) == 0x45) {
                start = i * 2;
            } else if ((escByte[i]) == 0x0a) {// 换行
                end = i * 2;
                break;
            }
        }
        // Adding 6 hex characters skips the three bytes ESC E n. Trace: bytes 1B 45 01 41 0A give
        // start 0 + 6 = 6 and end 4 * 2 = 8, so textCmd is "41".
        start = start < 0 ? -1 : start + 6;
        if (start > 0 && end > 0 && end > start) {
            try {
                String textCmd = cmd.substring(start, end);
                String text = new String(Convert.hexStringToByte(textCmd), "GB2312");
                if (!TextUtils.isEmpty(text) && text.contains("M")) {
                    //已经补过单
                    return false;
                }
                // GB2312 is used both to read the existing text and to encode the inserted text.
                // The uppercased hex is inserted at end, which places it directly before the line
                // feed.
                byte[] bytes = ESCCommand.MAKEUP_TEXT.getBytes("GB2312");
                String s = Convert.bytesToHexString(bytes).toUpperCase();
                StringBuffer stringBuffer = new StringBuffer(cmd);
                stringBuffer.insert(end, s);
                ticketModel.setEscCmd(stringBuffer.toString());
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 将小票机返回的状态字节转换为打印状态
     */
    public static ESCPrintState getStateError(byte[] bytes) {
        // -1 marks an unmatched status; null or empty input keeps it and ends as UNKONW.
        int error = -1;
        if (bytes == null || bytes.length == 0) {

        } else if (bytes.length > 1) {
            // Two to four bytes are combined little-endian with the first byte lowest, and the sum
            // maps to a state only if it equals one of the five codes; for example {0x08, 0x00}
            // gives 8, which is FEED_PRESSED.
            error = bytes[0] + (bytes[1] << 8);
            if (bytes.length > 2) {
                error += bytes[2] << 16;
            }
            if (bytes.length > 3) {
                error += bytes[3] << 24;
            }
        } else {
            // A single byte is read as status bits in priority order: 0x08, then 0x20, then 0x04
            // mapped to the cover-open code 0x10, then 0x40. A negative byte keeps its own value
            // and ends as UNKONW.
            byte b = bytes[0];
            if (b < 0) {
                error = b;
            } else if ((b & 0b00001000) > 0) {
                error = 0b00001000;
            } else if ((b & 0b00100000) > 0) {
                error = 0b00100000;
            } else if ((b & 0b00000100) > 0) {
                error = 0b00010000;//盖子未关闭
            } else if ((b & 0b01000000) > 0) {
                error = 0b01000000;
            } else if (((b & 0b00010000) > 0) && ((b & 0b00000010)) > 0) {//打印机已连接
                error = 0b00000000;
            }
        }
        switch (error) {
            case 0b00000000:
                return ESCPrintState.NORMAL;

            case 0b00001000:
                return ESCPrintState.FEED_PRESSED;

            case 0b00010000:
                return ESCPrintState.COVER_OPEN;

            case 0b00100000:
                return ESCPrintState.NO_PRINTER;

            case 0b01000000:
                return ESCPrintState.ERROR;

            default:
                return ESCPrintState.UNKONW;

        }

    }
}
