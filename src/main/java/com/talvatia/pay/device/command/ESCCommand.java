package com.talvatia.pay.device.command;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.talvatia.pay.device.constants.TicketAlign;
import com.talvatia.pay.device.constants.TicketTextSize;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Builds an ESC/POS byte stream for a receipt printer: text in GB2312, columns laid out by
 * character cells (a CJK character takes two), raster images, QR and CODE128 bar codes, paper cut.
 */
public class ESCCommand {

    /** DLE EOT 1: printer status, as network printers answer it. */
    public static final byte[] READ_NETWORK_TICKET_STATE = {0x10, 0x04, 0x01};
    /** GS r 1: paper sensor status, read after a ticket to learn whether it printed. */
    public static final byte[] READ_TICKET_PRINT_STATE = {0x1D, 0x72, 0x01};
    /** GS I 67: printer model name. */
    public static final byte[] QUERY_MODEL = {0x1D, 0x49, 0x43};
    /** GS I 65: firmware version. */
    public static final byte[] QUERY_VERSION = {0x1D, 0x49, 0x41};
    /** Mark added to the first line of a ticket printed again from the make-up queue. */
    public static final String MAKEUP_TEXT = "(M)";

    private static final String CHARSET = "GB2312";

    /** DLE EOT n status queries. */
    public enum ESC_QUYER_STATUS {
        PRINTER_STATUS(1),
        PRINTER_OFFLINE(2),
        PRINTER_ERROR(3),
        PRINTER_PAPER(4);

        private final int value;

        ESC_QUYER_STATUS(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final Vector<Byte> commands = new Vector<>(4096);
    /** Characters (half-width cells) a line holds: 48 on 80 mm paper, 32 on 58 mm. */
    private final int lineChars;
    /** Dots a line holds. */
    private final int lineDots;
    private TicketTextSize textSize = TicketTextSize.FONT_SIZE_NORMAL;

    public ESCCommand(int paperWidth) {
        boolean narrow = paperWidth > 0 && paperWidth <= 58;
        lineChars = narrow ? 32 : 48;
        lineDots = narrow ? 384 : 576;
    }

    public static byte[] getQueryStateBytes(ESC_QUYER_STATUS status) {
        return new byte[]{0x10, 0x04, (byte) status.getValue()};
    }

    public Vector<Byte> getCommands() {
        return commands;
    }

    public int getSize() {
        return commands.size();
    }

    private void add(int... bytes) {
        for (int b : bytes) {
            commands.add((byte) b);
        }
    }

    private void add(byte[] bytes) {
        for (byte b : bytes) {
            commands.add(b);
        }
    }

    /** ESC @ */
    public void initializePrinter() {
        add(0x1B, 0x40);
        textSize = TicketTextSize.FONT_SIZE_NORMAL;
    }

    /** ESC a n: 0 left, 1 centre, 2 right. */
    public void selectAlignment(int align) {
        add(0x1B, 0x61, align);
    }

    /** GS ! n */
    public void selectTextSize(TicketTextSize size) {
        textSize = size;
        int n;
        switch (size) {
            case FONT_SIZE_WIDTH_X1:
                n = 0x10;
                break;
            case FONT_SIZE_HEIGHT_X1:
                n = 0x01;
                break;
            default:
                n = size.getESCTextSize();
        }
        add(0x1D, 0x21, n);
    }

    /** ESC E n */
    public void addTurnEmphasizedModeOnOrOff(boolean on) {
        add(0x1B, 0x45, on ? 1 : 0);
    }

    public void setText(String text) {
        if (text != null) {
            add(encode(text));
        }
    }

    /** LF */
    public void printAndFeedLine() {
        add(0x0A);
    }

    /** ESC d n */
    public void printAndMoveLine(int lines) {
        add(0x1B, 0x64, lines);
    }

    /** Feeds n lines more before the cut, so the last line clears the cutter. */
    public void speedRight(int lines) {
        printAndMoveLine(lines);
    }

    /** GS V 66 0: feed to the cutter and cut part way. */
    public void cutPaper() {
        add(0x1D, 0x56, 0x42, 0x00);
    }

    /**
     * One line of columns. With byWidths the line is split by the width weights and each text sits
     * in its cell by its align (a text longer than its cell wraps inside it); otherwise the first
     * text is at the left and the last at the right.
     */
    public void addTextRow(TicketTextSize size, String[] texts, int[] widths, TicketAlign[] aligns, boolean byWidths) {
        selectTextSize(size);
        int chars = size.getESCTextSize() != 0 ? lineChars / 2 : lineChars;
        if (!byWidths || widths == null || widths.length != texts.length) {
            String left = texts.length > 0 && texts[0] != null ? texts[0] : "";
            String right = texts.length > 1 && texts[texts.length - 1] != null ? texts[texts.length - 1] : "";
            int gap = chars - cells(left) - cells(right);
            if (gap < 1) {
                add(encode(left));
                add(0x0A);
                gap = Math.max(0, chars - cells(right));
                left = "";
            }
            add(encode(left + spaces(gap) + right));
            add(0x0A);
            return;
        }
        int total = 0;
        for (int w : widths) {
            total += w;
        }
        int[] cellWidths = new int[widths.length];
        int used = 0;
        for (int i = 0; i < widths.length; i++) {
            cellWidths[i] = i == widths.length - 1 ? chars - used : chars * widths[i] / Math.max(1, total);
            used += cellWidths[i];
        }
        List<List<String>> columns = new ArrayList<>();
        int rows = 1;
        for (int i = 0; i < texts.length; i++) {
            List<String> parts = wrap(texts[i] == null ? "" : texts[i], cellWidths[i]);
            columns.add(parts);
            rows = Math.max(rows, parts.size());
        }
        for (int r = 0; r < rows; r++) {
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < columns.size(); i++) {
                String part = r < columns.get(i).size() ? columns.get(i).get(r) : "";
                int free = cellWidths[i] - cells(part);
                TicketAlign align = aligns != null && i < aligns.length ? aligns[i] : TicketAlign.LEFT;
                if (align == TicketAlign.RIGHT) {
                    line.append(spaces(free)).append(part);
                } else if (align == TicketAlign.CENTER) {
                    line.append(spaces(free / 2)).append(part).append(spaces(free - free / 2));
                } else {
                    line.append(part).append(spaces(free));
                }
            }
            add(encode(line.toString()));
            add(0x0A);
        }
    }

