/*
 * Serializable bean carrying the timed charge of one order detail line: rule, begin and end times,
 * minute counts, amounts, discount and commission rates, and several list strings. It only stores
 * and returns values, and no field is computed from another, so callers must keep totals, minutes
 * and amounts consistent themselves. isDoingTime is the only method with logic; it maps the int
 * flag to a boolean.
 */
package com.talvatia.pay.saas.model;

import java.io.Serializable;

/**
 * 计时模型
 */
public class OrderDetailDurationModel implements Serializable{

    /**
     * Without a declared serialVersionUID, Java serialization derives one from the class
     * structure. Adding, removing or retyping any field here changes it and stops objects
     * serialized before the change from being read.
     */
    private long id;
    private String mchntCd;
    private long orderNo;
    private long detailNo;
    private long ruleId;
    private String ruleMemo;
    /**
     * Times are kept as raw strings. Nothing here parses or orders them, so an endTime earlier
     * than beginTime is accepted.
     */
    private String beginTime;
    private String endTime;
    private long shopId;
    private String detailType;
    /**
     * Held as an unparsed string, as overTimeList, pauseTmList and unTimeList are; this class
     * neither parses nor validates their content.
     */
    private String timeSlotList;
    private String dishCashierId;
    /**
     * Minute counts are int and amounts are long, all starting at 0. totalMins, pauseMins and
     * actualMins are independent fields, so setting one leaves the others unchanged.
     */
    private int totalMins  = 0;
    private int pauseMins = 0;
    private int actualMins = 0;
    private long timeAmt = 0L;
    private long totalAmt = 0L;
    /**
     * cashierDiscount and commission are double rates, unlike the long amounts such as
     * cashierDisAmt and commissionAmt. This class never combines a rate with an amount.
     */
    private double cashierDiscount = 0;
    private long cashierDisAmt = 0L;
    private double commission = 0;
    private long cappingFee = 0L;
    private int overMins = 0;
    private long overAmt = 0L;
    private long unTimeAmt = 0L;
    private int unTimeMins = 0;
    private int minChargeTime = 0;
    /**
     * An int flag rather than a boolean; isDoingTime() treats only 1 as true.
     */
    private int isDoingTime = 0;
    private long commissionAmt = 0L;
    private long discountAmt = 0L;
    private long durationPayAmt = 0L;
    /**
     * Reference-typed fields have no initializer and stay null until set, unlike the numeric
     * fields above.
     */
    private String status;
    private String ruleName;
    private String chargeType;
    /**
     * A String flag, unlike the int isDoingTime; nothing here checks which values it may hold.
     */
    private String isCashierDis;
    private String overMemo;
    private String durationConsumption;
    private String manualRenewal;
    private String overTimeList;
    private String pauseTmList;
    private String unTimeList;


