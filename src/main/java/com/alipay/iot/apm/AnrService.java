/*
 * Started service that raises itself to the foreground with a minimal notification. If the start
 * intent carries a positive "delay" extra, given in seconds, it then sleeps that long inside
 * onStartCommand. onStartCommand runs on the main thread, so the sleep holds that thread for the
 * whole delay. It refuses binding and returns START_NOT_STICKY, so the system does not restart it
 * after killing it.
 */
package com.alipay.iot.apm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

public class AnrService extends Service {
    public static final String TAG = "AnrService";
    public static void startForeground(Service service) {
        try {
            // Create the Foreground Service
            int notifyId = service.hashCode();

            Notification notification;
            // API 26 and above need a notification channel; the channel id is the service's simple
            // class name, so each service class gets its own channel.
            if (Build.VERSION.SDK_INT >= 26) {

                NotificationManager notificationManager = (NotificationManager) service.getSystemService(
                        Context.NOTIFICATION_SERVICE);
                String CHANNEL_ID = service.getClass().getSimpleName();
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        service.getClass().getSimpleName(),
                        NotificationManager.IMPORTANCE_LOW);

                notificationManager.createNotificationChannel(channel);

                Notification.Builder notificationBuilder = new Notification.Builder(service, CHANNEL_ID);
                notification = notificationBuilder.setAutoCancel(true)
                        .build();
            } else {
                // Older versions accept a bare Notification with no channel.
                notification = new Notification();
            }

            service.startForeground(notifyId, notification);
        } catch (Exception e) {
            // Any failure while building the notification or going foreground is logged and
            // swallowed, and the service keeps running.
            Log.e(TAG, "startForeground: ", e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(this);
        // The extra is in seconds and defaults to 0; a missing, zero or negative value skips the
        // sleep.
        int processTimeS = intent.getIntExtra("delay",0);
        if (processTimeS > 0) {
            try {
                // The long literal makes the multiply happen in long arithmetic: 3,000,000 seconds
                // times 1000 would overflow an int.
                Thread.sleep(processTimeS * 1000L);
            } catch (Exception e) {

            }
        }

        return Service.START_NOT_STICKY;
    }
}
