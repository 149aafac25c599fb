package com.talvatia.pay.saas.manager;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.baselibrary.util.EventBusHelp;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.data.OnDataListener;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.message.OrderStatusMessage;
import com.talvatia.pay.saas.params.OrderDetailParams;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Loads an order's discount data (the order queried with its discounts) in the background: after
 * login for the open tables, when a restored cart names a member but no discounts, and when the
 * server reports a change of the order's payments. The loaded order is stored and sent out as an
 * OrderStatusMessage, so the screens showing it refresh. One request per order at a time.
 */
public class OrderDisManager {

    private static final String TAG = "OrderDisManager";
    private static final OrderDisManager instance = new OrderDisManager();

    private final Set<Long> loading = new HashSet<>();

    public static OrderDisManager getInstance() {
        return instance;
    }

    private OrderDisManager() {
    }

    /** A server message that names the order (orderNo). */
    public void addWork(JSONObject json) {
        if (json == null) {
            return;
        }
        addWork(json.optLong("orderNo"), json.optString("termId"));
    }

    public void addWork(OrderModel orderModel) {
        addWork(orderModel, false);
    }

    /**
     * @param force load even when the order already holds its discount data
     */
    public void addWork(OrderModel orderModel, boolean force) {
        if (orderModel == null) {
            return;
        }
        if (!force && orderModel.getOrderDisData() != null) {
            return;
        }
        addWork(orderModel.getOrderNo(), String.valueOf(orderModel.getTableId()));
    }

    public void addWork(Long orderNo, String termId) {
        if (orderNo == null || orderNo < 1) {
            return;
        }
        synchronized (loading) {
            if (!loading.add(orderNo)) {
                return;
            }
        }
        XLog.i(TAG + " 加载订单优惠 orderNo=" + orderNo + " termId=" + termId);
        OrderDetailParams params = new OrderDetailParams();
        params.orderNo = String.valueOf(orderNo);
        params.queryOrderDis = true;
        params.save = true;
        DataManager.getInstance().getOrderInfo(params, new OnDataListener<OrderModel>() {
            @Override
            public void callBack(HttpStatus<OrderModel> status) {
                synchronized (loading) {
                    loading.remove(orderNo);
                }
                if (!status.success || status.obj == null) {
                    XLog.e(TAG + " 加载订单优惠失败 orderNo=" + orderNo + " " + status.msg);
                    return;
                }
                SqliteProductManager.getInstance().saveOrUpdateOrder(status.obj);
                EventBusHelp.post(new OrderStatusMessage(status.obj));
            }
        });
    }
}
