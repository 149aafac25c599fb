package com.talvatia.pay.saas.manager;

import android.text.TextUtils;

import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.data.OnDataListener;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.params.OrderDetailParams;

/**
 * Re-reads an order with its coupon discounts (减免) from the server: the order itself, or for
 * a child of several orders paid together (single false) the parent order they share. The
 * listener gets the order read (and closes the caller's loading dialog).
 */
public class OrderCouponDisWork {

    private final OrderModel order;
    private final boolean single;

    public OrderCouponDisWork(OrderModel order, boolean single) {
        this.order = order;
        this.single = single;
    }

    public void onWork(final OnDataListener listener) {
        OrderDetailParams params = new OrderDetailParams();
        params.orderNo = !single && !TextUtils.isEmpty(order.getParentOrderNo()) ? order.getParentOrderNo() : order.getOrderNoStr();
        params.queryOrderModel = order;
        params.queryOrderDis = true;
        DataManager.getInstance().getOrderInfo(params, new OnDataListener<OrderModel>() {
            @Override
            public void callBack(HttpStatus<OrderModel> status) {
                if (listener != null) {
                    listener.callBack(status);
                }
            }
        });
    }
}
