/*
 * A serializable bean for one discount entry: a detail number, a discount amount, a discounted
 * goods count and a fixed-price flag. All fields are primitives, so unset values read as 0 or
 * false rather than null. Each method only reads or replaces one field.
 */
package com.talvatia.saas.order.client.member.coupon.data;

import java.io.Serializable;

public class DisDetailInfo implements Serializable{

    private static final long serialVersionUID = -4930412868888122026L;

    private long detailNo;

    private long disAmt;

    private long disGoodsNum;

    private boolean fixedPriceGoods;

    public long getDetailNo() {
        return detailNo;
    }

    public long getDisAmt() {
        return disAmt;
    }

    public long getDisGoodsNum() {
        return disGoodsNum;
    }

    public boolean isFixedPriceGoods() {
        return fixedPriceGoods;
    }

    public void setDetailNo(long detailNo) {
        this.detailNo = detailNo;
    }

    public void setDisAmt(long disAmt) {
        this.disAmt = disAmt;
    }

    public void setDisGoodsNum(long disGoodsNum) {
        this.disGoodsNum = disGoodsNum;
    }

    public void setFixedPriceGoods(boolean fixedPriceGoods) {
        this.fixedPriceGoods = fixedPriceGoods;
    }
}