    public int getActualMins() {
        return actualMins;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public long getCappingFee() {
        return cappingFee;
    }

    public long getCashierDisAmt() {
        return cashierDisAmt;
    }

    public double getCashierDiscount() {
        return cashierDiscount;
    }

    public String getChargeType() {
        return chargeType;
    }

    public double getCommission() {
        return commission;
    }

    public long getCommissionAmt() {
        return commissionAmt;
    }

    public long getDetailNo() {
        return detailNo;
    }

    public String getDetailType() {
        return detailType;
    }

    public long getDiscountAmt() {
        return discountAmt;
    }

    public String getDishCashierId() {
        return dishCashierId;
    }

    public String getDurationConsumption() {
        return durationConsumption;
    }

    public long getDurationPayAmt() {
        return durationPayAmt;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    public String getIsCashierDis() {
        return isCashierDis;
    }

    /**
     * Returns the raw int, so callers can see values other than 0 and 1, which isDoingTime() folds
     * into false.
     */
    public int getIsDoingTime() {
        return isDoingTime;
    }

    public String getManualRenewal() {
        return manualRenewal;
    }

    public String getMchntCd() {
        return mchntCd;
    }

    public int getMinChargeTime() {
        return minChargeTime;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public long getOverAmt() {
        return overAmt;
    }

    public String getOverMemo() {
        return overMemo;
    }

    public int getOverMins() {
        return overMins;
    }

    public String getOverTimeList() {
        return overTimeList;
    }

    public int getPauseMins() {
        return pauseMins;
    }

    public String getPauseTmList() {
        return pauseTmList;
    }

    public long getRuleId() {
        return ruleId;
    }

    public String getRuleMemo() {
        return ruleMemo;
    }

    public String getRuleName() {
        return ruleName;
    }

    public long getShopId() {
        return shopId;
    }

    public String getStatus() {
        return status;
    }

    public long getTimeAmt() {
        return timeAmt;
    }

    public String getTimeSlotList() {
        return timeSlotList;
    }

    public long getTotalAmt() {
        return totalAmt;
    }

    public int getTotalMins() {
        return totalMins;
    }

    public long getUnTimeAmt() {
        return unTimeAmt;
    }

    public String getUnTimeList() {
        return unTimeList;
    }

    public int getUnTimeMins() {
        return unTimeMins;
    }

    public boolean isDoingTime(){
        // Exactly 1 gives true; 0, 2 and -1 all give false.
        if(1 == isDoingTime){
            return true;
        }
        return false;
    }

    /**
     * Stored as given; totalMins and pauseMins are not consulted.
     */
    public void setActualMins(int actualMins) {
        this.actualMins = actualMins;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setCappingFee(long cappingFee) {
        this.cappingFee = cappingFee;
    }

    public void setCashierDisAmt(long cashierDisAmt) {
        this.cashierDisAmt = cashierDisAmt;
    }

    public void setCashierDiscount(double cashierDiscount) {
        this.cashierDiscount = cashierDiscount;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public void setCommissionAmt(long commissionAmt) {
        this.commissionAmt = commissionAmt;
    }

    public void setDetailNo(long detailNo) {
        this.detailNo = detailNo;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public void setDiscountAmt(long discountAmt) {
        this.discountAmt = discountAmt;
    }

    public void setDishCashierId(String dishCashierId) {
        this.dishCashierId = dishCashierId;
    }

    public void setDurationConsumption(String durationConsumption) {
        this.durationConsumption = durationConsumption;
    }

    public void setDurationPayAmt(long durationPayAmt) {
        this.durationPayAmt = durationPayAmt;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsCashierDis(String isCashierDis) {
        this.isCashierDis = isCashierDis;
    }

    /**
     * Accepts any int with no range check.
     */
    public void setIsDoingTime(int isDoingTime) {
        this.isDoingTime = isDoingTime;
    }

    public void setManualRenewal(String manualRenewal) {
        this.manualRenewal = manualRenewal;
    }

    public void setMchntCd(String mchntCd) {
        this.mchntCd = mchntCd;
    }

    public void setMinChargeTime(int minChargeTime) {
        this.minChargeTime = minChargeTime;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public void setOverAmt(long overAmt) {
        this.overAmt = overAmt;
    }

    public void setOverMemo(String overMemo) {
        this.overMemo = overMemo;
    }

    public void setOverMins(int overMins) {
        this.overMins = overMins;
    }

    public void setOverTimeList(String overTimeList) {
        this.overTimeList = overTimeList;
    }

    public void setPauseMins(int pauseMins) {
        this.pauseMins = pauseMins;
    }

    public void setPauseTmList(String pauseTmList) {
        this.pauseTmList = pauseTmList;
    }

    public void setRuleId(long ruleId) {
        this.ruleId = ruleId;
    }

    public void setRuleMemo(String ruleMemo) {
        this.ruleMemo = ruleMemo;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Plain assignment; totalAmt and durationPayAmt are not recalculated.
     */
    public void setTimeAmt(long timeAmt) {
        this.timeAmt = timeAmt;
    }

    public void setTimeSlotList(String timeSlotList) {
        this.timeSlotList = timeSlotList;
    }

    public void setTotalAmt(long totalAmt) {
        this.totalAmt = totalAmt;
    }

    public void setTotalMins(int totalMins) {
        this.totalMins = totalMins;
    }

    public void setUnTimeAmt(long unTimeAmt) {
        this.unTimeAmt = unTimeAmt;
    }

    public void setUnTimeList(String unTimeList) {
        this.unTimeList = unTimeList;
    }

    public void setUnTimeMins(int unTimeMins) {
        this.unTimeMins = unTimeMins;
    }
}
