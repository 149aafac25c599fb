/*
 * Hands out two date patterns, each thread getting its own SimpleDateFormat, built on that
 * thread's first use with the default locale of that moment.
 */
package com.talvatia.pay.saas.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formats kept one a thread (SimpleDateFormat is not thread-safe).
 */
public class DateFormatCacher {

    /**
     * A caller may format or parse on the returned object without locking, but must not pass it to
     * another thread.
     */
    private static final ThreadLocal<SimpleDateFormat> YYYY_MM_DD_HHMMSS =
            ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));
    private static final ThreadLocal<SimpleDateFormat> MM_DD_HHMM =
            ThreadLocal.withInitial(() -> new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()));

    /** "yyyy-MM-dd HH:mm:ss" */
    public static SimpleDateFormat getYYYY_MM_dd_HHmmss() {
        return YYYY_MM_DD_HHMMSS.get();
    }

    /** "MM-dd HH:mm" */
    public static SimpleDateFormat getMM_dd_HHmm() {
        return MM_DD_HHMM.get();
    }
}
