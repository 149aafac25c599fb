package com.talvatia.pay.saas.utils;

import android.app.Application;

import com.elvishew.xlog.XLog;

import me.jessyan.autosize.AutoSizeConfig;

/**
 * Set-up of the third-party SDKs the app runs with, once the application is created.
 */
public class InitUtils {

    public static void initThreeSDK(Application application) {
        if (application == null) {
            return;
        }
        // Screen adaptation of every activity (a screen may stop it for itself).
        try {
            AutoSizeConfig.getInstance().init(application);
        } catch (Exception e) {
            XLog.e("AutoSize init", e);
        }
    }
}
