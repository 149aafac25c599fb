package com.talvatia.pay.dialog.manager;

import android.app.Application;

/**
 * Keeps the application for windows that float over the screens.
 */
public class FloatWindowManager {
    private static final FloatWindowManager instance = new FloatWindowManager();
    private Application application;

    public static FloatWindowManager getInstance() {
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }
}
