/*
 * Eagerly created singleton that forwards web-refresh notifications to at most one registered
 * listener, with no buffering.
 */
package com.talvatia.pay.saas.cordova;

public class FyAppCordovaManager {
    private static FyAppCordovaManager manager = new FyAppCordovaManager();
    private OnFyAppCordovaListener onFyAppCordovaListener;

    private FyAppCordovaManager() {
    }

    public void notifyWebRefresh() {
        if (onFyAppCordovaListener != null) {
            onFyAppCordovaListener.notifyWebRefresh();
        }
    }

    public static FyAppCordovaManager getInstance() {
        return manager;
    }


    public interface OnFyAppCordovaListener {
        void notifyWebRefresh();
    }

    public void setOnFyAppCordovaListener(OnFyAppCordovaListener onFyAppCordovaListener) {
        // Replaces any earlier listener; passing null unregisters, after which notifyWebRefresh
        // does nothing.
        this.onFyAppCordovaListener = onFyAppCordovaListener;
    }
}
