/*
 * Holds one group-pay or coupon discount line. parseWithJSON fills the fields from a JSON object,
 * and the getters and setters expose them afterwards. Amounts and ids are longs, the count and
 * type are ints, and names and coupon codes are strings. Parsing overwrites each field, so calling
 * it on an existing instance replaces any earlier values.
 */
package com.talvatia.pay.saas.model;

import org.json.JSONObject;

public class GroupPayModel {
    private long actualReceipts;

    private String cashierCouponId; // 代金券编号

    private long cashierDiscountAmt;

    private long cashierDiscountId;

    private String cashierDiscountName;

    private int cashierDiscountNum;

    private int cashierDiscountType;

    private long faceValue;

    private String groupPayType;

    private String thirdCouponNo;

    /**
     * The initializer matches the default for a long, and parseWithJSON replaces it anyway.
     */
    private long couponNo =0;

    /**
     * Every one of the eleven fields is assigned here through the org.json opt* methods, which
     * never throw on a missing key. A missing numeric key yields 0 and a missing string key yields
     * "". A partial JSON object still parses, but it leaves zeros and empty strings that look like
     * real values.
     */
    public void parseWithJSON(JSONObject json) {
        // optLong also accepts a numeric string, so "123" and 123 both give 123. A non-numeric
        // value gives 0.
        this.couponNo = json.optLong("couponNo");
        this.cashierDiscountId = json.optLong("cashierDiscountId");
        this.cashierDiscountName = json.optString("cashierDiscountName");
        this.groupPayType = json.optString("groupPayType");
        this.thirdCouponNo = json.optString("thirdCouponNo");
        // optInt narrows a fractional JSON number, so 3.7 becomes 3.
        this.cashierDiscountNum = json.optInt("cashierDiscountNum");
        this.cashierDiscountAmt = json.optLong("cashierDiscountAmt");
        this.faceValue = json.optLong("faceValue");
        this.actualReceipts = json.optLong("actualReceipts");
        this.cashierCouponId = json.optString("cashierCouponId");
        // The type code is read as an int and not checked against any set of values here.
        this.cashierDiscountType = json.optInt("cashierDiscountType");
    }

    public long getActualReceipts() {
        return actualReceipts;
    }

    public String getCashierCouponId() {
        return cashierCouponId;
    }

    public long getCashierDiscountAmt() {
        return cashierDiscountAmt;
    }

    public long getCashierDiscountId() {
        return cashierDiscountId;
    }

    public String getCashierDiscountName() {
        return cashierDiscountName;
    }

    public int getCashierDiscountNum() {
        return cashierDiscountNum;
    }

    public int getCashierDiscountType() {
        return cashierDiscountType;
    }

    public long getCouponNo() {
        return couponNo;
    }

    public long getFaceValue() {
        return faceValue;
    }

    public String getGroupPayType() {
        return groupPayType;
    }

    public String getThirdCouponNo() {
        return thirdCouponNo;
    }

    public void setActualReceipts(long actualReceipts) {
        this.actualReceipts = actualReceipts;
    }

    public void setCashierCouponId(String cashierCouponId) {
        this.cashierCouponId = cashierCouponId;
    }

    public void setCashierDiscountAmt(long cashierDiscountAmt) {
        this.cashierDiscountAmt = cashierDiscountAmt;
    }

    public void setCashierDiscountId(long cashierDiscountId) {
        this.cashierDiscountId = cashierDiscountId;
    }

    public void setCashierDiscountName(String cashierDiscountName) {
        this.cashierDiscountName = cashierDiscountName;
    }

    public void setCashierDiscountNum(int cashierDiscountNum) {
        this.cashierDiscountNum = cashierDiscountNum;
    }

    public void setCashierDiscountType(int cashierDiscountType) {
        this.cashierDiscountType = cashierDiscountType;
    }

    public void setCouponNo(long couponNo) {
        this.couponNo = couponNo;
    }

    public void setFaceValue(long faceValue) {
        this.faceValue = faceValue;
    }

    public void setGroupPayType(String groupPayType) {
        this.groupPayType = groupPayType;
    }

    public void setThirdCouponNo(String thirdCouponNo) {
        this.thirdCouponNo = thirdCouponNo;
    }
}
