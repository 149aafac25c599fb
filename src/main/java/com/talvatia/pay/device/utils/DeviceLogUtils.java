/*
 * Builds one block of log text in a caller's StringBuffer: a timed header, timed step lines, then
 * a timed footer. The caller calls start, then log, then end.
 */
package com.talvatia.pay.device.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Collects the steps of one operation into a buffer, one timed line each, to be logged at once.
 */
public class DeviceLogUtils {

    public static void packageLogStart(StringBuffer buffer, String title) {
        buffer.append("\n======== ").append(title).append(" ").append(time()).append(" ========\n");
    }

    public static void packageLog(StringBuffer buffer, String msg) {
        buffer.append(time()).append("  ").append(msg).append('\n');
    }

    public static void packageLogEnd(StringBuffer buffer) {
        buffer.append("======== end ").append(time()).append(" ========\n");
    }

    public static void packageLogEnd(StringBuffer buffer, String msg) {
        packageLog(buffer, msg);
        packageLogEnd(buffer);
    }

    private static String time() {
        // A new formatter is made on each call, since SimpleDateFormat is not thread-safe and this
        // way nothing is shared between threads.
        return new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date());
    }
}
