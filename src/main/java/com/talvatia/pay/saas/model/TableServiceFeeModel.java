/*
 * Plain mutable holder for one table service-fee record: duration minutes, billing start time,
 * rule id, shop and merchant identifiers and a version number. It has no persistence annotations
 * or logic, and each getter returns exactly what its setter stored.
 */
package com.talvatia.pay.saas.model;

public class TableServiceFeeModel {

    private long detailNo;

    /**
     * The duration fields are boxed Integers, so they start as null and can stay null to mean "not
     * set", while the long fields start at 0.
     */
    private Integer paidDurationMinutes;
    private Integer estimatedConsumptionDurationMinutes;
    /**
     * Kept as a raw string; nothing in this class parses or checks its format.
     */
    private String startBillingTime;

    private long id;

    public long getDetailNo() {
        return detailNo;
    }

    public Integer getPaidDurationMinutes() {
        return paidDurationMinutes;
    }

    public Integer getEstimatedConsumptionDurationMinutes() {
        return estimatedConsumptionDurationMinutes;
    }

    public String getStartBillingTime() {
        return startBillingTime;
    }

    public long getId() {
        return id;
    }

    public void setDetailNo(long detailNo) {
        this.detailNo = detailNo;
    }

    public void setPaidDurationMinutes(Integer paidDurationMinutes) {
        this.paidDurationMinutes = paidDurationMinutes;
    }

    public void setEstimatedConsumptionDurationMinutes(Integer estimatedConsumptionDurationMinutes) {
        this.estimatedConsumptionDurationMinutes = estimatedConsumptionDurationMinutes;
    }

    public void setStartBillingTime(String startBillingTime) {
        this.startBillingTime = startBillingTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Also a boxed Integer, so it is null until set.
     */
    private Integer pendingPaymentDurationMinutes;

    public Integer getPendingPaymentDurationMinutes() {
        return pendingPaymentDurationMinutes;
    }

    public void setPendingPaymentDurationMinutes(Integer pendingPaymentDurationMinutes) {
        this.pendingPaymentDurationMinutes = pendingPaymentDurationMinutes;
    }

    private long orderNo;

    public long getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    private Integer ruleId;

    public Integer getRuleId() {
        return ruleId;
    }

    public void setRuleId(Integer ruleId) {
        this.ruleId = ruleId;
    }

    private long shopId;

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    /**
     * A primitive long that starts at 0 and is only changed through setVersion.
     */
    private long version;

    private String mchntCd;

    public long getVersion() {
        return version;
    }

    public String getMchntCd() {
        return mchntCd;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public void setMchntCd(String mchntCd) {
        this.mchntCd = mchntCd;
    }
}
