/*
 * Describes one discount line of an order: the goods line it applies to, the goods price and two
 * discount counts. An instance can be built from a GroupProductModel, filled from a JSON object,
 * or set field by field. Equality and hashing use only the line identifiers and the two counts, so
 * entries can be de-duplicated in sets or maps whatever their order number or price.
 */
package com.talvatia.pay.saas.model;

import com.talvatia.pay.saas.jarmodel.OrderProductModel;

import java.util.Objects;

import org.json.JSONObject;

/**
 * 优惠详情
 */
public class DisDetailInfoModel extends BaseModel {
    private String thirdDetailNo;
    private long detailNo;
    private long orderNo;
    private long goodsPrice;
    private int disNum;
    private int goodsDisNum;
    private String isFixedPriceGoods;
    private int showNum;
    private String couponName;

    public DisDetailInfoModel() {
    }

    /**
     * Copies the price from getFaceValue and the order number and counts from the arguments; if
     * neither orderProductModel nor productModel is present, thirdDetailNo stays null and detailNo
     * stays 0.
     */
    public DisDetailInfoModel(long orderNo, GroupProductModel groupProductModel, int disNum, int goodsDisNum) {
        this.goodsDisNum = goodsDisNum;
        this.disNum = disNum;
        this.orderNo = orderNo;
        this.goodsPrice = groupProductModel.getFaceValue();
        if (groupProductModel.orderProductModel != null) {
            OrderProductModel orderProductModel = groupProductModel.orderProductModel;
            thirdDetailNo = orderProductModel.getThirdDetailNo();
            detailNo = orderProductModel.getDetailNo();
        }

        // Runs after the orderProductModel branch and overwrites both identifiers, so when both
        // sources exist the uuid and goodsId of productModel win.
        if (groupProductModel.productModel != null) {
            thirdDetailNo = groupProductModel.productModel.getUuid();
            detailNo = groupProductModel.productModel.getGoodsId();

        }
    }

    /**
     * Uses the org.json opt methods, so a missing key yields an empty string for thirdDetailNo and
     * 0 for the numbers instead of an exception; isFixedPriceGoods, showNum and couponName are not
     * read and keep their current values.
     */
    public void parseWithJSON(JSONObject json) {
        thirdDetailNo = json.optString("thirdDetailNo");
        detailNo = json.optLong("detailNo");
        orderNo = json.optLong("orderNo");
        goodsPrice = json.optLong("goodsPrice");
        disNum = json.optInt("disNum");
        goodsDisNum = json.optInt("goodsDisNum");
    }


    /**
     * Compares only detailNo, disNum, goodsDisNum and thirdDetailNo; two entries for the same line
     * with the same counts are equal even if orderNo or goodsPrice differ, and a null
     * thirdDetailNo on both sides counts as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DisDetailInfoModel that = (DisDetailInfoModel) o;
        return detailNo == that.detailNo && disNum == that.disNum && goodsDisNum == that.goodsDisNum && Objects.equals(thirdDetailNo, that.thirdDetailNo);
    }

    /**
     * Hashes the same four fields that equals compares, keeping equal objects in one hash bucket;
     * changing any of them while the object is in a HashSet or is a HashMap key makes it
     * unfindable.
     */
    @Override
    public int hashCode() {
        return Objects.hash(thirdDetailNo, detailNo, disNum, goodsDisNum);
    }

    /**
     * Prints only the four identity fields, e.g. {thirdDetailNo='u1', detailNo=5, disNum=1,
     * goodsDisNum=2}; a null thirdDetailNo prints as null.
     */
    @Override
    public String toString() {
        return "{" +
                "thirdDetailNo='" + thirdDetailNo + '\'' +
                ", detailNo=" + detailNo +
                ", disNum=" + disNum +
                ", goodsDisNum=" + goodsDisNum +
                '}';
    }

    public String getCouponName() {
        return couponName;
    }

    public long getDetailNo() {
        return detailNo;
    }

    public int getDisNum() {
        return disNum;
    }

    public int getGoodsDisNum() {
        return goodsDisNum;
    }

    public long getGoodsPrice() {
        return goodsPrice;
    }

    public String getIsFixedPriceGoods() {
        return isFixedPriceGoods;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public int getShowNum() {
        return showNum;
    }

    public String getThirdDetailNo() {
        return thirdDetailNo;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setDetailNo(long detailNo) {
        this.detailNo = detailNo;
    }

    public void setDisNum(int disNum) {
        this.disNum = disNum;
    }

    public void setGoodsDisNum(int goodsDisNum) {
        this.goodsDisNum = goodsDisNum;
    }

    public void setGoodsPrice(long goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setIsFixedPriceGoods(String isFixedPriceGoods) {
        this.isFixedPriceGoods = isFixedPriceGoods;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public void setThirdDetailNo(String thirdDetailNo) {
        this.thirdDetailNo = thirdDetailNo;
    }
}
