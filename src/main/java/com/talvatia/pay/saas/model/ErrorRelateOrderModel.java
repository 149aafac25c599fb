/*
 * Holds one order related to an error order as a flat set of public fields: shop, terminal, order
 * numbers, payment state, amounts, discounts, payer ids and timestamps. Each field also has a
 * getter and a setter that read and write the same storage, so direct field access and the
 * accessors can be mixed freely. There is no logic or validation; numeric fields default to 0 and
 * strings to null until filled.
 */
package com.talvatia.pay.saas.model;

public class ErrorRelateOrderModel extends BaseModel{

    public long shopId;

    public String termId;

    public String orderNo;

    /**
     商户订单号
     */
    public String mchntOrderNo;

    /**
     * payState and payStateExtra are independent strings; nothing here keeps them consistent with
     * each other.
     */
    public String payState;

    public String payStateExtra;

    /**
     * The amount fields are plain long values with no conversion here, so whatever scale the
     * source uses is kept as is.
     */
    public long refundAmt;

    public long originOrderAmt;

    public long tradeAmt;

    public long discountCouponId;

    public String updateTime;

    public long rowId;

    public String prePayId;

    public String vip;

    public long expressAmt;

    public String orderType;

    public String realPayType;

    public long couponFee;

    public long fullMinusAmt;

    public long discountPoint;

    public String discountType;

    public String payTypeExtra;

    /**
     * payTypeExtra and payAmtExtra are separate from realPayType and tradeAmt; setting one never
     * changes the other.
     */
    public long payAmtExtra;

    public String createTime;

    /**
     * groupPayNum and groupPayNumExtra are separate counters that default to 0 independently.
     */
    public long groupPayNumExtra;

    public String openId;

    public String appId;

    public long groupPayNum;

    public String cardNo;

    public String goodsDesc;

    public String mchntCd;

    public String unionId;

    public String getAppId() {
        return appId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public long getCouponFee() {
        return couponFee;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getDiscountCouponId() {
        return discountCouponId;
    }

    public long getDiscountPoint() {
        return discountPoint;
    }

    public String getDiscountType() {
        return discountType;
    }

    public long getExpressAmt() {
        return expressAmt;
    }

    public long getFullMinusAmt() {
        return fullMinusAmt;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public long getGroupPayNum() {
        return groupPayNum;
    }

    public long getGroupPayNumExtra() {
        return groupPayNumExtra;
    }

    public String getMchntCd() {
        return mchntCd;
    }

    public String getMchntOrderNo() {
        return mchntOrderNo;
    }

    public String getOpenId() {
        return openId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public long getOriginOrderAmt() {
        return originOrderAmt;
    }

    public long getPayAmtExtra() {
        return payAmtExtra;
    }

    public String getPayState() {
        return payState;
    }

    public String getPayStateExtra() {
        return payStateExtra;
    }

    public String getPayTypeExtra() {
        return payTypeExtra;
    }

    public String getPrePayId() {
        return prePayId;
    }

    public String getRealPayType() {
        return realPayType;
    }

    public long getRefundAmt() {
        return refundAmt;
    }

    public long getRowId() {
        return rowId;
    }

    public long getShopId() {
        return shopId;
    }

    public String getTermId() {
        return termId;
    }

    public long getTradeAmt() {
        return tradeAmt;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVip() {
        return vip;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCouponFee(long couponFee) {
        this.couponFee = couponFee;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDiscountCouponId(long discountCouponId) {
        this.discountCouponId = discountCouponId;
    }

    public void setDiscountPoint(long discountPoint) {
        this.discountPoint = discountPoint;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public void setExpressAmt(long expressAmt) {
        this.expressAmt = expressAmt;
    }

    public void setFullMinusAmt(long fullMinusAmt) {
        this.fullMinusAmt = fullMinusAmt;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setGroupPayNum(long groupPayNum) {
        this.groupPayNum = groupPayNum;
    }

    public void setGroupPayNumExtra(long groupPayNumExtra) {
        this.groupPayNumExtra = groupPayNumExtra;
    }

    public void setMchntCd(String mchntCd) {
        this.mchntCd = mchntCd;
    }

    public void setMchntOrderNo(String mchntOrderNo) {
        this.mchntOrderNo = mchntOrderNo;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOriginOrderAmt(long originOrderAmt) {
        this.originOrderAmt = originOrderAmt;
    }

    public void setPayAmtExtra(long payAmtExtra) {
        this.payAmtExtra = payAmtExtra;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public void setPayStateExtra(String payStateExtra) {
        this.payStateExtra = payStateExtra;
    }

    public void setPayTypeExtra(String payTypeExtra) {
        this.payTypeExtra = payTypeExtra;
    }

    public void setPrePayId(String prePayId) {
        this.prePayId = prePayId;
    }

    public void setRefundAmt(long refundAmt) {
        this.refundAmt = refundAmt;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public void setTradeAmt(long tradeAmt) {
        this.tradeAmt = tradeAmt;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
