/*
 * Takes MQTT push messages as JSON text, parses them, applies the message's work time zone, drops
 * stale ones and dispatches on the "toObject" type code. The handlers update the local SQLite
 * cache, post EventBus messages, speak voice prompts or ask DataManager to reload data from the
 * server. One shared instance is reached through getInstance. messageSuccess feeds
 * handleJSON(String), which feeds handleJSON(JSONObject). Many handlers end with
 * mqttUpdateSuccess, which reports the message's mqttId back through DataManager. The main-looper
 * handler and the stringSet list form a small queue for online voice playback, used by playVoice
 * and emptied by exit.
 */
package com.talvatia.pay.saas.mqtt;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.baselibrary.Messaage.BaseMessage;
import com.talvatia.pay.baselibrary.TimeZoneUtils;
import com.talvatia.pay.baselibrary.util.EventBusHelp;
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.cache.FyStorage;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.data.OnDataListener;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.manager.DeskStateManager;
import com.talvatia.pay.saas.manager.NetPrintStatusManager;
import com.talvatia.pay.saas.manager.OrderDisManager;
import com.talvatia.pay.saas.manager.OrderManager;
import com.talvatia.pay.saas.manager.PingIpManager;
import com.talvatia.pay.saas.manager.ProductSyncManager;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.message.FixProductOrderMessage;
import com.talvatia.pay.saas.message.ModelMessage;
import com.talvatia.pay.saas.message.NoticeMessage;
import com.talvatia.pay.saas.message.ProductCountMessage;
import com.talvatia.pay.saas.model.DeskInfoModel;
import com.talvatia.pay.saas.model.KDSNoticeModel;
import com.talvatia.pay.saas.model.NotifyDeskModel;
import com.talvatia.pay.saas.model.UserModel;
import com.talvatia.pay.saas.print.TemplateUtils;
import com.talvatia.pay.saas.utils.DateFormatCacher;
import com.talvatia.pay.saas.utils.DateUtil;
import com.talvatia.pay.saas.utils.MmkvUtil;
import com.talvatia.pay.saas.utils.NotificationUtils;
import com.talvatia.pay.saas.voice.PlayVoice;
import com.talvatia.pay.saas.voice.VoiceSpeaker;
import com.talvatia.pay.translate.I18nUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 默认handle
public class MqttDefaultHandler implements MessageHandlerCallBack {
    /**
     * Name of the field that handleJSON(JSONObject) reads and switches on.
     */
    public final static String KEY_TYPE = "toObject";// 指向类型
    /**
     * Key that orderHandler reads and passes to isInterceptMqtt.
     */
    public final static String KEY_SHOD_ID = "shopId";// 门店
    /**
     * 10 * 60 * 1000 = 600000 ms; handleJSON compares a message's age against this limit.
     */
    private static final long MQTT_TIME_OUT = 10 * 60 * 1000;    // mqtt有效期10分钟

    private static final String TAG = "MqttDefaultHandler";
    /**
     * Created eagerly when the class loads, so its handler is bound to the main looper no matter
     * which thread first calls getInstance.
     */
    private static MqttDefaultHandler instance = new MqttDefaultHandler();
    /**
     * 下单打印
     **/
    public static final String MQTT_MSG_TYPE_ORDER = "00";
    /**
     * 重新打印
     **/
    public static final String MQTT_MSG_TYPE_PRINT = "01";
    /**
     * 收款成功
     **/
    public static final String MQTT_MSG_TYPE_TPAY = "02";


    /**
     * 商品数量
     **/
    public static final String MQTT_MSG_TYPE_PRODUCT_COUNT = "03";
    /**
     * Routed to stockNotifyList, which hands the "list" array to DataManager.
     */
    public static final String MQTT_MSG_TYPE_STOCK_PRODUCT = "04";

    /**
     * 餐桌变更
     **/
    public static final String MQTT_MSG_TYPE_DESK_CHANGE = "05";

    /**
     * 商品同步
     **/
    public static final String MQTT_MSG_TYPE_SYNC_PRODUCT = "06";

    /**
     * 同步打印配置
     **/
    public static final String MQTT_MSG_TYPE_SYNC_PRINT_LIST = "07";

    /**
     * 手机消息
     **/
    public static final String MQTT_MSG_TYPE_PHONE_MSG = "08";
    /**
     * 对应手机动作  清除数据 ; 启动ping
     **/
    public static final String MQTT_MSG_TYPE_ACTION = "09";
    /**
     * 新增预定
     **/
    public static final String MQTT_MSG_TYPE_DESK_RESERVE = "10";
    /**
     * app消息收发
     **/
    public static final String MQTT_MSG_TYPE_NOTIFY = "11";
    /**
     * 订单多重支付
     **/
    public static final String MQTT_MSG_TYPE_ORDER_MULTI_PAY = "17";

