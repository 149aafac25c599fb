/*
 * Holds one goods line of a times-card deduction: the goods id, the deducted times and amount, and
 * the card's listed price for that goods; it is a plain mutable bean, not Serializable, and every
 * field starts at 0.
 */
package com.talvatia.saas.order.client.member.timesCard.data;

public class CaclTimesCardGoods {
    private long goodsId;//商品id
    private long disTimes;//抵扣次数
    private long disAmt;//抵扣金额
    private long cardGoodsPrice;//卡内商品原售价，与卡商品关系表中价格一致

    public long getCardGoodsPrice() {
        return cardGoodsPrice;
    }

    public long getDisAmt() {
        return disAmt;
    }

    public long getDisTimes() {
        return disTimes;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setCardGoodsPrice(long cardGoodsPrice) {
        this.cardGoodsPrice = cardGoodsPrice;
    }

    public void setDisAmt(long disAmt) {
        this.disAmt = disAmt;
    }

    public void setDisTimes(long disTimes) {
        this.disTimes = disTimes;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }
}
