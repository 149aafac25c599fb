package com.talvatia.pay.saas.utils;

import com.elvishew.xlog.XLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Order numbers this device makes itself: the second order number of a scanned payment and the
 * third-party order number of an order or coupon check. Numbers are time-based with a counter, so
 * two made in the same millisecond differ.
 */
public class ServerUtils {

    private static int sequence = 0;

    private static synchronized String next() {
        sequence = (sequence + 1) % 1000;
        return new SimpleDateFormat("yyMMddHHmmssSSS", Locale.getDefault()).format(new Date())
                + String.format(Locale.US, "%03d", sequence);
    }

    /**
     * @param logTag who asks, for the log
     */
    public static String nextSecondOrderNo(String logTag) {
        String orderNo = next();
        XLog.i("nextSecondOrderNo " + logTag + ": " + orderNo);
        return orderNo;
    }

    /**
     * @param termId the device's terminal id, put before the number
     */
    public static String nextThirdOrderNo(String logTag, String termId) {
        String orderNo = (termId == null ? "" : termId) + next();
        XLog.i("nextThirdOrderNo " + logTag + ": " + orderNo);
        return orderNo;
    }
}
