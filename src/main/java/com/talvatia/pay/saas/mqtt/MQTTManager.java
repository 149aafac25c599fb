/*
 * Keeps one MQTT push connection for the device: changeMqttInfo resolves broker URL, credentials,
 * client id and topic, either from a stored JSON config whose deviceCredential is 3DES-decrypted
 * or from LMAppConfig defaults keyed by the device serial, and then schedules a reconnect.
 * Connecting, result reporting and retries run on a dedicated "mqttConnect" HandlerThread:
 * MSG_RECONNECT calls connect, every connect outcome goes through sendConnectMessage, which posts
 * MSG_CONNECT and subscribes on success, and subscribeMsg posts MSG_SUBCIBE. handleMessage reports
 * both results to the listener and EventBus and schedules another attempt five seconds later when
 * either failed. Incoming messages are decoded as UTF-8 and handed to the registered callback or,
 * without one, to MqttDefaultHandler.
 */
package com.talvatia.pay.saas.mqtt;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.elvishew.xlog.Logger;
import com.elvishew.xlog.XLog;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.http.utils.Des3PKCS7;
import com.talvatia.pay.saas.CustomApplicaiton;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.data.OnDataListener;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.manager.UserLoginManager;
import com.talvatia.pay.saas.message.MqttStatusMessage;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.utils.MmkvUtil;
import com.talvatia.pay.translate.I18nUtils;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttPersistenceException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.Arrays;

public class MQTTManager implements Handler.Callback {

    public static final boolean offlineMsg = false;

    private OnConnectListener onConnectListener;
    private String mqttUrl;//tcp
    private MqttAsyncClient client;

    public static final String CLIENT_PREFIX = "talvatia-scte-n@";
    public static final String TOPIC_PREFIX = "talvatia-scte@";
    private String clientId;
    private String topic;
    private String mqttUser;
    private String mqttPwd;
    /**
     * Token from the latest subscribe call; reset to null before each attempt and left null when
     * subscribing throws or there is no client, so handleMessage reads null as a failed
     * subscription.
     */
    IMqttToken mqttToken;
    public static final String TAG = "MQTTManager";

    private Logger Log = XLog.tag(TAG).build();


    private static MQTTManager mqttManager;
    public static final int STATUS_DISCONNECT = 0;
    public static final int STATUS_CONNECTING = 1;
    public static final int STATUS_SUBCIBEING = 2;
    public static final int STATUS_CONNECT = 3;
    /**
     * Set when connect starts an attempt and cleared by sendConnectMessage or subscribeMsg; while
     * it is true, further connect calls return at once.
     */
    private boolean waitConnect = false;
    private Handler mHandler;
    private static final int MSG_CONNECT = 1;
    private static final int MSG_SUBCIBE = 2;
    private static final int MSG_RECONNECT = 3;
    /**
     * Type from the most recently parsed config, empty when the defaults are in use.
     */
    private String urlMqttType = "";
    /**
     * Type that was current when the last connect succeeded; changeMqttInfo compares it with
     * urlMqttType to decide whether the live connection must be dropped.
     */
    private String connectUrlMqttType = "";
    private MessageHandlerCallBack callBack = null;


