/*
 * Runs the MQTT connection as a started Android service. Each start command connects through
 * MQTTManager on a background thread when MQTT is enabled, and destroying the service disconnects
 * it. Callers use startService and stopService, since binding is not offered.
 */
package com.talvatia.pay.saas.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.mqtt.MQTTManager;

/**
 * Keeps the MQTT connection of the logged-in device: connects when started (MQTTManager retries
 * on its own), disconnects when stopped. Arriving messages go to MqttDefaultHandler.
 */
public class MQTTService extends Service {

    private static final String TAG = "MQTTService";

    public static void startService(Context context) {
        context.startService(new Intent(context, MQTTService.class));
    }

    public static void stopService(Context context) {
        context.stopService(new Intent(context, MQTTService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // When the flag is off, the service still starts and stays sticky but never calls connect.
        if (LMAppConfig.MQTT_ENABLE) {
            // A new thread for each start command keeps connect off the main thread, where
            // onStartCommand runs, so repeated starts call connect again.
            new Thread(() -> {
                try {
                    MQTTManager manager = MQTTManager.getInstance();
                    if (manager != null) {
                        manager.connect();
                    }
                } catch (Exception e) {
                    XLog.e(TAG + " connect", e);
                }
            }, TAG).start();
        }
        // Asks the system to recreate the service after killing it, which runs onStartCommand
        // again and so calls connect again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        try {
            MQTTManager manager = MQTTManager.getInstance();
            if (manager != null) {
                manager.disconnect();
            }
        } catch (Exception e) {
            XLog.e(TAG + " disconnect", e);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
