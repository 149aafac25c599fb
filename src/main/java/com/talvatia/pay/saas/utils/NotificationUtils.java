package com.talvatia.pay.saas.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;


/**
 * The app's notification channel and clearing of its notifications.
 */
public class NotificationUtils {

    /** Channel of the foreground service and push notices (the push channel id) */
    public static final String CHANNEL_ID = "com.huawei.android.pushagent";

    public static void setNotificationChanl(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT);
        manager.createNotificationChannel(channel);
    }

    /**
     * Removes the app's shown notifications.
     */
    public static void cancelNotification() {
        Context context = AppInfoUtils.appContext;
        if (context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
