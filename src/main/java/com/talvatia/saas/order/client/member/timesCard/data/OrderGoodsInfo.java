/*
 * Mutable bean describing one goods line of an order for times-card calculation: identity, name,
 * quantity and several per-unit and payable amounts. It is the element type of the order goods
 * list in TimesCardCalcData. Nothing here derives one amount from another or links the fields, so
 * each value is exactly what the last setter call stored.
 */
package com.talvatia.saas.order.client.member.timesCard.data;

public class OrderGoodsInfo {

    private long detailNo; //商品序号
    private long goodsId; //商品ID
    private String goodsName; // 商品名称
    /**
     * The quantity is kept twice, as a double and as a long; the two setters are independent, so a
     * caller that changes one has to set the other too if both are read.
     */
    private double goodsNum; // 商品数量
    private long goodsNumLong; // 商品整数数量
    private long goodsPrice;//商品价格
    private long goodsPayAmt; // 商品折后单价(原价)
    private long currentGoodsPayAmt; // 当前商品应付金额
    private boolean fixedPriceGoods;//商品价格标记，true:原价销售
    /**
     * Boxed, unlike goodsId, so it starts null and can be set to null; unboxing it into a long
     * then throws NullPointerException.
     */
    private Long relateGoodsId; //关联商品id
    private long realPrice; //商品实收单价（不可修改）
    public long getCurrentGoodsPayAmt() {
        return currentGoodsPayAmt;
    }

    public long getDetailNo() {
        return detailNo;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public double getGoodsNum() {
        return goodsNum;
    }

    public long getGoodsNumLong() {
        return goodsNumLong;
    }

    public long getGoodsPayAmt() {
        return goodsPayAmt;
    }

    public long getGoodsPrice() {
        return goodsPrice;
    }

    public long getRealPrice() {
        return realPrice;
    }

    public Long getRelateGoodsId() {
        return relateGoodsId;
    }

    public boolean isFixedPriceGoods() {
        return fixedPriceGoods;
    }

    public void setCurrentGoodsPayAmt(long currentGoodsPayAmt) {
        this.currentGoodsPayAmt = currentGoodsPayAmt;
    }

    public void setDetailNo(long detailNo) {
        this.detailNo = detailNo;
    }

    public void setFixedPriceGoods(boolean fixedPriceGoods) {
        this.fixedPriceGoods = fixedPriceGoods;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNum(double goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setGoodsNumLong(long goodsNumLong) {
        this.goodsNumLong = goodsNumLong;
    }

    public void setGoodsPayAmt(long goodsPayAmt) {
        this.goodsPayAmt = goodsPayAmt;
    }

    public void setGoodsPrice(long goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setRealPrice(long realPrice) {
        this.realPrice = realPrice;
    }

    public void setRelateGoodsId(Long relateGoodsId) {
        this.relateGoodsId = relateGoodsId;
    }
}
