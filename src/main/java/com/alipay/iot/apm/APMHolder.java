/*
 * Static access to the IAPMCallback that APMBox.setup installs, for code that has no reference to
 * APMBox. The getters forward to the callback. Each logging method, at any level, forwards to the
 * dependence's print, so the level name is not passed on. setup must run first, because sCallback
 * starts as null.
 */
package com.alipay.iot.apm;

import android.app.Application;
import android.os.Handler;

public class APMHolder {
    public static IAPMCallback sCallback;

    public static void setup(IAPMCallback callback) {
        sCallback = callback;
    }

    public static Application getApplication() {
        return sCallback.getApplication();
    }

    public static Handler getMainHandler() {
        return sCallback.getMainHandler();
    }

    public static Handler getHandler() {
        return sCallback.getAPMHandler();
    }

    public static void debug(String tag, String message) {
        sCallback.getDependence().print(tag, message);
    }

    public static void info(String tag, String message) {
        sCallback.getDependence().print(tag, message);
    }

    public static void info(String tag, String message, Throwable throwable) {
        sCallback.getDependence().print(tag, message, throwable);
    }

    public static void warn(String tag, String message) {
        sCallback.getDependence().print(tag, message);
    }

    public static void error(String tag, String message) {
        sCallback.getDependence().print(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        sCallback.getDependence().print(tag, message, throwable);
    }

}
