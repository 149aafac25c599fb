/*
 * Holds a lightweight goods record: id, name, count, shop id, a related goods id and a separate
 * count for branch-store goods, plus an over-ordering flag kept as text. Only isOverOrder reads
 * that flag, and it returns true solely for the exact string "1", so the default "0", null or any
 * other value reads as not over-ordering. The counts are nullable Double boxes, so callers
 * unboxing them must handle null.
 */
package com.talvatia.pay.saas.model;

/**
 * 简易商品信息
 */
public class SimpleGoodInfoModel extends BaseModel {

    private Long goodsId;
    private String goodsName;
    private Double goodsCount;
    private Long shopId;
    /**
    是否超卖商品 0：否；1：是
     */
    private String isOverOrdering="0";
    /**
     * 关联商品id
     */
    private Long relateGoodsId;

    /**
     *  品牌分店商品数量 数量拆分则需关注该字段
     */
    private Double transGoodsCount;

    /**
     * Compares with the literal on the left, so a null flag gives false rather than throwing.
     */
    public boolean isOverOrder(){
        return "1".equals(isOverOrdering);
    }

    @Override
    public String toString() {
        // The over-ordering flag is left out of this text, so log lines show ids and counts but
        // not that flag.
        return "SimpleGoodInfoModel{" +
                "goodsId=" + goodsId +
                ", goodsName='" + goodsName + '\'' +
                ", goodsCount=" + goodsCount +
                ", shopId=" + shopId +
                ", relateGoodsId=" + relateGoodsId +
                ", transGoodsCount=" + transGoodsCount +
                '}';
    }

    public Double getGoodsCount() {
        return goodsCount;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public Long getRelateGoodsId() {
        return relateGoodsId;
    }

    public Long getShopId() {
        return shopId;
    }

    public Double getTransGoodsCount() {
        return transGoodsCount;
    }

    public void setGoodsCount(Double goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setRelateGoodsId(Long relateGoodsId) {
        this.relateGoodsId = relateGoodsId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public void setTransGoodsCount(Double transGoodsCount) {
        this.transGoodsCount = transGoodsCount;
    }
}
