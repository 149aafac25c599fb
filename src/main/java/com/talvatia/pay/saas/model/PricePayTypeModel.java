package com.talvatia.pay.saas.model;

import com.talvatia.pay.saas.jarmodel.OrderPayModel;

/**
 * A payment row of an order's price breakdown (getType 5): the pay type's name and the payment,
 * whose paid and refunded amounts the ticket prints.
 */
public class PricePayTypeModel extends PriceModel {

    private final String name;
    private final OrderPayModel orderPayModel;

    public PricePayTypeModel(String name, OrderPayModel orderPayModel) {
        this.name = name;
        this.orderPayModel = orderPayModel;
    }

    @Override
    public int getType() {
        return 5;
    }

    public String getName() {
        return name;
    }

    public OrderPayModel getOrderPayModel() {
        return orderPayModel;
    }
}
