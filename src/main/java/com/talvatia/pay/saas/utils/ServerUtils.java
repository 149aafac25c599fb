package com.talvatia.pay.saas.utils;

import com.elvishew.xlog.XLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Serial numbers the till makes for the server: the second (re-pay) serial of an order and the
 * third-party serial of a pay or a coupon check. Each call gives a new, rising number.
 */
public class ServerUtils {

    private static long lastMillis = 0;

    /** A time in milliseconds later than the one of the call before */
    private static synchronized long nextMillis() {
        long now = System.currentTimeMillis();
        lastMillis = now > lastMillis ? now : lastMillis + 1;
        return lastMillis;
    }

    /**
     * @param tag who asks, for the log
     * @return e.g. "20261216120000123": yyyyMMddHHmmss and the milliseconds
     */
    public static String nextSecondOrderNo(String tag) {
        long millis = nextMillis();
        String no = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date(millis))
                + String.format(Locale.US, "%03d", millis % 1000);
        XLog.i("nextSecondOrderNo " + tag + ": " + no);
        return no;
    }

    /**
     * @param tag    who asks, for the log
     * @param termId terminal id, appended so tills never share a number
     * @return the milliseconds and the terminal id, 30 characters at most
     */
    public static String nextThirdOrderNo(String tag, String termId) {
        String no = nextMillis() + (termId == null ? "" : termId.trim());
        if (no.length() > 30) {
            no = no.substring(0, 30);
        }
        XLog.i("nextThirdOrderNo " + tag + ": " + no);
        return no;
    }
}
