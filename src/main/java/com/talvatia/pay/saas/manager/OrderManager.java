package com.talvatia.pay.saas.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.saas.jarmodel.OrderModel;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Order messages pushed by the server (MQTT): each updates the stored order, and the screen
 * that listens to that order number gets it. Orders this device finished itself are noted with
 * their state, so their echoes are not handled twice; the print choices the order was created
 * with are kept by action id for the ticket tasks.
 */
public class OrderManager {

    private static final String TAG = "OrderManager";
    /** Order state of a finished (paid) order. */
    private static final String STATE_DONE = "05";

    /** The screen showing an order hears of its changes. */
    public interface OnOrderListener {
        void onOrder(OrderModel orderModel);
    }

    private static volatile OrderManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Order number to the state this device left it in. */
    private final Map<String, String> localOrderMap = new ConcurrentHashMap<>();
    private final Map<String, Boolean> printTicketMap = new ConcurrentHashMap<>();
    private final Map<String, Boolean> printInvoiceMap = new ConcurrentHashMap<>();

    private boolean enableSync;
    private String listenerOrderId;
    private OnOrderListener onOrderListener;

    public static OrderManager getInstance() {
        if (instance == null) {
            synchronized (OrderManager.class) {
                if (instance == null) {
                    instance = new OrderManager();
                }
            }
        }
        return instance;
    }

    /** Order messages are handled only while logged in. */
    public void setEnableSync(boolean enableSync) {
        this.enableSync = enableSync;
        if (!enableSync) {
            localOrderMap.clear();
            removeListener();
        }
    }

    public void setListenerOrderId(String listenerOrderId) {
        this.listenerOrderId = listenerOrderId;
    }

    public void setOnOrderListener(OnOrderListener onOrderListener) {
        this.onOrderListener = onOrderListener;
    }

    public void removeListener() {
        onOrderListener = null;
        listenerOrderId = null;
    }

    /** This device paid the order. */
    public void insertOrderNo(String orderNo) {
        insertOrderNo(orderNo, "", STATE_DONE);
    }

    /** This device left the order in the given state (e.g. "01" part paid, "05" done). */
    public void insertOrderNo(String orderNo, String actionId, String orderState) {
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        localOrderMap.put(orderNo, orderState == null ? "" : orderState);
    }

    /** A payment of this device was confirmed for the order. */
    public void insertOrderNoSuccess(String orderNo) {
        insertOrderNo(orderNo, "", STATE_DONE);
    }

    /** Whether the cashier chose to print the settle ticket for the order of this action. */
    public boolean isPrintTicket(String actionId) {
        Boolean print = actionId == null ? null : printTicketMap.get(actionId);
        return print == null || print;
    }

    /** Whether the cashier chose to print an invoice for the order of this action. */
    public boolean isPrintInvoice(String actionId) {
        Boolean print = actionId == null ? null : printInvoiceMap.get(actionId);
        return print != null && print;
    }

    public void handlerList(List<JSONObject> list) {
        if (list == null) {
            return;
        }
        for (JSONObject json : list) {
            handler(json);
        }
    }

    /** One order message: the order as the server now has it. */
    public void handler(JSONObject json) {
        if (!enableSync || json == null) {
            return;
        }
        String orderNo = json.optString("orderNo");
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        String actionId = json.optString("actionId");
        if (!TextUtils.isEmpty(actionId)) {
            if (json.has("isPrintTicket")) {
                printTicketMap.put(actionId, json.optBoolean("isPrintTicket", true));
            }
            if (json.has("isPrintInvoice")) {
                printInvoiceMap.put(actionId, json.optBoolean("isPrintInvoice", false));
            }
        }
        String orderState = json.optString("orderState");
        String localState = localOrderMap.get(orderNo);
        if (localState != null && localState.equals(orderState) && !orderNo.equals(listenerOrderId)) {
            XLog.i(TAG + " 本机已处理的订单 orderNo=" + orderNo + " state=" + orderState);
            return;
        }
        // the order's fields from the message, its lines and prices from the same json
        OrderModel orderModel = com.talvatia.pay.baselibrary.util.ObjectJsonMapper.parseJsonObject(json.toString(), OrderModel.class);
        if (orderModel == null) {
            return;
        }
        orderModel.setJson(json.toString());
        SqliteProductManager.getInstance().saveOrUpdateOrder(orderModel);

        OnOrderListener listener = onOrderListener;
        if (listener != null && orderNo.equals(listenerOrderId)) {
            mainHandler.post(() -> listener.onOrder(orderModel));
        }
    }
}
