/*
 * Context helpers: one walks the wrapper chain down to an activity, the other asks the package
 * manager whether a package is installed.
 */
package com.talvatia.pay.saas.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

/**
 * Helpers on contexts and installed apps.
 */
public class AppUtils {

    /**
     * @return the activity a (wrapped) context belongs to, or null when it belongs to none
     */
    public static Activity unwrap(Context context) {
        // Each ContextWrapper is peeled to its base until an Activity turns up; a context that is
        // not a wrapper ends the walk with null.
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                break;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            // A wrapper whose base is itself would loop forever, so the walk stops there.
            if (base == context) {
                break;
            }
            context = base;
        }
        return null;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