    /** GS v 0: the bitmap as black and white raster, scaled down to the paper, aligned. */
    public void addImage(Bitmap image, int align) {
        if (image == null) {
            return;
        }
        Bitmap bitmap = image;
        if (bitmap.getWidth() > lineDots) {
            int height = Math.max(1, bitmap.getHeight() * lineDots / bitmap.getWidth());
            bitmap = Bitmap.createScaledBitmap(bitmap, lineDots, height, true);
        }
        selectAlignment(align);
        int widthBytes = (bitmap.getWidth() + 7) / 8;
        int height = bitmap.getHeight();
        add(0x1D, 0x76, 0x30, 0x00, widthBytes & 0xFF, (widthBytes >> 8) & 0xFF, height & 0xFF, (height >> 8) & 0xFF);
        for (int y = 0; y < height; y++) {
            for (int xb = 0; xb < widthBytes; xb++) {
                int b = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int x = xb * 8 + bit;
                    if (x < bitmap.getWidth() && isDark(bitmap.getPixel(x, y))) {
                        b |= 0x80 >> bit;
                    }
                }
                add(b);
            }
        }
        add(0x0A);
    }

    /** GS ( k: a QR code, module size 6, error level M. */
    public void printQRCode(String content) {
        byte[] data = encode(content == null ? "" : content);
        int length = data.length + 3;
        add(0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x43, 0x06);
        add(0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x45, 0x31);
        add(0x1D, 0x28, 0x6B, length & 0xFF, (length >> 8) & 0xFF, 0x31, 0x50, 0x30);
        add(data);
        add(0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x51, 0x30);
    }

    /** GS k 73: a CODE128 bar code of the given height (dots) and module width, text below. */
    public void addOneBarCode(String content, int height, int width) {
        byte[] data = encode("{B" + (content == null ? "" : content));
        add(0x1D, 0x48, 0x02);
        add(0x1D, 0x68, height > 0 ? Math.min(height, 255) : 80);
        add(0x1D, 0x77, width > 0 ? Math.min(width, 6) : 2);
        add(0x1D, 0x6B, 0x49, data.length);
        add(data);
        add(0x0A);
    }

    private static boolean isDark(int pixel) {
        if (Color.alpha(pixel) < 128) {
            return false;
        }
        int gray = (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100;
        return gray < 128;
    }

    private static byte[] encode(String text) {
        try {
            return text.getBytes(CHARSET);
        } catch (UnsupportedEncodingException e) {
            return text.getBytes();
        }
    }

    /** Half-width cells the text takes: two for a character outside ASCII. */
    static int cells(String text) {
        int n = 0;
        for (int i = 0; i < text.length(); i++) {
            n += text.charAt(i) < 0x80 ? 1 : 2;
        }
        return n;
    }

    private static List<String> wrap(String text, int width) {
        List<String> parts = new ArrayList<>();
        StringBuilder part = new StringBuilder();
        int used = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int w = c < 0x80 ? 1 : 2;
            if (used + w > width && part.length() > 0) {
                parts.add(part.toString());
                part.setLength(0);
                used = 0;
            }
            part.append(c);
            used += w;
        }
        parts.add(part.toString());
        return parts;
    }

    private static String spaces(int n) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < n; i++) {
            builder.append(' ');
        }
        return builder.toString();
    }
}
