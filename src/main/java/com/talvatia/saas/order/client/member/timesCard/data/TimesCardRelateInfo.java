/*
 * Serializable entry of a times card's goods list (TimesCardInfo.cardRelateList) giving goods
 * identity, name, two original prices, usable times, a configured count and a received unit price.
 */
package com.talvatia.saas.order.client.member.timesCard.data;

import java.io.Serializable;

public class TimesCardRelateInfo implements Serializable {

    private static final long serialVersionUID = -1921073329166493206L;
    private String goodsName; // 商品名称
    /**
     * goodsId and shopGoodsId are both boxed Longs kept side by side with no link between them;
     * either can be null.
     */
    private Long goodsId; //商品ID
    private Long shopGoodsId; //商品id
    /**
     * Both prices are boxed and start null, so unboxing one before it is set throws
     * NullPointerException.
     */
    private Long siglePrice; //商品原价
    private Long oldSiglePrice; //商品原价--holderCard
    private Long usableTimes; //次数
    /**
     * Primitive with an explicit 0 start, so defaultTimes or realPrice on a fresh instance reads
     * 0, unlike the boxed usableTimes, which reads null.
     */
    private long defaultTimes=0; //配置次数
    private long realPrice=0; //实收单价（可修改）

    public long getDefaultTimes() {
        return defaultTimes;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public Long getOldSiglePrice() {
        return oldSiglePrice;
    }

    public long getRealPrice() {
        return realPrice;
    }

    public Long getShopGoodsId() {
        return shopGoodsId;
    }

    public Long getSiglePrice() {
        return siglePrice;
    }

    public Long getUsableTimes() {
        return usableTimes;
    }

    public void setDefaultTimes(long defaultTimes) {
        this.defaultTimes = defaultTimes;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setOldSiglePrice(Long oldSiglePrice) {
        this.oldSiglePrice = oldSiglePrice;
    }

    public void setRealPrice(long realPrice) {
        this.realPrice = realPrice;
    }

    public void setShopGoodsId(Long shopGoodsId) {
        this.shopGoodsId = shopGoodsId;
    }

    public void setSiglePrice(Long siglePrice) {
        this.siglePrice = siglePrice;
    }

    public void setUsableTimes(Long usableTimes) {
        this.usableTimes = usableTimes;
    }
}
