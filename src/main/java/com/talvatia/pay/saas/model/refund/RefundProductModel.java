/*
 * Wraps one ordered product line for a refund and works out how much of its pay amount to return.
 * The refund quantity, count, starts at the full bought quantity and can be lowered with setCount;
 * caleTotalRefundGoodsAmt reads it together with the wrapped line's amounts.
 */
package com.talvatia.pay.saas.model.refund;

import com.talvatia.pay.saas.amount.AmtHelps;
import com.talvatia.pay.saas.jarmodel.OrderPayModel;
import com.talvatia.pay.saas.jarmodel.OrderProductModel;

public class RefundProductModel extends RefundBaseModel<OrderProductModel> {

    private OrderPayModel orderPayModel;
    private double count;// 需要退货的数量

    public RefundProductModel(OrderProductModel model) {
        super(model);
        this.count = model.getGoodsNumber();
    }

    public String getDetailPaySsn() {
        return model.getDetailPaySsn();
    }

    /**
     * 退款
     */
    public long caleTotalRefundGoodsAmt() {
        // A deposit line that was not reached through a discount refunds its prepackaged amount,
        // whatever count is.
        if (model.isPreAmt() && !model.isPreDiscountAmt()) { // 当定金，不是经过折扣的状态
            return model.getPrePackageedAmt();// 修正退款金额
        }
        long totalRefundAmt = model.getGoodsPayAmt();
        // Only a smaller count is prorated; an equal or larger count keeps the whole pay amount.
        // E.g. a pay amount of 1000 for 4 items with count 1 passes divide(1000, 4) and 1 on to
        // goodsTotalAmt.
        if (model.getGoodsNumber() > count) { // 部分退货，按单价计算
            double dPrice = AmtHelps.divide(model.getGoodsPayAmt(), model.getGoodsNumber());
            totalRefundAmt = AmtHelps.goodsTotalAmt(dPrice, count);// 修正退款金额
        }
        return totalRefundAmt;
    }


    public double getGoodsNumber() {
        return model.getGoodsNumber();
    }


    public double getCount() {
        return count;
    }

    public void setCount(double count) {
        this.count = count;
    }


    @Override
    public int getType() {
        return 1;
    }

    public boolean check = false;// 是否选中

    public OrderPayModel getOrderPayModel() {
        return orderPayModel;
    }

    public void setOrderPayModel(OrderPayModel orderPayModel) {
        this.orderPayModel = orderPayModel;
    }

    public RefundProductModel(OrderProductModel model, OrderPayModel orderPayModel) {
        super(model);
        this.orderPayModel = orderPayModel;
        this.count = model.getGoodsNumber();
    }

}
