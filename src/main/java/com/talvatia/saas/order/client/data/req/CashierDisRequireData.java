/*
 * Carries cashier-side settings for a whole-order discount: a name and type, a price and an
 * amount, and lowest-price and time-limit switches, each with a plain getter and setter.
 */
package com.talvatia.saas.order.client.data.req;

/**
 * @Description 收银台优惠信息
 */
public class CashierDisRequireData {
    /**
     * disName and the string switches read null until set, while disPrice, disAmt and limitDis are
     * primitives that read 0.
     */
    private String disName;
    /**优惠类型**/
    private String fullOrderDisType;
    /**优惠价格**/
    private double disPrice;
    /**金额**/
    private long disAmt;
    /**最低优惠**/
    private String lowestDis;
    /**是否开启最低价**/
    private String lowestState;
    /**是否开启限时**/
    private String limitState;
    /**限时类型**/
    private long limitDis;

    public String getDisName() {
        return disName;
    }

    public void setDisName(String disName) {
        this.disName = disName;
    }

    public String getFullOrderDisType() {
        return fullOrderDisType;
    }

    public void setFullOrderDisType(String fullOrderDisType) {
        this.fullOrderDisType = fullOrderDisType;
    }

    public long getDisAmt() {
        return disAmt;
    }

    /**
     * disPrice is a double here but a BigDecimal in FullOrderDisRequireData and ScteDiscountInfo,
     * so copying between them needs an explicit conversion such as BigDecimal.valueOf.
     */
    public double getDisPrice() {
        return disPrice;
    }

    public void setDisPrice(double disPrice) {
        this.disPrice = disPrice;
    }

    public void setDisAmt(long disAmt) {
        this.disAmt = disAmt;
    }

    public String getLowestDis() {
        return lowestDis;
    }

    public void setLowestDis(String lowestDis) {
        this.lowestDis = lowestDis;
    }

    public String getLowestState() {
        return lowestState;
    }

    public void setLowestState(String lowestState) {
        this.lowestState = lowestState;
    }

    public String getLimitState() {
        return limitState;
    }

    public void setLimitState(String limitState) {
        this.limitState = limitState;
    }

    public long getLimitDis() {
        return limitDis;
    }

    public void setLimitDis(long limitDis) {
        this.limitDis = limitDis;
    }
}
