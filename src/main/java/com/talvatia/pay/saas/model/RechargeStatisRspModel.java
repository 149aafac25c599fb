/*
 * Holds one row of recharge statistics for a pay type: display name, type code, total amount,
 * count and a rate, with plain getters and setters and no calculation.
 */
package com.talvatia.pay.saas.model;

public class RechargeStatisRspModel {
    private String payName;
    private String payType;
    private long totalAmt;
    private long totalCount;
    /**
     * Stored as a float while the amount and count are long; nothing in this class derives it from
     * them.
     */
    private float totalRate;

    public String getPayName() {
        return payName;
    }

    public String getPayType() {
        return payType;
    }

    public long getTotalAmt() {
        return totalAmt;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public float getTotalRate() {
        return totalRate;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setTotalAmt(long totalAmt) {
        this.totalAmt = totalAmt;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalRate(float totalRate) {
        this.totalRate = totalRate;
    }
}
