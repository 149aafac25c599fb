/*
 * Serializable result of a times-card deduction check for an order: two total amounts, the usable
 * and unusable cards as TimesCardDisDetailData lists, and each card's goods as CardsGoodsTimes.
 * Fields are only stored and returned; the totals are not computed from the lists here.
 */
package com.talvatia.saas.order.client.member.timesCard.data;

import java.io.Serializable;
import java.util.List;

public class TimesCardDisData implements Serializable {

    /**
     * Altering this number makes instances serialized before the change fail to deserialize.
     */
    private static final long serialVersionUID = 7910223197252104979L;
    private long timesCardDisGoodsAmt; //计次卡可抵扣总商品价格
    private long timesCardCouponAmt; //计次优惠券可抵扣总商品原价格
    /**
     * All three lists start null and the setters store the given reference, so an unset list reads
     * back as null rather than empty.
     */
    private List<TimesCardDisDetailData> timesCardList; //可用卡列表
    private List<TimesCardDisDetailData> disableTimesCardList; //不适用卡列表(卡状态异常|卡类型|门店限制)
    private List<CardsGoodsTimes> cardGoodsJsonList; //卡内商品(格式:商品id-次数,金额)

    public List<CardsGoodsTimes> getCardGoodsJsonList() {
        return cardGoodsJsonList;
    }

    public List<TimesCardDisDetailData> getDisableTimesCardList() {
        return disableTimesCardList;
    }

    public long getTimesCardCouponAmt() {
        return timesCardCouponAmt;
    }

    public long getTimesCardDisGoodsAmt() {
        return timesCardDisGoodsAmt;
    }

    public List<TimesCardDisDetailData> getTimesCardList() {
        return timesCardList;
    }

    public void setCardGoodsJsonList(List<CardsGoodsTimes> cardGoodsJsonList) {
        this.cardGoodsJsonList = cardGoodsJsonList;
    }

    public void setDisableTimesCardList(List<TimesCardDisDetailData> disableTimesCardList) {
        this.disableTimesCardList = disableTimesCardList;
    }

    public void setTimesCardCouponAmt(long timesCardCouponAmt) {
        this.timesCardCouponAmt = timesCardCouponAmt;
    }

    public void setTimesCardDisGoodsAmt(long timesCardDisGoodsAmt) {
        this.timesCardDisGoodsAmt = timesCardDisGoodsAmt;
    }

    public void setTimesCardList(List<TimesCardDisDetailData> timesCardList) {
        this.timesCardList = timesCardList;
    }
}
