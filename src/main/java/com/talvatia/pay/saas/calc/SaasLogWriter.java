/*
 * Routes the order client's LogWriter calls to XLog, skipping output unless a flag is on: debug
 * calls check debugLog, while info and error calls check showLog, and both flags start off. Object
 * arguments are turned into JSON with fastjson and added after a newline.
 */
package com.talvatia.pay.saas.calc;

import com.alibaba.fastjson.JSON;
import com.elvishew.xlog.XLog;
import com.talvatia.saas.order.client.util.LogWriter;

public class SaasLogWriter implements LogWriter {
    private boolean showLog = false;
    private boolean debugLog = false;

    @Override
    public void debug(String msg, Object obj) {
        if (!debugLog) return;
        XLog.d(msg + "\n" + JSON.toJSONString(obj));
    }

    @Override
    public void debug(String msg) {
        if (!debugLog) return;
        XLog.d(msg);
    }

    @Override
    public void info(String msg, Object obj) {
        if (!showLog) return;
        XLog.i(msg + "\n" + JSON.toJSONString(obj));
    }

    @Override
    public void info(String msg) {
        if (!showLog) return;
        XLog.i(msg);
    }

    @Override
    public void error(String msg) {
        if (!showLog) return;
        XLog.e(msg);
    }

    @Override
    public void error(String msg, Object obj) {
        if (!showLog) return;
        XLog.e(msg + "\n" + JSON.toJSONString(obj));
    }

    @Override
    public void error(Exception e) {
        if (!showLog) return;
        XLog.e("异常错误", e);
    }

    public boolean isShowLog() {
        return showLog;
    }

    /**
     * Sets both flags from the one argument, so debug output is switched on and off together with
     * info and error output.
     */
    public void setShowLog(boolean debugLog) {
        this.debugLog = debugLog;
        this.showLog = debugLog;
    }
}
