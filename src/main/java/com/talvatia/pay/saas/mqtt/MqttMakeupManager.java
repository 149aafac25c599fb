/*
 * Polls the server for MQTT messages waiting to be delivered and replays them, beside the live
 * connection. A private HandlerThread runs startMqttMakeup when MSG_MAKEUP_MQTT fires, and each
 * completed run schedules the next one sixty seconds later through sendWaitMsg. setEnableSync
 * starts or stops the cycle and exit drops queued runs. Fetched messages are filtered by shop
 * through MqttDefaultHandler; those with a target object go to it one by one, the rest go to
 * OrderManager as one list, and a differing mqttType in the response triggers a config refresh.
 */
package com.talvatia.pay.saas.mqtt;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.manager.OrderManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MqttMakeupManager {

    private static final String TAG = "MqttMakeupManager";
    private boolean enableSync;
    private Handler handler;
    private static MqttMakeupManager instance;
    /**
     * True while a run is in progress, so a run that fires meanwhile returns without doing
     * anything.
     */
    private boolean doTask = false;

    public synchronized static MqttMakeupManager getInstance() {
        if (instance == null) {
            instance = new MqttMakeupManager();
        }
        return instance;
    }

    private MqttMakeupManager() {
        HandlerThread mqttMakeup = new HandlerThread("mqttMakeup");
        mqttMakeup.start();
        handler = new Handler(mqttMakeup.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == MSG_MAKEUP_MQTT) {
                    startMqttMakeup();
                }
                return false;
            }
        });
    }

    private final static int MSG_MAKEUP_MQTT = 1;
    private final static long TIME_UPDATE_SPACE_WAIT_PAY = 60 * 1000;

    private synchronized void startMqttMakeup() {
        XLog.d("开始发起MQTT补偿请求   doTask ： " + doTask + "  enableSync ： " + enableSync);
        // Returning early here, or on the check below, schedules nothing further, so the polling
        // cycle stops until sendWaitMsg is called again.
        if (LMAppConfig.IS_PAD) {// PAD 暂不处理此类数据
            return;
        }

        if (!enableSync || doTask) return;
        doTask = true;
        handler.removeMessages(MSG_MAKEUP_MQTT);
        // Blocking request made on the mqttMakeup thread, so the cycle waits for the response.
        HttpStatus httpStatus1 = DataManager.getInstance().getMqttWaitList(false);

        if (httpStatus1.success) {
            List<String> mqttWaitList = (List<String>) httpStatus1.obj;
            List<JSONObject> objectList = new ArrayList<>();
            if (mqttWaitList != null && !mqttWaitList.isEmpty()) {
                for (String jsonObject : mqttWaitList) {
                    try {
                        JSONObject mqttJO = new JSONObject(jsonObject);
                        String toObject = mqttJO.optString("toObject");
                        String shopId = mqttJO.optString("shopId");
                        // Messages for a shop that MqttDefaultHandler intercepts are skipped
                        // entirely.
                        if (MqttDefaultHandler.getInstance().isInterceptMqtt(shopId)) {
                            XLog.i("   门店不同 拦截消息mqtt ");
                            continue;
                        }
                        // An empty or "00" toObject means no target: "01" goes straight to
                        // handleJSON, while "00" or "" is queued for OrderManager.
                        if (toObject.length() >= 1 && !"00".equals(toObject)) {//有对象的消息
                            MqttDefaultHandler.getInstance().handleJSON(mqttJO);
                        } else {
                            objectList.add(mqttJO);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Called with the queued list even when filtering left it empty.
                OrderManager.getInstance().handlerList(objectList);
            }
            JSONObject rspJsonObject = httpStatus1.rspJSONObject;
            handleResultData(rspJsonObject.optJSONObject("resultData"));
        } else {
            XLog.d("MQTT补偿请求失败： " + httpStatus1.msg);
        }

        // Cleared before rescheduling so the next tick can run.
        doTask = false;
        sendWaitMsg();
    }

    /**
     * A missing resultData is ignored; otherwise a mqttType differing from MQTTManager's current
     * one makes DataManager reload the MQTT config.
     */
    private void handleResultData(JSONObject resultData) {
        if (resultData == null) {
            return;
        }
        try {
            String newMqttType = resultData.optString("mqttType");
            String currMqttType = MQTTManager.getInstance().getUrlMqttType();
            if (!newMqttType.equals(currMqttType)) {
                DataManager.getInstance().mqttConfig(false, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any pending run with one sixty seconds out, so repeated calls keep a single
     * scheduled run.
     */
    public synchronized void sendWaitMsg() {
        handler.removeMessages(MSG_MAKEUP_MQTT);
        handler.sendEmptyMessageDelayed(MSG_MAKEUP_MQTT,
                TIME_UPDATE_SPACE_WAIT_PAY);
    }

    public void setEnableSync(boolean enableSync) {
        XLog.d("开始发起MQTT补偿请求   setEnableSync：  old enableSync   " + this.enableSync
                + "  enableSync ： " + enableSync);
        // Setting the same value again is ignored, so it does not restart the timer.
        if (this.enableSync == enableSync) {
            return;
        }
        this.enableSync = enableSync;
        if (enableSync) {
            sendWaitMsg();
        }
    }

    /**
     * Disabling sync before clearing the queue makes any run already in progress stop rescheduling
     * once it finishes.
     */
    public void exit() {
        enableSync = false;
        handler.removeCallbacksAndMessages(null);
    }
}
