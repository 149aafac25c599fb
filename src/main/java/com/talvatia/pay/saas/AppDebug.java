package com.talvatia.pay.saas;

import com.elvishew.xlog.XLog;

/**
 * Debug aids of the app: an uncaught exception is written to the app log before the default
 * handler takes it.
 */
public class AppDebug {

    private static boolean inited = false;

    public static void init() {
        if (inited) {
            return;
        }
        inited = true;
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            try {
                XLog.e("uncaught exception in " + thread.getName(), throwable);
            } catch (Throwable ignored) {
            }
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, throwable);
            }
        });
    }
}
