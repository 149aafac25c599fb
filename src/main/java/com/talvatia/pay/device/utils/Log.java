/*
 * Passes calls on to android.util.Log behind a switch that starts off. Nothing is written until
 * init() is called, and nothing turns it off again.
 */
package com.talvatia.pay.device.utils;

/**
 * The device layer's log: android's Log, switched on by init().
 */
public class Log {

    private static boolean enabled = false;

    public static void init() {
        enabled = true;
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            // String.valueOf passes a null message on as the text "null".
            android.util.Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (enabled) {
            android.util.Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            android.util.Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (enabled) {
            android.util.Log.e(tag, String.valueOf(msg), tr);
        }
    }
}
