/*
 * Serializable bean for the service timing of one order detail line: ids, begin and end times,
 * minute counts, service amount, discount and commission rates, fee flags and list strings. Every
 * method is a plain getter or setter, so nothing is derived or validated, and callers must keep
 * the figures consistent.
 */
package com.talvatia.pay.saas.model;

import java.io.Serializable;

/**
 * 服务计时模型
 */
public class OrderDetailServeModel implements Serializable{

    /**
     * Without a declared serialVersionUID, Java serialization derives one from the class
     * structure. Any added, removed or retyped field changes it, and objects serialized before the
     * change can no longer be read.
     */
    private long id;
    private String mchntCd;
    private long orderNo;
    private long detailNo;
    private long shopId;
    /**
     * Raw strings that are never parsed; serviceSlotList and pauseTmList are likewise stored
     * unparsed.
     */
    private String beginTime;
    private String endTime;
    private String serviceSlotList;
    private long ruleId;
    /**
     * Minute counts are int and default to 0; actualMins is not computed from totalMins and
     * pauseMins.
     */
    private int totalMins =0;
    private int pauseMins = 0;
    private int actualMins = 0;
    /**
     * Amounts are long and start at 0, alongside the double rates cashierDiscount and commission.
     * servePayAmt is not derived here from serviceAmt, discountAmt or commissionAmt.
     */
    private long serviceAmt = 0;
    private double cashierDiscount = 0;
    private long cashierDisAmt = 0;
    private double commission = 0;
    private long cappingFee = 0;
    private long commissionAmt = 0;
    private long discountAmt = 0;
    private long servePayAmt = 0;
    /**
     * A long, whereas the three isCollServiceFee flags below are Strings; neither kind is checked
     * against any set of values.
     */
    private long isServiceFee =0;
    /**
     * Null until set, as every String field in this class is.
     */
    private String isCollServiceFee;
    private String isCollServiceFeeOver;
    private String isCollServiceFeePause;
    private String serviceMemo;
    private String pauseTmList;

    public long getId() {
        return id;
    }

    public String getMchntCd() {
        return mchntCd;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public long getDetailNo() {
        return detailNo;
    }

    public long getShopId() {
        return shopId;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getServiceSlotList() {
        return serviceSlotList;
    }

    public long getRuleId() {
        return ruleId;
    }

    public int getTotalMins() {
        return totalMins;
    }

    public int getPauseMins() {
        return pauseMins;
    }

    public int getActualMins() {
        return actualMins;
    }

    public long getServiceAmt() {
        return serviceAmt;
    }

    public double getCashierDiscount() {
        return cashierDiscount;
    }

    public long getCashierDisAmt() {
        return cashierDisAmt;
    }

    public double getCommission() {
        return commission;
    }

    public long getCappingFee() {
        return cappingFee;
    }

    public long getCommissionAmt() {
        return commissionAmt;
    }

    public long getDiscountAmt() {
        return discountAmt;
    }

    public long getServePayAmt() {
        return servePayAmt;
    }

    public long getIsServiceFee() {
        return isServiceFee;
    }

    public String getIsCollServiceFee() {
        return isCollServiceFee;
    }

    public String getIsCollServiceFeeOver() {
        return isCollServiceFeeOver;
    }

    public String getIsCollServiceFeePause() {
        return isCollServiceFeePause;
    }

    public String getServiceMemo() {
        return serviceMemo;
    }

    public String getPauseTmList() {
        return pauseTmList;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMchntCd(String mchntCd) {
        this.mchntCd = mchntCd;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public void setDetailNo(long detailNo) {
        this.detailNo = detailNo;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setServiceSlotList(String serviceSlotList) {
        this.serviceSlotList = serviceSlotList;
    }

    public void setRuleId(long ruleId) {
        this.ruleId = ruleId;
    }

    public void setTotalMins(int totalMins) {
        this.totalMins = totalMins;
    }

    public void setPauseMins(int pauseMins) {
        this.pauseMins = pauseMins;
    }

    public void setActualMins(int actualMins) {
        this.actualMins = actualMins;
    }

    /**
     * Assigns only this field; servePayAmt and the other amounts keep their old values.
     */
    public void setServiceAmt(long serviceAmt) {
        this.serviceAmt = serviceAmt;
    }

    public void setCashierDiscount(double cashierDiscount) {
        this.cashierDiscount = cashierDiscount;
    }

    public void setCashierDisAmt(long cashierDisAmt) {
        this.cashierDisAmt = cashierDisAmt;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public void setCappingFee(long cappingFee) {
        this.cappingFee = cappingFee;
    }

    public void setCommissionAmt(long commissionAmt) {
        this.commissionAmt = commissionAmt;
    }

    public void setDiscountAmt(long discountAmt) {
        this.discountAmt = discountAmt;
    }

    public void setServePayAmt(long servePayAmt) {
        this.servePayAmt = servePayAmt;
    }

    /**
     * Accepts any long.
     */
    public void setIsServiceFee(long isServiceFee) {
        this.isServiceFee = isServiceFee;
    }

    public void setIsCollServiceFee(String isCollServiceFee) {
        this.isCollServiceFee = isCollServiceFee;
    }

    public void setIsCollServiceFeeOver(String isCollServiceFeeOver) {
        this.isCollServiceFeeOver = isCollServiceFeeOver;
    }

    public void setIsCollServiceFeePause(String isCollServiceFeePause) {
        this.isCollServiceFeePause = isCollServiceFeePause;
    }

    public void setServiceMemo(String serviceMemo) {
        this.serviceMemo = serviceMemo;
    }

    public void setPauseTmList(String pauseTmList) {
        this.pauseTmList = pauseTmList;
    }
}
