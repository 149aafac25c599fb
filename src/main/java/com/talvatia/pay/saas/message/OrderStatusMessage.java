package com.talvatia.pay.saas.message;

import com.talvatia.pay.baselibrary.Messaage.BaseMessage;
import com.talvatia.pay.saas.jarmodel.OrderModel;

/**
 * The server's new state of an order (what 9).
 */
public class OrderStatusMessage extends BaseMessage {
    public OrderModel model;

    public OrderStatusMessage(OrderModel model) {
        super(9);
        this.model = model;
    }
}
