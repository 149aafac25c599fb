package com.talvatia.pay.saas.message;

import com.talvatia.pay.baselibrary.Messaage.BaseMessage;
import com.talvatia.pay.saas.jarmodel.OrderModel;

/**
 * An order's new state from the server (what 9: new order data).
 */
public class OrderStatusMessage extends BaseMessage {

    public static final int WHAT = 9;

    public OrderModel model;

    public OrderStatusMessage(OrderModel model) {
        super(WHAT);
        this.model = model;
    }
}
