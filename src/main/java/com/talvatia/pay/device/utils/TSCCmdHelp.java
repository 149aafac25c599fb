/*
 * Builds printer command bytes by formatting ESC/POS-style command text and handing it to
 * CommandUtil.convertEscposToBinary.
 */
package com.talvatia.pay.device.utils;

import java.io.IOException;

/**
 * 生成的标签指令
 */
public class TSCCmdHelp {
    public static byte[] selectAlignment(ALIGNMENT alignment) throws IOException {
        int algin = 0;
        // LEFT, CENTER and RIGHT map to 0, 1 and 2 as the argument of ESC a.
        switch (alignment) {
            case LEFT:
                algin = 0;
                break;
            case CENTER:
                algin = 1;
                break;
            case RIGHT:
                algin = 2;
                break;
        }
        return CommandUtil.convertEscposToBinary(String.format("ESC a %d", algin));
    }

    public static byte[] printEmpty() {
        return CommandUtil.convertEscposToBinary("");
    }

    public static byte[] printString(String str) throws IOException {
        return CommandUtil.convertEscposToBinary(String.format("'%s' LF", str));
    }

    public static byte[] cutPaper() throws IOException {
        // Sends an empty quoted string followed by a line feed, the same text that printString("")
        // produces.
        return CommandUtil.convertEscposToBinary(String.format("'%s' LF", ""));
    }

    public enum ALIGNMENT {LEFT, CENTER, RIGHT}
}
