package com.talvatia.pay.saas.listener;

import com.talvatia.pay.saas.jarmodel.OrderModel;

/**
 * The order in the cashier changed, or is done with.
 */
public interface OnOrderChangeListener {
    void onOrderChange(OrderModel newOrderModel);

    void onOrderOver(OrderModel newOrderModel);
}
