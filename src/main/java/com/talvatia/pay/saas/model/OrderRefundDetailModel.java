/*
 * Describes one refunded goods line in a refund application, parsed from JSON by the refund
 * application's parser. It extends PriceModel and reports the fixed type value 3 through getType.
 */
package com.talvatia.pay.saas.model;

import org.json.JSONObject;

public class OrderRefundDetailModel extends PriceModel {

    private long applyId;
    /**
     * Stored as a double, so fractional quantities are kept.
     */
    private double backNumber;
    private long detailNo;
    private long detailsId;
    private String goodsName;
    private long goodsPayAmt;
    /**
     * Not read by parseWithJSON; it stays null unless setMchntCd is called.
     */
    private String mchntCd;
    private long orderNo;
    private long shopId;

    @Override
    public void parseWithJSON(JSONObject jsonObject) {
        applyId = jsonObject.optLong("applyId");
        // org.json optDouble returns NaN when the key is missing, so a missing quantity reads as
        // NaN rather than 0.
        backNumber = jsonObject.optDouble("backNumber");
        detailNo = jsonObject.optLong("detailNo");
        detailsId = jsonObject.optLong("detailsId");
        goodsName = jsonObject.optString("goodsName");
        // Read as a long amount, using the same integer form as the other amount fields.
        goodsPayAmt = jsonObject.optLong("goodsPayAmt");
        orderNo = jsonObject.optLong("orderNo");
        shopId = jsonObject.optLong("shopId");

    }

    public long getApplyId() {
        return applyId;
    }

    public double getBackNumber() {
        return backNumber;
    }

    public long getDetailNo() {
        return detailNo;
    }

    public long getDetailsId() {
        return detailsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public long getGoodsPayAmt() {
        return goodsPayAmt;
    }

    public String getMchntCd() {
        return mchntCd;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public long getShopId() {
        return shopId;
    }

    @Override
    public int getType() {
        // Returns the same constant for every instance, whatever was parsed.
        return 3;
    }

    public void setApplyId(long applyId) {
        this.applyId = applyId;
    }

    public void setBackNumber(double backNumber) {
        this.backNumber = backNumber;
    }

    public void setDetailNo(long detailNo) {
        this.detailNo = detailNo;
    }

    public void setDetailsId(long detailsId) {
        this.detailsId = detailsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPayAmt(long goodsPayAmt) {
        this.goodsPayAmt = goodsPayAmt;
    }

    public void setMchntCd(String mchntCd) {
        this.mchntCd = mchntCd;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }
}
