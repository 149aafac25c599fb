/*
 * Every Android activity lifecycle callback is implemented as a debug log of the activity's simple
 * class name. Subclasses can override only the callbacks they need and inherit this logging for
 * the rest, and nothing is logged while the static DEBUG flag is false.
 */
package com.alipay.iot.apm.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.alipay.iot.apm.APMConfigs;

/**
 * Adapter for ActivityLifecycleCallbacks
 */

public abstract class ActivityLifecycleCallbacksAdapter implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = "ActivityLifecycleCallbacksAdapter";
    /**
     * Copied from APMConfigs.DEBUG when the class is initialized; because it is public and not
     * final, setting it at runtime turns logging on or off for every subclass at once.
     */
    public static boolean DEBUG = APMConfigs.DEBUG;

    /**
     * A subclass override replaces this log unless it calls super.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (DEBUG) {
            Log.d(TAG, "onActivityCreated: " + activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (DEBUG) {
            Log.d(TAG, "onActivityDestroyed: " + activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (DEBUG) {
            Log.d(TAG, "onActivityPaused: " + activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (DEBUG) {
            Log.d(TAG, "onActivityResumed: " + activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (DEBUG) {
            Log.d(TAG, "onActivitySaveInstanceState: " + activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (DEBUG) {
            Log.d(TAG, "onActivityStarted: " + activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (DEBUG) {
            Log.d(TAG, "onActivityStopped: " + activity.getClass().getSimpleName());
        }
    }
}
