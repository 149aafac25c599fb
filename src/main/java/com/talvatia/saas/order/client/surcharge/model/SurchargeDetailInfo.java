/*
 * Holds one line of a surcharge as it falls on a single goods line: the goods identity and
 * quantity, the surcharge rule id and type, and the amounts before and after discount. It is a
 * plain serializable bean with no logic.
 */
package com.talvatia.saas.order.client.surcharge.model;

import java.io.Serializable;

public class SurchargeDetailInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * An unset detailNo reads as 0, since it is primitive. goodsId and the three amounts also
     * default to 0, whereas surchargeId is a boxed Long and stays null until set.
     */
    private long detailNo;

    /**
     * 优惠后金额
     */

    private long disSurchargeAmt;

    /**
     * 商品id
     */

    private long goodsId;

    /**
     * 商品名称
     */

    private String goodsName;

    /**
     * 商品数量
     */

    private double goodsNumber;

    /**
     * 原始金额
     */
    private long orgSurchargeAmt;

    /**
     * 附加费金额
     */

    private long surchargeAmt;

    //附加费规则ID
    private Long surchargeId;

    // 附加费类型
    private String surchargeType;

    /**
     * 第三方明细流水号(服务商菜单明细编号）
     */
    private String thirdDetailNo;

    public long getDetailNo() {
        return detailNo;
    }

    public long getDisSurchargeAmt() {
        return disSurchargeAmt;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    /**
     * Quantity is a double, so fractional quantities fit, while the amount fields beside it hold
     * whole long values.
     */
    public double getGoodsNumber() {
        return goodsNumber;
    }

    public long getOrgSurchargeAmt() {
        return orgSurchargeAmt;
    }

    public long getSurchargeAmt() {
        return surchargeAmt;
    }

    public Long getSurchargeId() {
        return surchargeId;
    }

    public String getSurchargeType() {
        return surchargeType;
    }

    public String getThirdDetailNo() {
        return thirdDetailNo;
    }

    public void setDetailNo(long detailNo) {
        this.detailNo = detailNo;
    }

    /**
     * Setters only store values; nothing here checks that the discounted amount stays within the
     * original or surcharge amount.
     */
    public void setDisSurchargeAmt(long disSurchargeAmt) {
        this.disSurchargeAmt = disSurchargeAmt;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNumber(double goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public void setOrgSurchargeAmt(long orgSurchargeAmt) {
        this.orgSurchargeAmt = orgSurchargeAmt;
    }

    public void setSurchargeAmt(long surchargeAmt) {
        this.surchargeAmt = surchargeAmt;
    }

    public void setSurchargeId(Long surchargeId) {
        this.surchargeId = surchargeId;
    }

    public void setSurchargeType(String surchargeType) {
        this.surchargeType = surchargeType;
    }

    public void setThirdDetailNo(String thirdDetailNo) {
        this.thirdDetailNo = thirdDetailNo;
    }
}
