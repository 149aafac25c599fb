package com.talvatia.pay.saas.params.vip;

import com.talvatia.pay.saas.jarmodel.OrderModel;

/**
 * Asks the server the points a member gets for a paid order.
 */
public class CountPointParams {
    public String orderNo;
    public String openId;
    /** fen */
    public long payAmt;

    public static CountPointParams getInstance(OrderModel orderModel) {
        CountPointParams params = new CountPointParams();
        params.orderNo = orderModel.getOrderNoStr();
        params.openId = orderModel.getOpenid();
        params.payAmt = orderModel.getPayAmt();
        return params;
    }
}
