package com.talvatia.saas.order.client.util;

/**
 * Where the order engine's log lines go; the host app hands one to LogUtil.setLogWriter.
 */
public interface LogWriter {

    void debug(String msg, Object obj);

    void debug(String msg);

    void info(String msg, Object obj);

    void info(String msg);

    void error(String msg);

    void error(String msg, Object obj);

    void error(Exception e);
}
