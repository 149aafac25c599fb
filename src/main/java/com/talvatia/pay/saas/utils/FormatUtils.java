package com.talvatia.pay.saas.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Number formats for stock counts (up to four decimals) and amounts.
 */
public class FormatUtils {

    /** A count with up to four decimals, e.g. 2.5 gives "2.5" and 3.0 "3" */
    public static String formatNum4DoubletoString(double num) {
        return new DecimalFormat("#.####").format(formatNum4(BigDecimal.valueOf(num)));
    }

    /** The number rounded half up to four decimals */
    public static BigDecimal formatNum4(BigDecimal num) {
        return num.setScale(4, RoundingMode.HALF_UP);
    }

    /** An amount in fen shown in yuan with the shop's currency symbol */
    public static String formatSymbolMoneyFen(long fen) {
        return StringHelp.formatSymbolMoneyFen(fen);
    }
}
