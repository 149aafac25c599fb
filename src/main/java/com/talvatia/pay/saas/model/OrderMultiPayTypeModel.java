/*
 * Stores one payment line of an order as an ObjectBox entity: the order number, the amount paid,
 * the pay type string and an update time. The no-argument constructor leaves the payment fields at
 * their defaults, while the three-argument one fills them.
 */
package com.talvatia.pay.saas.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class OrderMultiPayTypeModel extends DBBaseModel {

    @Id
    private long id;

    /**
     * 订单号
     */
    private long orderNo;

    /**
     * 支付金额
     */
    private long payAmt;
    /**
     * 支付方式
     */
    private String payType;

    /**
     * An instance created by either constructor starts with the current time in milliseconds.
     */
    private long updateTime = System.currentTimeMillis();

    public OrderMultiPayTypeModel() {
    }

    public OrderMultiPayTypeModel(long orderNo, long payAmt, String payType) {
        this.orderNo = orderNo;
        this.payAmt = payAmt;
        this.payType = payType;
    }

    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public long getPayAmt() {
        return payAmt;
    }

    public void setPayAmt(long payAmt) {
        this.payAmt = payAmt;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
