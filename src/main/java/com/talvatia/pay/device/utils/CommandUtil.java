package com.talvatia.pay.device.utils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * Turns a printer command written as text into its bytes: words separated by spaces, each a control
 * name (ESC, GS, LF...), a decimal number (one byte) or a text in single quotes (printed as GBK).
 */
public class CommandUtil {

    private static final String[] NAMES = {"NUL", "SOH", "STX", "ETX", "EOT", "ENQ", "ACK", "BEL", "BS", "HT",
            "LF", "VT", "FF", "CR", "SO", "SI", "DLE", "DC1", "DC2", "DC3", "DC4", "NAK", "SYN", "ETB", "CAN", "EM",
            "SUB", "ESC", "FS", "GS", "RS", "US"};

    public static byte[] convertEscposToBinary(String command) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        int n = command.length();
        while (i < n) {
            char c = command.charAt(i);
            if (c == ' ') {
                i++;
            } else if (c == '\'') {
                int end = command.indexOf('\'', i + 1);
                if (end < 0) end = n;
                byte[] text = command.substring(i + 1, end).getBytes(Charset.forName("GBK"));
                out.write(text, 0, text.length);
                i = end + 1;
            } else {
                int end = command.indexOf(' ', i);
                if (end < 0) end = n;
                out.write(wordToByte(command.substring(i, end)));
                i = end;
            }
        }
        return out.toByteArray();
    }

    private static int wordToByte(String word) {
        for (int k = 0; k < NAMES.length; k++) {
            if (NAMES[k].equalsIgnoreCase(word)) return k;
        }
        if (word.length() == 1 && !Character.isDigit(word.charAt(0))) return word.charAt(0);
        return Integer.parseInt(word) & 0xFF;
    }
}
