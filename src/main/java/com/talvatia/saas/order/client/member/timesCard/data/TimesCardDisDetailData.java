/*
 * Serializable per-card entry inside TimesCardDisData, carrying the card's identity, type and
 * limit codes, expiry, total and deducted times, the deductible amounts and its goods relations.
 * Two relation lists and requireTimes describe the state before and after a deduction, but the
 * class only stores them. Nothing here clears one list when the other is set or keeps requireTimes
 * in line with requireGoodsDisList.
 */
package com.talvatia.saas.order.client.member.timesCard.data;

import com.talvatia.saas.order.client.data.resp.GoodsDisTimes;

import java.io.Serializable;
import java.util.List;

public class TimesCardDisDetailData implements Serializable {

    private static final long serialVersionUID = -204905751855404239L;
    /**
     * The property is named hasSelected here but hasSelect in TimesCardCalcData, so bean copying
     * that matches by property name does not carry it across.
     */
    private String hasSelected = "0";//是否已经选择了此段卡,"0"-未选择，"1"-已选择，初始化默认是"0"
    /**
     * Type, limit and expiry codes are plain strings; no value range is checked, and an unset one
     * is null.
     */
    private String cardType; //卡类型，1-商品类，2-通用类
    private String timesLimitFlag; //限次标志
    private List<GoodsDisTimes> goodsRelateList; //商品关系，抵扣前有值
    private List<GoodsDisTimes> requireGoodsDisList; //必选商品关系，抵扣后有值，未抵扣为空
    /**
     * Primitive, so it reads 0 both when never set and when set to 0; requireGoodsDisList, being
     * an object, starts null.
     */
    private long requireTimes; //必选商品允许的次数，未抵扣0
    private long userCardId; //用户卡id
    private long timesCardId; //计次id
    private String expType; //有效期类型，1-不限期，2-限期
    /**
     * The end date is held as text; no format is parsed or checked here.
     */
    private String expTimeStr; //有效期限结束日期
    private long totalTimes; //总次数
    private long disTimes; //抵扣次数
    /**
     * The two deductible amounts are independent longs starting at 0; neither is derived from the
     * other or from the relation lists.
     */
    private long cardCouponAmt; //可抵扣计次优惠券金额
    private long cardDisGoodsAmt; //可抵扣计次卡商品金额
    private String cardName; //卡名

    public long getCardCouponAmt() {
        return cardCouponAmt;
    }

    public long getCardDisGoodsAmt() {
        return cardDisGoodsAmt;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardType() {
        return cardType;
    }

    public long getDisTimes() {
        return disTimes;
    }

    public String getExpTimeStr() {
        return expTimeStr;
    }

    public String getExpType() {
        return expType;
    }

    public List<GoodsDisTimes> getGoodsRelateList() {
        return goodsRelateList;
    }

    public String getHasSelected() {
        return hasSelected;
    }

    public List<GoodsDisTimes> getRequireGoodsDisList() {
        return requireGoodsDisList;
    }

    public long getRequireTimes() {
        return requireTimes;
    }

    public long getTimesCardId() {
        return timesCardId;
    }

    public String getTimesLimitFlag() {
        return timesLimitFlag;
    }

    public long getTotalTimes() {
        return totalTimes;
    }

    public long getUserCardId() {
        return userCardId;
    }

    public void setCardCouponAmt(long cardCouponAmt) {
        this.cardCouponAmt = cardCouponAmt;
    }

    public void setCardDisGoodsAmt(long cardDisGoodsAmt) {
        this.cardDisGoodsAmt = cardDisGoodsAmt;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setDisTimes(long disTimes) {
        this.disTimes = disTimes;
    }

    public void setExpTimeStr(String expTimeStr) {
        this.expTimeStr = expTimeStr;
    }

    public void setExpType(String expType) {
        this.expType = expType;
    }

    public void setGoodsRelateList(List<GoodsDisTimes> goodsRelateList) {
        this.goodsRelateList = goodsRelateList;
    }

    public void setHasSelected(String hasSelected) {
        this.hasSelected = hasSelected;
    }

    public void setRequireGoodsDisList(List<GoodsDisTimes> requireGoodsDisList) {
        this.requireGoodsDisList = requireGoodsDisList;
    }

    public void setRequireTimes(long requireTimes) {
        this.requireTimes = requireTimes;
    }

    public void setTimesCardId(long timesCardId) {
        this.timesCardId = timesCardId;
    }

    public void setTimesLimitFlag(String timesLimitFlag) {
        this.timesLimitFlag = timesLimitFlag;
    }

    public void setTotalTimes(long totalTimes) {
        this.totalTimes = totalTimes;
    }

    public void setUserCardId(long userCardId) {
        this.userCardId = userCardId;
    }
}
