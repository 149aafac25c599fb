/*
 * Static facade that forwards each debug, info and error call to one shared LogWriter.
 */
package com.talvatia.saas.order.client.util;

public class LogUtil {

    /**
     * Shared by all callers; setLogWriter must run before the first log call, since every method
     * uses this field directly and a null writer throws NullPointerException.
     */
    private static LogWriter logWriter;

    public static void debug(String log, Object obj) {
        logWriter.debug(log, obj);
    }

    public static void info(String log, Object obj) {
        logWriter.info(log, obj);
    }

    public static void debug(String log) {
        logWriter.debug(log);
    }

    public static void info(String log){
        logWriter.info(log);
    }

    public static void error(String log, Object obj) {
        logWriter.error(log, obj);
    }

    public static void error(String log) {
        logWriter.error(log);
    }

    public static void error(Exception e) {
        logWriter.error(e);
    }

    public static void setLogWriter(LogWriter logWriter) {
        LogUtil.logWriter = logWriter;
    }
}
