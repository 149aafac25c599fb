/*
 * A summary row that pairs a cashier discount name with its total amount and use count.
 */
package com.talvatia.pay.saas.model;

public class GoodsDisStatisModel {
    private String cashierDiscountName;

    /**
     * A long, so amounts stay whole numbers and no decimal arithmetic happens here.
     */
    private long totalDisAmt;

    /**
     * Counts uses as a whole number and starts at 0.
     */
    private long totalDisNum;

    public String getCashierDiscountName() {
        return this.cashierDiscountName;
    }

    public long getTotalDisAmt() {
        return this.totalDisAmt;
    }

    public long getTotalDisNum() {
        return this.totalDisNum;
    }

    public void setCashierDiscountName(String cashierDiscountName) {
        this.cashierDiscountName = cashierDiscountName;
    }

    public void setTotalDisAmt(long totalDisAmt) {
        this.totalDisAmt = totalDisAmt;
    }

    public void setTotalDisNum(long totalDisNum) {
        this.totalDisNum = totalDisNum;
    }
}