    /**
     * Routed to handle20Mqtt, then reported with mqttUpdateSuccess.
     */
    public static final String MQTT_MSG_VIP_UPDATE = "20";
    // 更新相关信息
    public static final String MQTT_MSG_UPDATE_INFO = "21";
    // 播放收款语音金额
    public static final String MQTT_MSG_PALY_AMT_VIOCE = "22";

    /**
     * 新订阅桌号
     **/
    public static final String MQTT_MSG_TYPE_NEW_SUP_DESK = "13";

    /**
     * 厨打数据推送到DCB
     **/
    public static final String MQTT_MSG_TYPE_KDS_TO_DCB_MSG = "14";


    /**
     * 预定列表
     **/
    public static final String MQTT_MSG_TYPE_RESERVE_LIST = "15";
    /**
     * 客户呼叫
     **/
    public static final String MQTT_MSG_TYPE_CUSTOMER_CALL = "16";

    /**
     * Has no case of its own in handleJSON, so it falls to the default branch and reaches
     * orderHandler; it is also listed in noticeMsgLis.
     */
    public static final String MQTT_MSG_SENSITIVE_OPERATE = "25";
    //N-Mqtt模版变更
    public static final String MQTT_MSG_TEMPLATE_UPDATE = "32";

    //N-Mqtt品牌设置变更
    public static final String MQTT_MSG_SETTING_UPDATE = "33";
    // 转台通知
    public static final String MQTT_MSG_TURNOVER = "26";
    //N-Mqtt授权同意
    public static final String MQTT_MSG_SENSITIVE_AUDIT = "29";
    //N-Mqtt接单推送
    public static final String MQTT_MSG_SUPPLY_PUSH = "30";
    //N-Mqtt系统公告推送
    public static final String MQTT_MSG_SYSTEM_NOTICE = "31";
    /**
     * N-Mqtt接管
     */
    public static final String MQTT_MSG_TAKE_OVER = "28";
    // 寄存收到寄存
    public static final String MQTT_MSG_SEND_TO_CASHIER = "39";

    /**
     * N-库存变化告警
     */
    public static final String MQTT_MSG_STOCK_WARM = "24";
    /**
     * Routed to shopChangeData, which only acts on optionType "01" and "02".
     */
    public static final String MQTT_MSG_SHOP_CHANGE_DATA = "37"; // 门店属性数据变化
    /**
     * Has no case of its own in handleJSON, so it falls to the default branch like an order
     * message.
     */
    public static final String MQTT_MSG_EXPIRATION_DATE = "36"; // 过期商品

    // 通知类消息类型
    public static List<String> noticeMsgLis = Arrays.asList(new String[]{"24", "26", "25", "15", "30", "31"});


    /**
     * Queue of amounts waiting to be spoken online; the handler plays the head element, and the
     * playVoice callbacks remove each entry once it is finished.
     */
    List<String> stringSet = new ArrayList<>();

    /**
     * After each message is dispatched, the handler plays the first queued amount. What 0 is the
     * only message code that the code here schedules or removes.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            // The normal dispatch runs first, so any posted callback executes before the queue is
            // checked.
            super.dispatchMessage(msg);
            if (stringSet.size() > 0) {
                try {
                    // Any exception from playback is logged here, so a bad entry cannot crash the
                    // main looper.
                    playVoice(stringSet.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                    XLog.i(" 播放在线语音异常 ： " + e.getMessage());
                }
            }
        }
    };


    /**
     * Always returns the same eagerly built instance.
     */
    public static MqttDefaultHandler getInstance() {
        return instance;
    }

    /**
     * The topic is ignored; routing depends only on the body's "toObject" code.
     */
    @Override
    public void messageSuccess(String topic, String message) {
        handleJSON(message);
    }


