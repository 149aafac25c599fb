/*
 * Carries one abnormal-payment order: shop and merchant, payment serial and time, the amounts due
 * and paid, the error type and its handling state, the order's goods and its related orders.
 * Besides plain accessors it derives two values: whether the error type marks an overpayment or an
 * underpayment, and the sum of the paid amount and the paid discount.
 */
package com.talvatia.pay.saas.model;

import com.talvatia.pay.saas.jarmodel.OrderModel;

import java.util.List;

public class ErrorOrderModel extends BaseModel {



    private long shopId;

    /**
     * 处理状态
     */
    private String dealState;

    /**
     * 支付tn号
     */
    private String paySsn;

    /**
     * 支付完成时间
     */
    private String payTm;

    /**
     * 实付金额
     */
    private long realPayAmt = 0;

    /**
     * Defaults to 0; getRealPayAndDisAmt adds it to realPayAmt.
     */
    private long realPayDisAmt = 0;

    /**
     * needPayAmt is a primitive long exposed as Long, so reading boxes it, and passing null to
     * setNeedPayAmt throws a NullPointerException while unboxing.
     */
    public Long getNeedPayAmt() {
        return needPayAmt;
    }

    public void setNeedPayAmt(Long needPayAmt) {
        this.needPayAmt = needPayAmt;
    }

    /**
     * 需支付金额
     */
    private long needPayAmt;

    /**
     * Boxed the same way as needPayAmt: the field defaults to 0, and setRealPayAmt(null) throws a
     * NullPointerException.
     */
    public Long getRealPayAmt() {
        return realPayAmt;
    }

    public void setRealPayAmt(Long realPayAmt) {
        this.realPayAmt = realPayAmt;
    }

    /**
     * True only when errorType is exactly "01"; the constant comes first, so a null errorType
     * gives false rather than an exception.
     */
    public boolean isOrderTypeIsMorePay() {
        return "01".equals(errorType);
    }

    /**
     * True only for "03"; any other code, such as "02" or null, makes both this and
     * isOrderTypeIsMorePay false.
     */
    public boolean isLessPayAmtOrderType() {
        return "03".equals(errorType);
    }

    private String erroId;

    private String orderDate;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 修改时间
     */
    private String updateTime;

    private String orderNo;

    /**
     * 错误类型 01 多付 03 少付
     */
    private String errorType;

    /**
     * 商户号
     */
    private String mchntCd;

    /**
     * 付款异常的商品信息
     */
    private OrderModel orderInfo;

    private String remark;

    /**
     * Related orders, null until set; the list is stored and returned by reference.
     */
    private List<ErrorRelateOrderModel> orderRelateList;

    /**
     * 重复支付时的支付tn号
     */
    private String repeatPaySsn;

    public long getRealPayDisAmt() {
        return realPayDisAmt;
    }

    /**
     * Adds the paid amount and the paid discount, e.g. realPayAmt 900 and realPayDisAmt 100 give
     * 1000; a sum above Long.MAX_VALUE wraps around to a negative number.
     */
    public long getRealPayAndDisAmt() {
        return realPayAmt + realPayDisAmt;
    }


    public String getCreateTime() {
        return createTime;
    }

    public String getDealState() {
        return dealState;
    }

    public String getErroId() {
        return erroId;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getMchntCd() {
        return mchntCd;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public OrderModel getOrderInfo() {
        return orderInfo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public List<ErrorRelateOrderModel> getOrderRelateList() {
        return orderRelateList;
    }

    public String getPaySsn() {
        return paySsn;
    }

    public String getPayTm() {
        return payTm;
    }

    public String getRemark() {
        return remark;
    }

    public String getRepeatPaySsn() {
        return repeatPaySsn;
    }

    public long getShopId() {
        return shopId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDealState(String dealState) {
        this.dealState = dealState;
    }

    public void setErroId(String erroId) {
        this.erroId = erroId;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public void setMchntCd(String mchntCd) {
        this.mchntCd = mchntCd;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderInfo(OrderModel orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderRelateList(List<ErrorRelateOrderModel> orderRelateList) {
        this.orderRelateList = orderRelateList;
    }

    public void setPaySsn(String paySsn) {
        this.paySsn = paySsn;
    }

    public void setPayTm(String payTm) {
        this.payTm = payTm;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRepeatPaySsn(String repeatPaySsn) {
        this.repeatPaySsn = repeatPaySsn;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
