/*
 * Plain holder for one deposit setting: dining duration, bill deposit amount in fen, and charge
 * type. Both numbers start at zero, and chargeType starts as an empty string rather than null.
 */
package com.talvatia.pay.saas.model;

public class DepositConfigModel {

    /**
     * 用餐时长
     */
    private long diningTime;
    /**
     * 账单定金金额（单位：分）
     */
    private long depositAmt;

    private String chargeType = "";


    public String getChargeType() {
        return chargeType;
    }

    public long getDepositAmt() {
        return depositAmt;
    }

    public long getDiningTime() {
        return diningTime;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public void setDepositAmt(long depositAmt) {
        this.depositAmt = depositAmt;
    }

    public void setDiningTime(long diningTime) {
        this.diningTime = diningTime;
    }
}