    /**
     * If the text is not valid JSON, jsonObject stays null, the failure is only logged, and the
     * message is dropped without being reported.
     */
    public void handleJSON(String message) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            Log.d(TAG, "mqtt 数据解析失败");
            return;
        }
        // 依据每个mqtt消息的 workTimeZone 设置时区
        TimeZoneUtils.workTimeZoneByJson(jsonObject, null, null, false);
        // The time zone is set before dispatch, so handlers that format or compare dates use the
        // zone carried in this message.
        handleJSON(jsonObject);
    }

    /**
     * 返回 true 表示拦截非当前登录门店的mqtt消息
     *
     * @param shopId 消息所属门店
     * @return 是否拦截
     */
    public boolean isInterceptMqtt(String shopId) {
        // A message without a shop id is never intercepted.
        if (TextUtils.isEmpty(shopId)) return false;
        // The shop check applies only when isPosProjectForMoblie is true; every other build
        // returns false.
        if (LMAppConfig.isPosProjectForMoblie()) {
            UserModel model = LoginCtrl.getInstance().getUserModel();
            if (model == null) {
                XLog.i(" 没有登录！！  ");
                // On a mobile POS with no logged-in user, every message that carries a shop id is
                // intercepted.
                return true;
            }
            if (!TextUtils.equals(shopId, model.getShopId())) {
                XLog.i(" 拦截推送  登录门店/选择的门店ID  :    " + model.getShopId() + "  shopId：" + shopId);
                return true;
            }
        }
        return false;
    }

    /**
     * The entry point for parsed messages: it drops stale ones, picks the default type, then
     * dispatches on the type code.
     */
    public void handleJSON(JSONObject json) {
        String toObject = json.optString("toObject");
        long mqttSendTime = json.optLong("mqttSendTime", 0); // 消息发送的服务器时间
        // Example: a message sent at T and handled at T + 660000 ms is 60000 ms past the limit and
        // is dropped. A missing mqttSendTime reads as 0, so such a message never expires.
        if (mqttSendTime > 0 && System.currentTimeMillis() - mqttSendTime > MQTT_TIME_OUT) {
            // 有效期10分钟，超过10分钟的消息舍弃
            XLog.d("mqtt消息超时，过滤该消息：" + json);
            return;
        }
        // A message without a type code is treated as "00" and reaches orderHandler through the
        // default branch.
        if (toObject.isEmpty()) toObject = MQTT_MSG_TYPE_ORDER;
        // The default label sits in the middle of the switch, but Java tries every case label
        // first, so "28", "32", "33" and "37" still reach their own cases.
        switch (toObject) {
            case MQTT_MSG_VIP_UPDATE:
                handle20Mqtt(json);
                mqttUpdateSuccess(json);
                break;
            case MQTT_MSG_UPDATE_INFO:
                EventBus.getDefault().post(new BaseMessage(52));
                break;
            case MQTT_MSG_TYPE_NEW_SUP_DESK:// 新桌
                // Like the checks below, this one needs a logged-in user with a shop id; otherwise
                // the message is only logged and is never reported.
                if (LoginCtrl.getInstance().getUserModel() == null || TextUtils.isEmpty(LoginCtrl.getInstance().getUserModel().getShopId())) {
                    XLog.i(" mqtt 信息缺失 可能登陆的 老板账号 ！！！！  ");
                } else {
                    subNewDesk(json);
                }
                break;
            case MQTT_MSG_TYPE_RESERVE_LIST:
            case MQTT_MSG_TYPE_DESK_RESERVE:// 预定
                // Both reservation codes trigger a reload of today's reservations; neither is
                // reported with mqttUpdateSuccess.
                DataManager.getInstance().getTodayReserveList(null);
                break;
            case MQTT_MSG_TYPE_CUSTOMER_CALL:// 客户呼叫
                if (LoginCtrl.getInstance().getUserModel() == null || TextUtils.isEmpty(LoginCtrl.getInstance().getUserModel().getShopId())) {
                    XLog.i(" mqtt 信息缺失 可能登陆的 老板账号 ！！！！  ");
                } else {
                    customerCall(json);
                }
                break;
            case MQTT_MSG_TYPE_NOTIFY:
                if (LoginCtrl.getInstance().getUserModel() == null || TextUtils.isEmpty(LoginCtrl.getInstance().getUserModel().getShopId())) {
                    XLog.i(" mqtt 信息缺失 可能登陆的 老板账号 ！！！！  ");
                } else {
                    msgNotify(json);
                }
                break;
            case MQTT_MSG_TYPE_SYNC_PRODUCT: // 商品同步
                if (LoginCtrl.getInstance().getUserModel() == null || TextUtils.isEmpty(LoginCtrl.getInstance().getUserModel().getShopId())) {
                    XLog.i(" mqtt 信息缺失 可能登陆的 老板账号 ！！！！  ");
                } else {
                    startSyncProduct(json);
                }
                break;
            case MQTT_MSG_TYPE_SYNC_PRINT_LIST:// 同步打印方案
                if (LoginCtrl.getInstance().getUserModel() == null || TextUtils.isEmpty(LoginCtrl.getInstance().getUserModel().getShopId())) {
                    XLog.i(" mqtt 信息缺失 可能登陆的 老板账号 ！！！！  ");
                } else {
                    startSyncPrintList(json);
                }
                break;
            case MQTT_MSG_TYPE_ACTION:// 动作
                doAction(json);
                break;
            case MQTT_MSG_TYPE_DESK_CHANGE:// 桌台更新信息
                if (LoginCtrl.getInstance().getUserModel() == null || TextUtils.isEmpty(LoginCtrl.getInstance().getUserModel().getShopId())) {
                    XLog.i(" mqtt 信息缺失 可能登陆的 老板账号 ！！！！  ");
                } else {
                    deskChange(json);
                }
                break;
            case MQTT_MSG_TYPE_STOCK_PRODUCT:// 缺货的商品通知
                if (LoginCtrl.getInstance().getUserModel() == null || TextUtils.isEmpty(LoginCtrl.getInstance().getUserModel().getShopId())) {
                    XLog.i(" mqtt 信息缺失 可能登陆的 老板账号 ！！！！  ");
                } else {
                    stockNotifyList(json);
                }
                break;
            case MQTT_MSG_TYPE_PRODUCT_COUNT: // 商品数量变化
                if (LoginCtrl.getInstance().getUserModel() == null || TextUtils.isEmpty(LoginCtrl.getInstance().getUserModel().getShopId())) {
                    XLog.i(" mqtt 信息缺失 可能登陆的 老板账号 ！！！！  ");
                } else {
                    updateProductCount(false, json);
                }
                break;
            // "01" and "02" are consumed without any action and without a report.
            case MQTT_MSG_TYPE_PRINT:
            case MQTT_MSG_TYPE_TPAY:  //收款成功
                break;
            case MQTT_MSG_TYPE_ORDER_MULTI_PAY:
                OrderDisManager.getInstance().addWork(json);
                mqttUpdateSuccess(json);
                break;
            case MQTT_MSG_PALY_AMT_VIOCE://支付成功语音
                // "22" comes in two shapes. With payAmt and payTime it is spoken as an amount;
                // with only a list it updates sale limits, because updateProductCount is called
                // with stocking true.
                if (json.has("payAmt") && json.has("payTime")) {
                    playAmtVoice(json);
                    break;
                }
                if (json.has("list")) {
                    updateProductCount(true, json);
                }
                break;
            case MQTT_MSG_TYPE_KDS_TO_DCB_MSG:
                handleKDSToDcbMsg(json);
                break;
            // Catches "00" and every code without its own case, for example "25", "26" and "36".
            default:
                if (LoginCtrl.getInstance().getUserModel() == null || TextUtils.isEmpty(LoginCtrl.getInstance().getUserModel().getShopId())) {
                    XLog.i(" mqtt 信息缺失 可能登陆的 老板账号 ！！！！  ");
                } else {
                    orderHandler(toObject, json);
                }
                break;
            case MQTT_MSG_TAKE_OVER:// 主动切换成另一个pos的子账号登录, 当前登录的子账号对应的pos需要被挤掉退出
                // Event 69 tells the UI that this account has been taken over by another POS.
                EventBusHelp.post(new BaseMessage(69));
                break;
            case MQTT_MSG_TEMPLATE_UPDATE:
                updateTemplateId(json);
                break;
            case MQTT_MSG_SETTING_UPDATE:// 品牌设置变更
                settingUpdate(json);
                break;
            case MQTT_MSG_SHOP_CHANGE_DATA:// 聚合门店更新数据
                shopChangeData(json);
                break;
        }
    }

    /**
     * 同步
     *
     * @param json
     */
    private void handle20Mqtt(JSONObject json) {
        // An empty orderNo does nothing. Otherwise the order is looked up in SQLite and handed to
        // OrderDisManager with the flag set to true.
        String orderNo = json.optString("orderNo");
        if (!TextUtils.isEmpty(orderNo)) {
            OrderModel orderModel = SqliteProductManager.getInstance().findSimpleOrder(orderNo);
            OrderDisManager.getInstance().addWork(orderModel, true);
        }
    }


    private void updateTemplateId(JSONObject json) {
        // Each of the four fields reads as "" when absent, and all are passed to TemplateUtils
        // unchanged.
        String isEnableTemplate = json.optString("isEnableTemplate");
        String templateId = json.optString("templateId");  // 标识id
        String templateType = json.optString("templateType");  // 模版类型
        String delStatus = json.optString("delStatus");  // 状态为1时为删除
        TemplateUtils.mqttRefreshTemplate(templateId, templateType, delStatus, isEnableTemplate);
    }

    private void handleKDSToDcbMsg(JSONObject json) {
        try {
            // The "text" field is itself a JSON string, so it is parsed a second time.
            if (json.has("text")) {
                String content = json.optString("text");
                XLog.i("  handleKDSToDcbMsg  content : " + content);
                JSONObject jsonObject = new JSONObject(content);
                // An isNotice value of false cancels the shown notification. getBoolean throws if
                // the value is not a boolean, and the catch below absorbs that.
                if (jsonObject.has("isNotice") && !jsonObject.getBoolean("isNotice")) {
                    NotificationUtils.cancelNotification();
                }
                if (jsonObject.has("kdsNoticeModels")) {
                    JSONArray jsonArray = jsonObject.optJSONArray("kdsNoticeModels");
                    // A non-empty array is saved with each model marked for desk display. An empty
                    // or null array clears all stored KDS notices. If the key is absent, the store
                    // is left unchanged.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        List<KDSNoticeModel> saveList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            KDSNoticeModel model = ObjectJsonMapper.parseJsonObject(jsonObject1.toString(), KDSNoticeModel.class);
                            if (null != model) {
                                // 标记为在桌台显示
                                model.setShowInDesk(true);
                                saveList.add(model);
                            }
                        }
                        SqliteProductManager.getInstance().saveOrUpdateKDSMsg(saveList);
                    } else {
                        SqliteProductManager.getInstance().clearKDSNotice();
                    }
                }
            }
            // Event 70 is posted even without a "text" field. It is skipped only when an exception
            // occurs earlier, for example when the inner JSON is invalid.
            EventBus.getDefault().post(new BaseMessage(70));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放金额收款 语音
     *
     * @param json
     */

    private void playAmtVoice(JSONObject json) {
        if (json.has("payAmt") && json.has("payTime")) {
            // When order voice is turned off, the pending online-voice queue is also emptied and
            // the scheduled playback is cancelled.
            if (!SSAppConfig.getLocalConfig().isOrderVoicePlay()) {
                stringSet.clear();
                handler.removeMessages(0);
                return;
            }
            // A missing payAmt reads as 0, which the check below skips.
            long amt = json.optLong("payAmt", 0);
            String date = json.optString("payTime");
            if (TextUtils.isEmpty(date)) {
                return;
            }
            // payTime must start with today's date from DateUtil.getCurrentDate2, so a payment
            // from a previous day is ignored even inside the ten-minute window, for example just
            // after midnight.
            if (!date.startsWith(DateUtil.getCurrentDate2())) { // 过滤 过期请求
                return;
            }
            if (amt != 0) {
                UserModel model = LoginCtrl.getInstance().getUserModel();
                // Only users who are not real cashiers hear the amount; with no logged-in user
                // nothing is spoken.
                if (model != null && !model.isRealCashierRole()) {
                    VoiceSpeaker.getInstance().speakNotifyAmt(amt);
                }
            }
        }
    }

    /**
     * synchronized keeps calls from the handler and other callers from running this method at the
     * same time. It returns early without playing when order voice is disabled.
     */
    public synchronized void playVoice(String amt) {
        if (!SSAppConfig.getLocalConfig().isOrderVoicePlay()) {
            stringSet.clear();
            handler.removeMessages(0);
            return;
        }
        // Both outcomes do the same work: they remove the amount, cancel any pending trigger and,
        // if more remain, schedule the next one 3000 ms later. A failed playback therefore never
        // stalls the queue.
        PlayVoice.INSTANCE.playOnlineVoice(amt, new PlayVoice.IActionListener() {
            @Override
            public void onError(String msg) {
                // remove(Object) drops only the first entry equal to amt, so duplicate amounts are
                // each played once.
                stringSet.remove(amt);
                handler.removeMessages(0);
                if (!stringSet.isEmpty()) {
                    handler.sendEmptyMessageDelayed(0, 3000);
                }
            }

            @Override
            public void onSuccess() {
                stringSet.remove(amt);
                handler.removeMessages(0);
                if (!stringSet.isEmpty()) {
                    handler.sendEmptyMessageDelayed(0, 3000);
                }
            }
        });

    }

    private void orderHandler(String msgType, JSONObject json) {
        // Interception limits only the "00" order handling. Event 85 and mqttUpdateSuccess below
        // still run for every message routed here, including intercepted ones and other type
        // codes.
        if (!isInterceptMqtt(json.optString(KEY_SHOD_ID)) && MQTT_MSG_TYPE_ORDER.equals(msgType)) {
            handleHairdressingServiceState(json); //美发 做服务状态变化通知
            OrderManager.getInstance().handler(json);
        }
        if (LMAppConfig.isZZTQProject()) {
            EventBusHelp.post(new BaseMessage(85));
        }
        mqttUpdateSuccess(json);
    }

    private void handleHairdressingServiceState(JSONObject json) {
        // Both orderSt and mealCode must be present; mealCode is passed as the order number.
        if (!json.has("orderSt")) {
            return;
        }
        String orderSt = json.optString("orderSt");
        String orderNo = json.optString("mealCode", "");
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        EventBus.getDefault().post(new FixProductOrderMessage(orderNo, orderSt));
    }

    private void updateProductCount(boolean stocking, JSONObject json) {
        // The map is keyed by goodsId, so if the list repeats a product, the last entry wins.
        Map<Long, Double> countMap = new HashMap<>();
        JSONArray array = json.optJSONArray("list");
        if (array == null || array.length() < 0) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            // With stocking true the sale limit is read, otherwise the current count; optDouble
            // returns NaN when the key is missing.
            double stockCount = stocking ? object.optDouble("saleCopiesLimit") : object.optDouble("goodsCount");
            countMap.put(object.optLong("goodsId"), stockCount);
        }
        // goodsId and counts are parallel lists in the map's key order. Example: list
        // [{goodsId:7,goodsCount:3},{goodsId:7,goodsCount:5}] gives goodsId [7] and counts [5.0].
        List<Long> goodsId = new ArrayList<>(countMap.keySet());
        List<Double> counts = new ArrayList<>(goodsId.size());
        for (long gId : goodsId) {
            counts.add(countMap.get(gId));
        }
        if (stocking) {
            // Limit updates take the map; count updates take the two parallel lists.
            SqliteProductManager.getInstance().updateProductLimitCount(goodsId, countMap);
        } else {
            SqliteProductManager.getInstance().updateProductCount(goodsId, counts);
        }
        // Listeners receive the same parallel lists and the stocking flag, so they can tell limits
        // from counts.
        EventBusHelp.post(new ProductCountMessage(stocking, goodsId, counts));
        mqttUpdateSuccess(json);
    }

    /**
     * If DataManager throws, the exception is swallowed and the message is not reported.
     */
    private void stockNotifyList(JSONObject json) {
        try {
            JSONArray array = json.optJSONArray("list");
            DataManager.getInstance().mqttStockOrders(array);
            mqttUpdateSuccess(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deskChange(JSONObject json) {
        // A tableTalvatiaId of "0" refreshes every desk. Any other id updates the matching local
        // desk; an unknown id skips that update, but the ZZTQ bound-table check below still runs.
        String talvatiaId = json.optString("tableTalvatiaId");
        if (!"0".equals(talvatiaId)) {
            String tableState = json.optString("tableState");
            DeskInfoModel tm = SqliteProductManager.getInstance().findDeskInfo(talvatiaId);
            if (tm != null) {
                tm.setTableState(tableState);
                // State "00" empties the desk: its details are reset, the open time is cleared and
                // the seat count drops to 0. ZZTQ builds also save the desk and post event 89 at
                // this point.
                if ("00".equals(tableState)) {
                    // 桌台明细清空
                    tm.reset();
                    tm.setOpenTm("");
                    tm.setCurSeatNum(0L);
                    if (LMAppConfig.isZZTQProject()) {
                        SqliteProductManager.getInstance().saveOrUpdateDeskInfo(tm);
                        EventBusHelp.post(new BaseMessage(89));
                    }
                } else {
                    // State "01" marks a fresh opening. It clears the order number and amount,
                    // unlocks the order and stamps the open time with the current time.
                    if ("01".equals(tableState)) {
                        tm.setOrderNo(0L);
                        tm.setOrderAmt(0L);
                        tm.setIsOrderLocked("0");
                        tm.setOpenTm(DateFormatCacher.getYYYY_MM_dd_HHmmss().format(new Date()));
                    }
                    // The guest count is applied only for states other than "00", and only when
                    // the message carries it.
                    if (json.has("guestsCount")) {
                        tm.setCurSeatNum(json.optLong("guestsCount"));
                    }
                }
                SqliteProductManager.getInstance().saveOrUpdateDeskInfo(tm);
                // Event 23 carries the updated desk model to listeners.
                EventBus.getDefault().post(new ModelMessage<>(23, tm));
            }
            if (LMAppConfig.isZZTQProject()) {
                // The bound table is stored in MMKV as JSON under TQ_BIND_TABLE; an empty value
                // skips the check.
                String bindValue = MmkvUtil.get("TQ_BIND_TABLE", "");
                if (!bindValue.isEmpty()) {
                    DeskInfoModel bindModel = ObjectJsonMapper.parseJsonObject(bindValue, DeskInfoModel.class);
                    if (bindModel != null) {
                        // The bound desk's termId is compared with the message's tableTalvatiaId.
                        if (talvatiaId.equals(bindModel.getTermId())) {
                            // A change to the bound table posts both event 85 and event 91.
                            EventBusHelp.post(new BaseMessage(85));
                            EventBusHelp.post(new BaseMessage(91));
                        }
                    }
                }
            }
        } else {
            // 0 代表所有桌台
            DeskStateManager.getInstance().refreshAllDesk(false);
        }
        mqttUpdateSuccess(json);
    }

    // 新订阅桌号
    private void subNewDesk(JSONObject json) {
        String talvatiaId = json.optString("termId");
        // Only new desks are added: the id must be non-empty, not "0" and not already stored.
        // Existing desks are never overwritten by this message.
        if (!TextUtils.isEmpty(talvatiaId) && !"0".equals(talvatiaId)
                && SqliteProductManager.getInstance().findDeskInfo(talvatiaId) == null) {
            // The whole message body is parsed as the desk model, then reset so that no live order
            // state is copied in.
            DeskInfoModel tm = ObjectJsonMapper.parseJsonObject(json.toString(), DeskInfoModel.class);
            tm.reset();
            SqliteProductManager.getInstance().saveOrUpdateDeskInfo(tm);
        }
        // The message is reported even when the desk was skipped.
        mqttUpdateSuccess(json);
    }

    private void msgNotify(JSONObject json) {
        NoticeMessage message = new NoticeMessage();
        String temp;
        try {
            // noticeMsg is URL-decoded as UTF-8. If decoding fails, no event is posted; this
            // handler never calls mqttUpdateSuccess on any path.
            temp = URLDecoder.decode(json.optString("noticeMsg"), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return;// 解析失败 不发通知
        }
        message.setNoticeMsg(temp);
        message.setNoticeType(json.optString("noticeType"));
        message.setNoticeId(json.optLong("noticeId"));
        EventBusHelp.post(message);
    }


    private void startSyncProduct(JSONObject json) {
        // The product sync starts immediately, and the message is reported without waiting for the
        // sync to finish.
        ProductSyncManager.getInstance().nowUpdateProduct();
        mqttUpdateSuccess(json);
    }

    private void startSyncPrintList(JSONObject json) {
        // The report is sent only inside the callback, and only when loading succeeds. A failed
        // load neither reports the message nor starts the printer status check.
        DataManager.getInstance().loadNetPrintAndPdTypes(new OnDataListener() {
            @Override
            public void callBack(HttpStatus msg) {
                if (msg.success) {
                    NetPrintStatusManager.getInstance().startCheck(1);
                    mqttUpdateSuccess(json);
                }
            }
        });
    }

    public void mqttUpdateSuccess(JSONObject jsonObject) {
        // A missing mqttId is sent as "", because optString returns "" for absent keys.
        DataManager.getInstance().mqttUpdateMsgState(jsonObject.optString("mqttId"), null);
    }

    private void doAction(JSONObject json) {
        // A missing actionType reads as -1, which does nothing, but the message is still reported
        // at the end.
        int action = json.optInt("actionType", -1);
        switch (action) {
            default:
            case -1:
                break;
            case 1:
                // A start request is ignored while a ping is already running, and a stop request
                // is ignored when none is running. A missing pingDuration is passed as 0.
                if (json.optBoolean("startPing")) {
                    if (PingIpManager.getInstance().isRuning()) {
                        return;
                    }
                    long pingTime = json.optLong("pingDuration", 0);
                    String pingIp = json.optString("pingHost");
                    if (TextUtils.isEmpty(pingIp)) {
                        // When no host is sent, the host last stored in MMKV is used, or the
                        // built-in default if none is stored.
                        pingIp = MmkvUtil.get("pingHost", "203.0.113.10");  // 为空时 ping 设置的ip, 默认固定ip
                    }
                    PingIpManager.getInstance().startPing(pingIp, pingTime);
                } else {
                    if (!PingIpManager.getInstance().isRuning()) {
                        return;
                    }
                    PingIpManager.getInstance().stopPing(true);
                }
                break;
            case 2:// 日志上传
                DataManager.getInstance().appLogUpload(null);
                break;
            case 3:// 远程注销
                // The remote logout runs 1000 ms later on ActivityManager's handler. The report
                // below is sent right away, before the data is cleared and the app exits.
                ActivityManager.getInstance().getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("", "远程注销退出");
                        // Product, desk, other and print data are cleared before the login flag
                        // drops and the app exits.
                        ProductSyncManager.getInstance().clearData();
                        SqliteProductManager.getInstance().clearDeskData();
                        SqliteProductManager.getInstance().clearOtherData();
                        SqliteProductManager.getInstance().clearPrintData();
                        LoginCtrl.getInstance().setLogin(false);
                        ActivityManager.getInstance().exitApp();
                    }
                }, 1000);
                break;
            case 4:// 请求统计上传
                DataManager.getInstance().appHttpStatisticalUpload(null);
                break;
        }
        mqttUpdateSuccess(json);
    }


    private void customerCall(JSONObject json) {
        // ZZTQ builds ignore customer calls. No path of this handler reports the message.
        if (LMAppConfig.isZZTQProject()) {// 自在天琞不需要
            return;
        }
        String talvatiaId = json.optString("tableTalvatiaId");
        String tableName = json.optString("tableName");
        String noticeType = json.optString("contentType");
        if (TextUtils.isEmpty(talvatiaId)) {
            return;
        }
        String temp = "";
        // Only contentType "01" produces prompt text. Any other type returns below without
        // notifying the desk or speaking.
        if ("01".equals(noticeType)) {
            temp = String.format(I18nUtils.getString(R.string.zhuo_tai_msnhu_jiao_fu_wu_dqing_li_ji_chu_li_i), tableName);
        }
        if (TextUtils.isEmpty(temp)) {
            return;
        }
        NotifyDeskModel model = new NotifyDeskModel();
        model.setTableTalvatiaId(talvatiaId);
        model.setTableName(tableName);
        model.setContentType(noticeType);
        model.setMqttSendTime(json.optLong("mqttSendTime"));
        // The desk is flagged first, then the formatted prompt with the table name is spoken.
        DeskStateManager.getInstance().applyDeskNotify(model);
        VoiceSpeaker.getInstance().speakCustomerCall(temp);
    }

    // 配置修改调整
    private void settingUpdate(JSONObject json) {
        XLog.d("设置更新", json);
        // Without a "data" object the message is ignored.
        if (!json.has("data")) return;
        JSONObject data;
        try {
            data = json.getJSONObject("data");
            // If any of these five account-level keys is present, the app runs the same delayed
            // data wipe and exit as a remote logout, and the rest of data is not applied.
            if (data.has("saasRoleId") || data.has("roleType") || data.has("groupId")
                    || data.has("mftId") || data.has("goodsTypeId")) { // 角色等账号级配置变化，需退出重新登录
                ActivityManager.getInstance().getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("", "账号级配置改动退出");
                        ProductSyncManager.getInstance().clearData();
                        SqliteProductManager.getInstance().clearDeskData();
                        SqliteProductManager.getInstance().clearOtherData();
                        SqliteProductManager.getInstance().clearPrintData();
                        LoginCtrl.getInstance().setLogin(false);
                        ActivityManager.getInstance().exitApp();
                    }
                }, 1000);
                return;
            }

            UserModel userModel = LoginCtrl.getInstance().getUserModel();
            // With no logged-in user, the settings have nowhere to go and are dropped.
            if (userModel == null) return;
            //设置更新
            userModel.setMchntName(data.optString("mchntName", userModel.getMchntName())); // 商户名称
            userModel.setMerLogo(data.optString("merLogo", userModel.getMerLogo())); // 商户LOGO
            userModel.setUpdateGoodsStock(data.optString("updateGoodsStock", userModel.getUpdateGoodsStock())); // 是否开启同步更新商品库存
            userModel.setMemberMobileFuzzy(data.optString("isMemberMobileFuzzy", userModel.isMemberMobileFuzzy())); // 是否开启用户手机号脱敏
            userModel.setRefundAudit(data.optString("isRefundAudit", userModel.isRefundAudit())); // 是否开启退货审核
            userModel.setIsBarCodeUnique(data.optString("isBarCodeUnique", userModel.getIsBarCodeUnique())); // 货品条码是否开启唯一性校验
            userModel.setIsOpenBatch(data.optString("isOpenBatch", userModel.getIsOpenBatch())); // 是否批次管理
            userModel.setBusiModel(data.optString("busiModel", userModel.getBusiModel())); // 商户业务模式主体
            userModel.setOnlyExportMainSpec(data.optString("onlyExportMainSpec", userModel.getOnlyExportMainSpec())); // 订货单只导出默认规格
            // When present, whiteListTypes replaces the whole list rather than merging with it.
            if (data.has("whiteListTypes")) {
                JSONArray array = data.getJSONArray("whiteListTypes");
                ArrayList<String> whiteSet = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    whiteSet.add(array.optString(i));
                }
                userModel.setWhiteListTypes(whiteSet);
            }
            userModel.setMchntCd(data.optString("mchntCd", userModel.getMchntCd()));// 商户号
            userModel.setAlipaySecCategory(data.optString("alipaySecCategory", userModel.getAlipaySecCategory())); //alipaySecCategory    特许经营类目

            // 清除门店信息缓存
            FyStorage.INSTANCE.deleteCache("save_store_info");
        } catch (JSONException e) {
            // If "data" is not a JSON object, the JSONException leaves this method as an unchecked
            // exception that reaches the caller of handleJSON.
            throw new RuntimeException(e);
        }
    }

    // 门店数据变更 走mqtt
    private void shopChangeData(JSONObject json) {
        // Nothing happens until a shop has been selected, which means LMAppConfig.shopId is
        // non-empty.
        if (TextUtils.isEmpty(LMAppConfig.shopId)) {
            // 未选择门店
            return;
        }

        String type = json.optString("optionType");
        if (TextUtils.isEmpty(type)) return;

        // Only "01" (staff list) and "02" (group coupons) trigger a reload; other types are
        // ignored, and none is reported.
        switch (type) {
            case "01":// 员工变更
                DataManager.getInstance().shopMechanicList(false, "01", null);
                break;
            case "02": // 优惠券
                DataManager.getInstance().shopGroupCouponData(false, null);
                break;
        }
    }

    public void exit() {
        // Empties the voice queue and drops every pending message and callback on the handler, so
        // no queued amount plays after exit.
        stringSet.clear();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
