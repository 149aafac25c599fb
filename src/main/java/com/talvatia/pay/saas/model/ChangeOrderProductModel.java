package com.talvatia.pay.saas.model;

import com.talvatia.pay.saas.jarmodel.OrderProductModel;

/**
 * A goods line that changed on an order since the kitchen last printed it: type 1 added, type 2
 * cancelled or refunded.
 */
public class ChangeOrderProductModel extends BaseModel {

    public OrderProductModel model;
    public int type;

    public ChangeOrderProductModel(OrderProductModel model, int type) {
        this.model = model;
        this.type = type;
    }

    public boolean isDeleteProduct() {
        return type == 2;
    }
}