    /**
     * Does anything only when MQTT is enabled and the user is logged in: fills empty app fields in
     * LMAppConfig, fetches a key, and on success asks DataManager for the MQTT config and starts
     * notifications. Exceptions are printed and swallowed, so the instance is still created.
     */
    private MQTTManager() {
        try {
            if (LMAppConfig.MQTT_ENABLE && LoginCtrl.getInstance().isLogin()) {
                //登陆后再初始化MQTT
                if (!LMAppConfig.isZZSYProject()) {
                    LMAppConfig.appTypeParam = "Pos";
                }
                if (TextUtils.isEmpty(LMAppConfig.appSn)) {
                    LMAppConfig.appSn = AppInfoUtils.getAppSN();
                }
                if (TextUtils.isEmpty(LMAppConfig.appVersion)) {
                    LMAppConfig.appVersion = "4.5.0";
                }
                UserLoginManager.INSTANCE.getKeyNoCheck(false, new OnDataListener() {
                    @Override
                    public void callBack(HttpStatus status) {
                        if (status.success) {
                            DataManager.getInstance().mqttConfig(false, null);
                            CustomApplicaiton.applicaiton.startNotification();
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards, until release
     * clears the static reference.
     */
    public static MQTTManager getInstance() {
        if (mqttManager == null) {
            mqttManager = new MQTTManager();
            synchronized (Object.class) {
                if (mqttManager != null) {
                    return mqttManager;
                }
            }
            return null;
        }
        return mqttManager;
    }

    public void changeMqttInfo(String mqttType) {
        changeMqttInfo(mqttType, true);
    }

    /**
     * A non-empty mqttType is saved to MMKV under "MQTTManager" and used; an empty one reloads the
     * saved value. With doReconnt false only the fields are refreshed and nothing is scheduled.
     */
    public void changeMqttInfo(String mqttType, boolean doReconnt) {
        String mqttConfig;
        if (TextUtils.isEmpty(mqttType)) {
            mqttConfig = MmkvUtil.get("MQTTManager", null);
        } else {
            MmkvUtil.put("MQTTManager", mqttType);
            mqttConfig = mqttType;
        }
        // Cleared first so an empty config or a parse failure falls through to the defaults below.
        clientId = null;
        if (TextUtils.isEmpty(mqttConfig)) {
        } else {
            try {
                JSONObject jsonObject = new JSONObject(mqttConfig);
                urlMqttType = jsonObject.optString("mqttType");
                String deviceCredential = jsonObject.optString("deviceCredential");
                String decrypt = Des3PKCS7.decrypt(deviceCredential, "DES3_KEY_PLACEHOLDER");
                JSONObject jsonObject1 = new JSONObject(decrypt);
                mqttUrl = "tcp://" + jsonObject1.optString("host") + ":"
                        + jsonObject1.optString("port");
                mqttUser = jsonObject1.optString("userName");
                mqttPwd = jsonObject1.optString("passWord");
                clientId = jsonObject1.optString("clientId");
                topic = jsonObject1.optString("topicName");
            } catch (Exception e) {
                this.Log.e("mqtt信息解析发生异常", e);
                clientId = null;
            }
        }
        // Without both a client id and a URL from the config, the defaults from LMAppConfig are
        // used, with client id and topic made of the fixed prefixes plus the device serial, and
        // the type is cleared.
        if (!TextUtils.isEmpty(clientId) && !TextUtils.isEmpty(mqttUrl)) {

        } else {
            urlMqttType = "";
            String sn = LMAppConfig.appSn;
            mqttUrl = LMAppConfig.getMqttUrl();
            mqttUser = LMAppConfig.getMqttUser();
            mqttPwd = LMAppConfig.getMqttPwd();
            clientId = CLIENT_PREFIX + sn;
            topic = TOPIC_PREFIX + sn;
        }
        if (urlMqttType == null) {
            urlMqttType = "";
        }
        if (!doReconnt) {
            return;
        }
        boolean connected = isConnected();
        boolean update_mqttType = false;
        // A type only counts as changed once a successful connect has recorded connectUrlMqttType;
        // before that any new config just leads to a reconnect.
        if (!TextUtils.isEmpty(connectUrlMqttType) && !urlMqttType.equals(connectUrlMqttType)) {
            update_mqttType = true;
        }
        Log.i("【Mqtt信息发生改变】当前Mqtt是否已连接：" + connected + " mqttUrl：" + mqttUrl + " clientId：" + clientId
                + " 上次MqttType：" + connectUrlMqttType + " 最新MqttType：" + urlMqttType);

        //当前有连接，但是 MqttType变了
        if (update_mqttType && connected) {
            // The live connection on the old type is closed and the client discarded, so connect
            // builds a new one for the new settings.
            try {
                client.disconnect();
            } catch (MqttException e) {
                e.printStackTrace();
            }
            client = null;
        } else if (connected && !TextUtils.isEmpty(connectUrlMqttType) && !update_mqttType) {
            return;
        }
        // Every other case, including not yet connected, runs connect on the handler thread two
        // seconds later.
        getHandler().sendEmptyMessageDelayed(MSG_RECONNECT, 2000);
    }

    /**
     * Starts the "mqttConnect" thread on first use; disconnect quits its looper and nulls
     * mHandler, so a later call starts a fresh thread.
     */
    private Handler getHandler() {
        if (mHandler == null) {
            HandlerThread mqttConnect = new HandlerThread("mqttConnect");
            mqttConnect.start();
            mHandler = new Handler(mqttConnect.getLooper(), this);
        }
        return mHandler;
    }

    /**
     * Checks run in order: load settings if no client id, give up without id or URL, report
     * success if already connected, retry later without network, and skip if an attempt is already
     * pending.
     */
    public synchronized void connect() {
        if (TextUtils.isEmpty(clientId)) {
            changeMqttInfo(null, false);
        }
        if (TextUtils.isEmpty(clientId) || TextUtils.isEmpty(mqttUrl)) {
            return;
        }
        if (isConnected()) {
            Log.i("MQTT已经正常连接，不需再次连接");
            sendConnectMessage(true, I18nUtils.getString(R.string.lian_jie_fu_wu_qi_cheng_gong));
            return;
        }
        // Without network nothing is attempted now and waitConnect stays clear; a reconnect is
        // queued five seconds out instead.
        if (!CustomApplicaiton.applicaiton.isNetworkConnect()) {
            requestConnect();
            return;
        }
        if (waitConnect) {
            Log.i("已存在MQTT连接请求");
            return;
        }
        // Set before the asynchronous connect so calls arriving meanwhile return early; cleared
        // when success, failure or a lost connection reaches sendConnectMessage.
        waitConnect = true;
        Log.i("开始连接MQtt");
        String url = mqttUrl;
        try {
            Log.i("MQTT " + url + " clientId:" + clientId);
            // a client of another address, id or account (the config changed since) is built anew
            if (client == null || !url.equals(client.getServerURI()) || !clientId.equals(client.getClientId())
                    || !TextUtils.equals(mqttUser, options.getUserName()) || !Arrays.equals(mqttPwd.toCharArray(), options.getPassword())) {
                // MemoryPersistence keeps in-flight QoS state only in memory, so it does not
                // survive the process.
                client = new MqttAsyncClient(url, clientId, new MemoryPersistence());
                options = new MqttConnectOptions();
                //推送会话是持久的
                options.setCleanSession(false);
                //设置用户名和密码
                options.setUserName(mqttUser);
                options.setPassword(mqttPwd.toCharArray());
                //设置连接的超时时间
                options.setConnectionTimeout(5);
                //设置会话心跳时间
                options.setKeepAliveInterval(30);
                // The callback is attached only to a newly built client; a reused client keeps the
                // one it already has.
                client.setCallback(new PushCallback());//设置回调
            }

            // With MQTT disabled the client is built but not connected, and waitConnect stays set.
            if (LMAppConfig.MQTT_ENABLE) {
                client.connect(options, null, new IMqttActionListener() {

                    @Override
                    public void onSuccess(IMqttToken token) {
                        Log.i("connect 连接服务器成功，");
                        // Records the type in effect so later changeMqttInfo calls can detect a
                        // switch.
                        connectUrlMqttType = urlMqttType;
                        sendConnectMessage(true, I18nUtils.getString(R.string.lian_jie_fu_wu_qi_cheng_gong));
                    }

                    @Override
                    public void onFailure(IMqttToken token, Throwable error) {
                        Log.e("连接服务器失败，失败原因：" + error.toString());
                        sendConnectMessage(false, error.toString());
                    }

                });
            }
            Log.d("ClientId=" + client.getClientId());
        } catch (MqttException e) {
            Log.e("MqttManager connect +" + e);
            sendConnectMessage(false, e.getMessage());
        }
    }

    /**
     * Ignored when MQTT is disabled. Otherwise clears waitConnect, cancels a pending reconnect and
     * posts MSG_CONNECT, whose handler checks the real connection state and retries if it is down;
     * on success it also subscribes to the device topic.
     */
    private void sendConnectMessage(boolean success, String msg) {
        if (!LMAppConfig.MQTT_ENABLE) {
            return;
        }
        waitConnect = false;
        getHandler().removeMessages(MSG_RECONNECT);
        getHandler().sendEmptyMessage(MSG_CONNECT);
        if (success) {
            subscribeShop();
        }
    }

    public void subscribeShop() {
        subscribeMsg(topic, 1);
    }

    /**
     * The subscription is not awaited: a non-null token only means the request was issued.
     * MSG_SUBCIBE is posted at the end of every call, and a null token there triggers a reconnect.
     */
    public void subscribeMsg(String address, int qos) {
        mqttToken = null;
        if (client != null) {
            int[] qosAry = {qos};//qos为订阅的Qos等级
            String[] address_ = {address};
            String msg = I18nUtils.getString(R.string.ding_yue_xiao_xi_cheng_gong);
            boolean result = true;
            try {
                Log.i("订阅消息：" + address + "  qos=" + qos);
                mqttToken = client.subscribe(address_, qosAry);
            } catch (MqttException e) {
                Log.e("订阅失败：" + e.getMessage());
                e.printStackTrace();
                msg = e.getMessage();
                result = false;
            }
            Log.i("订阅结果:" + result + " 描述：" + msg);
        } else {
            Log.e("订阅结果:flase 描述：服务器未连接");
        }
        waitConnect = false;
        getHandler().sendEmptyMessage(MSG_SUBCIBE);
    }

    /**
     * Does nothing without a client; the payload is encoded with the platform default charset, and
     * errors are only printed.
     */
    public void publish(String topic, String msg, boolean isRetained, int qos) {
        try {
            if (client != null) {
                MqttMessage mqttMessage = new MqttMessage();
                mqttMessage.setQos(qos);
                mqttMessage.setRetained(isRetained);
                mqttMessage.setPayload(msg.getBytes());
                client.publish(topic, mqttMessage);
                Log.d("topic=" + topic + "--msg=" + msg + "--isRetained" +
                        "" + isRetained);
            }
        } catch (MqttPersistenceException e) {
            e.printStackTrace();
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建回掉函数实现类
     */
    public class PushCallback implements MqttCallback {

        @Override
        public void connectionLost(Throwable cause) {
            Log.d("connectionLost MQTT断开连接，原因： " + cause.getMessage());
            // Reported as a failed connect, so MSG_CONNECT sees the client disconnected and
            // schedules a reconnect five seconds later.
            sendConnectMessage(false, cause.getMessage());
            cause.printStackTrace();
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken deliveryToken) {
            //发布消息成功的回调
            Log.d("发布消息成功的回调" + deliveryToken.isComplete());
        }

        @Override
        public void messageArrived(String address, MqttMessage message) throws Exception {
            //收到消息之后
            String msg = new String(message.getPayload(), "UTF-8");
            Log.i("接收消息==" + msg);
            // A registered callback takes every message; otherwise the shared MqttDefaultHandler
            // handles it.
            if (callBack != null) {
                callBack.messageSuccess(address, msg);
            } else {
                MqttDefaultHandler mqttDefaultHandler = MqttDefaultHandler.getInstance();
                mqttDefaultHandler.messageSuccess(address, msg);
            }
        }


    }


    /**
     * Options that belong to the current client; connect compares their user and password with the
     * current settings to decide whether to rebuild the client.
     */
    private MqttConnectOptions options;


    /**
     * Replaces any pending reconnect with one five seconds out, so repeated calls do not stack
     * attempts.
     */
    public void requestConnect() {
        if (!isConnected() && LMAppConfig.MQTT_ENABLE) {
            getHandler().removeMessages(MSG_RECONNECT);
            getHandler().sendEmptyMessageDelayed(MSG_RECONNECT, 5 * 1000);
        }
    }

    /**
     * Stops MqttDefaultHandler, quits the connect thread, closes a connected client, then clears
     * the singleton so the next getInstance builds a new instance and reruns the login check in
     * the constructor.
     */
    public void disconnect() {
        MqttDefaultHandler.getInstance().exit();
        if (mHandler != null) {
            try {
                mHandler.removeCallbacks(null);
                mHandler.getLooper().quit();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mHandler = null;
        }
        if (client != null && client.isConnected()) {
            try {
                client.disconnect();
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
        release();
    }

    /**
     * 判断MQTT是否已连接
     */
    public boolean isConnected() {
        if (client != null) {
            return client.isConnected();
        }
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean networkConnect = CustomApplicaiton.applicaiton.isNetworkConnect();
        if (Log != null) {
            Log.d("handleMessage what=" + msg.what + " mqtt正在连接中=" + waitConnect + " mqtt已连接=" + isConnected() + " 网络畅通=" + networkConnect);
        }
        switch (msg.what) {
            case MSG_CONNECT:
                boolean connected = isConnected();
                if (onConnectListener != null) {
                    onConnectListener.onMqttConnect(connected, msg.obj.toString());
                }
                if (!connected) {
                    requestConnect();
                }
                break;
            case MSG_SUBCIBE:
                // Success here only means subscribe returned a token, not that the broker
                // acknowledged it.
                boolean result = mqttToken != null;
                if (onConnectListener != null) {
                    onConnectListener.onMqttSubscribe(result, msg.obj.toString());
                }
                // Broadcasts the subscription result on EventBus regardless of whether a listener
                // is set.
                EventBus.getDefault().post(new MqttStatusMessage(result));
                if (!result) {
                    requestConnect();
                }
                break;
            case MSG_RECONNECT:
                connect();
                break;
        }
        return false;
    }

    public String getConnectUrlMqttType() {
        return connectUrlMqttType;
    }

    public MessageHandlerCallBack getMessageHandlerCallBack() {
        if (callBack != null) {
            return callBack;
        } else {
            return null;
        }
    }

    public String getUrlMqttType() {
        return urlMqttType;
    }

    /**
     * Clears only the static reference; the client and the handler thread are left as they are.
     */
    public void release() {

        if (mqttManager != null) {
            mqttManager = null;
        }
    }

    public void setMessageHandlerCallBack(MessageHandlerCallBack callBack) {
        this.callBack = callBack;
    }
}
