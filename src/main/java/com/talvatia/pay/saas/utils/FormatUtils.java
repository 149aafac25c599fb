package com.talvatia.pay.saas.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Counts to four decimals and amounts with the money symbol.
 */
public class FormatUtils {

    /** e.g. 1.23456 gives "1.2346", 2.5000 "2.5" */
    public static String formatNum4(BigDecimal num) {
        return num.setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static String formatNum4DoubletoString(double num) {
        return formatNum4(BigDecimal.valueOf(num));
    }

    public static String formatSymbolMoneyFen(long fen) {
        return StringHelp.formatSymbolMoneyFen(fen);
    }
}
