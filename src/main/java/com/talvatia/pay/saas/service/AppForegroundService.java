/*
 * An Android service that runs in the foreground behind a notification the user cannot clear. On
 * each start command it hands a push callback to `FyAbility`. Push messages go straight to
 * `MqttDefaultHandler.handleJSON`. Notification payloads are parsed as JSON and, depending on
 * their `toObject` value, open the main activity or the notice center. Binding is not offered, and
 * `onDestroy` takes the service out of the foreground and removes its notification.
 */
package com.talvatia.pay.saas.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.talvatia.pay.ability.FyAbility;
import com.talvatia.pay.ability.push.PushMsgCallback;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.CustomApplicaiton;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.activity.BaseMainActivity;
import com.talvatia.pay.saas.activity.NoticeCenterActivity;
import com.talvatia.pay.saas.mqtt.MqttDefaultHandler;
import com.talvatia.pay.translate.I18nUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppForegroundService extends Service {
    /**
     * A single callback instance, created with the service and registered in `onStartCommand`.
     */
    PushMsgCallback msgCallback = new PushMsgCallback() {
        @Override
        public void handleMsg(String jsonMsg) {
            MqttDefaultHandler.getInstance().handleJSON(jsonMsg);
        }

        @Override
        public void handleNotification(String jsonNotification) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(jsonNotification);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Malformed JSON leaves `jsonObject` null after the stack trace is printed. Such
            // payloads, and payloads without `toObject`, are dropped silently.
            if (jsonObject == null || !jsonObject.has("toObject")) return;
            //收到通知后进入页面
            String toObject = jsonObject.optString("toObject");
            if ("00".equals(toObject)) {
                // The code "00" opens the main activity from the application context, so it works
                // even when no activity is on screen.
                BaseMainActivity.toThere(CustomApplicaiton.applicaiton, 1);
            } else if (MqttDefaultHandler.noticeMsgLis.contains(toObject)) {
                // The notice center is launched from the current activity. With none in front, the
                // notification is ignored.
                if (ActivityManager.getInstance().getCurrentActivity() == null) {
                    return;
                }
                ActivityManager.getInstance().getCurrentActivity().startActivity(new Intent(ActivityManager.getInstance().getCurrentActivity(), NoticeCenterActivity.class));
            }
        }
    };

    public AppForegroundService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 以推送渠道ID作为通知的 Channel ID
        String channelId = "com.huawei.android.pushagent";
        // The notification is rebuilt on every start command. The content text is left empty for
        // stock projects.
        Notification notification = new NotificationCompat.Builder(this, channelId)
                .setContentTitle(getResources().getString(R.string.app_name) + I18nUtils.getString(R.string.zheng_zai_yun_xing))
                .setContentText(LMAppConfig.isStockProject() ? "" : I18nUtils.getString(R.string.shi_shi_jian_ce_ding_dan_tong_zhi))
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), CustomApplicaiton.appLogo))
                .setSmallIcon(R.mipmap.alicloud_notification_small_icon)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setShowWhen(true)
                .build();
        // `FLAG_NO_CLEAR` stops "clear all" from dismissing the ongoing notification.
        notification.flags = Notification.FLAG_NO_CLEAR;
        // Uses notification id 1, so later start commands replace the same notification instead of
        // adding another.
        startForeground(1,notification);
        // Runs on every start command, so the same callback is handed over again each time the
        // service is started.
        FyAbility.INSTANCE.setPushCallback(msgCallback);
        // If the system kills the service, it restarts it and redelivers the last intent.
        return START_REDELIVER_INTENT;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Passing `true` also removes the foreground notification.
        stopForeground(true);
        super.onDestroy();
    }
}
