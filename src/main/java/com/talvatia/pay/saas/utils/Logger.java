package com.talvatia.pay.saas.utils;

import com.elvishew.xlog.XLog;

/**
 * Debug lines of the business code, written to the app log.
 */
public class Logger {

    public static void d(String msg) {
        XLog.d(msg);
    }
}
