/*
 * Holds the amounts a group-buy calculation works on: a fixed part that may not grow, a non-fixed
 * part that can be pooled, and two configuration flags. The constructor sets the base parts.
 * initCurAmt copies those base parts into the working cur fields, and clearCurAmt zeroes the
 * working fields. Callers that want working values starting from the base must therefore call
 * initCurAmt before reading them.
 */
package com.talvatia.saas.order.client.groupon;

public class GrouponCalcInfo {

    private long curDisAmt;
    private long curFixedAmt;// 不可增加的金额
    private long curNonFixedAmt;// 可基数归集的金额
    private long fixedAmt;// 不可增加的金额
    private long nonFixedAmt;// 可基数归集的金额

    private boolean canOverDis;// 拼团是否可超优惠
    private boolean fixGoodsCanDis;// 固价商品是否可团层

    public GrouponCalcInfo(long fixedAmt, long nonFixedAmt) {
        this.fixedAmt = fixedAmt;
        this.nonFixedAmt = nonFixedAmt;
    }

    /**
     * 清除动态存储数据
     */
    public void clearCurAmt() {
        // The base fixedAmt and nonFixedAmt are left untouched, so a later initCurAmt can restore
        // the working values from them.
        this.curFixedAmt = 0;
        this.curNonFixedAmt = 0;
    }

    /**
     * Computed from the two working parts rather than read from a field: after initCurAmt with
     * base 300 fixed and 500 non-fixed, it returns 800.
     */
    public long getCurDisAmt() {
        return this.curFixedAmt + this.curNonFixedAmt;
    }

    public long getCurFixedAmt() {
        return curFixedAmt;
    }

    public long getCurNonFixedAmt() {
        return curNonFixedAmt;
    }

    public long getDisAmt() {
        return fixedAmt + nonFixedAmt;
    }

    public long getFixedAmt() {
        return fixedAmt;
    }

    public long getNonFixedAmt() {
        return nonFixedAmt;
    }

    /**
     * 初始化当前优惠金额
     */
    public void initCurAmt() {
        this.curFixedAmt = this.fixedAmt;
        this.curNonFixedAmt = this.nonFixedAmt;
    }
    public boolean isCanOverDis() {
        return canOverDis;
    }

    public boolean isFixGoodsCanDis() {
        return fixGoodsCanDis;
    }

    public void setCanOverDis(boolean canOverDis) {
        this.canOverDis = canOverDis;
    }

    public void setCurFixedAmt(long curFixedAmt) {
        this.curFixedAmt = curFixedAmt;
    }

    public void setCurNonFixedAmt(long curNonFixedAmt) {
        this.curNonFixedAmt = curNonFixedAmt;
    }

    public void setFixGoodsCanDis(boolean fixGoodsCanDis) {
        this.fixGoodsCanDis = fixGoodsCanDis;
    }

    public void setFixedAmt(long fixedAmt) {
        this.fixedAmt = fixedAmt;
    }

    /**
     * Sets both configuration flags in one call, while the individual setters each change only
     * one.
     */
    public void setGrouponConfig(boolean fixGoodsCanDis, boolean canOverDis) {
        this.fixGoodsCanDis = fixGoodsCanDis;
        this.canOverDis = canOverDis;
    }

    public void setNonFixedAmt(long nonFixedAmt) {
        this.nonFixedAmt = nonFixedAmt;
    }
}
