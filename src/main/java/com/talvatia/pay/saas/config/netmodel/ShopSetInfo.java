/*
 * Holds a group of settings as mutable fields with direct getters and setters and no checks or
 * side effects; unlike the other set records, it has no appSn, mchntCd or version of its own.
 * Several accessor names differ from the field names or from usual bean style, so code that
 * matches properties by method name sees different names than the fields declare.
 */
package com.talvatia.pay.saas.config.netmodel;

public class ShopSetInfo {
    /**
     * A long, so it can hold counts beyond the int range used by the other counts in this package.
     */
    private long labelPrintCount;

    /**
     * Nothing keeps mealCodeStart at or below mealCodeEnd; both read 0 until set.
     */
    private int mealCodeStart;
    private int mealCodeEnd;

    private String zeroWipingMethod;

    private int autoCallNum;

    private String autoOrder;

    private String thirdMtuanAutoOrder;
    private String thirdEleAutoOrder;

    private String autoComplete;

    private String cashierAutoComplete;

    private String orderRefundMark;

    public int getAutoCallNum() {
        return autoCallNum;
    }

    /**
     * Returns the String field as is; despite the is prefix, the result is text, not a boolean,
     * and may be null, and the same holds for isCashierAutoComplete.
     */
    public String isAutoComplete() {
        return autoComplete;
    }

    public String getAutoOrder() {
        return autoOrder;
    }

    /**
     * Reads the thirdMtuanAutoOrder field; with setAutoOrderMT, this accessor pair is named
     * AutoOrderMT rather than after the field.
     */
    public String getAutoOrderMT() {
        return thirdMtuanAutoOrder;
    }

    public long getLabelPrintCount() {
        return labelPrintCount;
    }

    public int getMealCodeEnd() {
        return mealCodeEnd;
    }

    public int getMealCodeStart() {
        return mealCodeStart;
    }

    public String getOrderRefundMark() {
        return orderRefundMark;
    }

    public String getThirdEleAutoOrder() {
        return thirdEleAutoOrder;
    }

    public String getZeroWipingMethod() {
        return zeroWipingMethod;
    }

    public String isCashierAutoComplete() {
        return cashierAutoComplete;
    }

    public void setAutoCallNum(int autoCallNum) {
        this.autoCallNum = autoCallNum;
    }

    public void setAutoComplete(String autoComplete) {
        this.autoComplete = autoComplete;
    }

    public void setAutoOrder(String autoOrder) {
        this.autoOrder = autoOrder;
    }

    public void setAutoOrderMT(String thirdMtuanAutoOrder) {
        this.thirdMtuanAutoOrder = thirdMtuanAutoOrder;
    }

    public void setCashierAutoComplete(String cashierAutoComplete) {
        this.cashierAutoComplete = cashierAutoComplete;
    }

    public void setLabelPrintCount(long labelPrintCount) {
        this.labelPrintCount = labelPrintCount;
    }

    public void setMealCodeEnd(int mealCodeEnd) {
        this.mealCodeEnd = mealCodeEnd;
    }

    public void setMealCodeStart(int mealCodeStart) {
        this.mealCodeStart = mealCodeStart;
    }

    public void setOrderRefundMark(String orderRefundMark) {
        this.orderRefundMark = orderRefundMark;
    }

    public void setThirdEleAutoOrder(String thirdEleAutoOrder) { this.thirdEleAutoOrder = thirdEleAutoOrder; }

    public void setZeroWipingMethod(String zeroWipingMethod) {
        this.zeroWipingMethod = zeroWipingMethod;
    }

}
