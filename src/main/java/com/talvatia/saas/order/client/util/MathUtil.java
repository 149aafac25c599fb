package com.talvatia.saas.order.client.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts are held in fen (1/100 yuan) as longs; quantities are doubles.
 */
public class MathUtil {

    /** a × b, exact, not rounded. */
    public static BigDecimal multiplyNoScale(Number a, Number b) {
        return toDecimal(a).multiply(toDecimal(b));
    }

    /** a ÷ b rounded half up to whole units. */
    public static BigDecimal divide(Number a, Number b) {
        return divide(a, b, 0);
    }

    /** a ÷ b rounded half up to the given scale. */
    public static BigDecimal divide(Number a, Number b, int scale) {
        return toDecimal(a).divide(toDecimal(b), scale, RoundingMode.HALF_UP);
    }

    /** a ÷ b rounded half up to four decimals. */
    public static BigDecimal divide4Scale(Number a, Number b) {
        return divide4Scale(a, b, 4);
    }

    /** a ÷ b rounded half up to the given scale. */
    public static BigDecimal divide4Scale(Number a, Number b, int scale) {
        return toDecimal(a).divide(toDecimal(b), scale, RoundingMode.HALF_UP);
    }

    /** a − b rounded half up to the given scale. */
    public static BigDecimal minus(Number a, Number b, int scale) {
        return toDecimal(a).subtract(toDecimal(b)).setScale(scale, RoundingMode.HALF_UP);
    }

    /** fen to yuan: amount ÷ 100 with two decimals. */
    public static BigDecimal fen2Yuan(Number fen) {
        return toDecimal(fen).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    private static BigDecimal toDecimal(Number n) {
        if (n instanceof BigDecimal) {
            return (BigDecimal) n;
        }
        if (n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte) {
            return BigDecimal.valueOf(n.longValue());
        }
        return new BigDecimal(String.valueOf(n.doubleValue()));
    }
}
