/*
 * Carries the outcome of a group-buy discount check. It holds a code and description, long amounts
 * for the order's paid total, the paid part from goods outside group-buy, the highest allowed
 * discount and the group-buy amount, and a flag for whether the discount is exceeded. It is a
 * serializable bean with no logic of its own.
 */
package com.talvatia.saas.order.client.groupon;

import java.io.Serializable;

public class CheckGrouponDisResp implements Serializable {

    private String code;
    private String desc;
    // 订单实付
    private long orderPayAmt;
    // 不支持拼团的商品实付
    private long fixedPriceAmt;
    // 最高可优惠金额
    private long maxDisAmt;

    // 拼团金额
    private long grouponAmt;

    // 是否超过优惠
    private boolean overDis;

    public CheckGrouponDisResp() {
    }

    /**
     * Only the flag is set here; every amount stays at zero and both strings stay null until their
     * setters are called.
     */
    public CheckGrouponDisResp(boolean overDis) {
        this.overDis = overDis;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public long getFixedPriceAmt() {
        return fixedPriceAmt;
    }

    public long getGrouponAmt() {
        return grouponAmt;
    }

    public long getMaxDisAmt() {
        return maxDisAmt;
    }

    public long getOrderPayAmt() {
        return orderPayAmt;
    }

    public boolean isOverDis() {
        return overDis;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFixedPriceAmt(long fixedPriceAmt) {
        this.fixedPriceAmt = fixedPriceAmt;
    }

    public void setGrouponAmt(long grouponAmt) {
        this.grouponAmt = grouponAmt;
    }

    public void setMaxDisAmt(long maxDisAmt) {
        this.maxDisAmt = maxDisAmt;
    }

    public void setOrderPayAmt(long orderPayAmt) {
        this.orderPayAmt = orderPayAmt;
    }

    public void setOverDis(boolean overDis) {
        this.overDis = overDis;
    }
}
