package com.talvatia.pay.device.cardpay;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /** Whether the app with this package name is installed on the device. */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
