package com.talvatia.pay.baselibrary.util;

import android.os.SystemClock;

/**
 * Guards against repeated taps.
 */
public class Tools {
    private static long lastClickTime = -1;

    /**
     * True when the last accepted click is at least interval ms ago (the click may go on), false
     * for a repeated tap within it.
     */
    public static boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime < 0 || now - lastClickTime >= interval) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
