/*
 * Carries one surcharge as applied to an order. It holds the rule id, name and type, the discount,
 * tax and income flags and the charge mode as string codes, the goods and tax rules it covers, a
 * total amount, and its per-goods detail lines. It is a serializable bean with no logic of its
 * own.
 */
package com.talvatia.saas.order.client.surcharge.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 附加费信息
 */
public class SurchargeInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 是否允许折扣：0-否|1-是
     */
    private String allowDiscount;
    /**
     * 费用方式：1-固定金额|2-手动输入|3-百分比
     */
    private String chargeMode;
    /**
     * 附加费明细集合
     */
    private List<SurchargeDetailInfo> detailList = new ArrayList<>();
    /**
     * 作用商品集合
     */
    private List<Long> goodsIdList;
    /**
     * 是否征收增值税：0-是|1-否
     */
    private String isCollTax;
    /**
     * 合计入营业收入：0-是|1-否
     */
    private String isIncludeIncome;
    /**
     * 附加费主键
     */
    private Long surchargeId;
    /**
     * 附加费名称
     */
    private String surchargeName;
    /**
     * 附加费类型
     */
    private String surchargeType;

    /**
     * 支持的税费规则集合
     */
    private List<Long> taxRuleIdList;

    /**
     * 临时使用的商品id
     */
    private long tmpGoodsId;

    /**
     * 总金额
     */
    private long totalAmt;

    public String getAllowDiscount() {
        return allowDiscount;
    }

    public String getChargeMode() {
        return chargeMode;
    }

    /**
     * Returns the live list, so callers can add detail lines straight to it. It starts as an empty
     * list, but setDetailList can replace it with null.
     */
    public List<SurchargeDetailInfo> getDetailList() {
        return detailList;
    }

    /**
     * Unlike detailList, the goods and tax-rule id lists have no initial value and are null until
     * their setters run.
     */
    public List<Long> getGoodsIdList() {
        return goodsIdList;
    }

    /**
     * Mind the codes: here 0 means yes, while for allowDiscount 0 means no.
     */
    public String getIsCollTax() {
        return isCollTax;
    }

    public String getIsIncludeIncome() {
        return isIncludeIncome;
    }

    public Long getSurchargeId() {
        return surchargeId;
    }

    public String getSurchargeName() {
        return surchargeName;
    }

    public String getSurchargeType() {
        return surchargeType;
    }

    public List<Long> getTaxRuleIdList() {
        return taxRuleIdList;
    }

    /**
     * tmpGoodsId is a primitive long that defaults to 0, as does totalAmt.
     */
    public long getTmpGoodsId() {
        return tmpGoodsId;
    }

    public long getTotalAmt() {
        return totalAmt;
    }

    public void setAllowDiscount(String allowDiscount) {
        this.allowDiscount = allowDiscount;
    }

    public void setChargeMode(String chargeMode) {
        this.chargeMode = chargeMode;
    }

    public void setDetailList(List<SurchargeDetailInfo> detailList) {
        this.detailList = detailList;
    }

    public void setGoodsIdList(List<Long> goodsIdList) {
        this.goodsIdList = goodsIdList;
    }

    public void setIsCollTax(String isCollTax) {
        this.isCollTax = isCollTax;
    }

    public void setIsIncludeIncome(String isIncludeIncome) {
        this.isIncludeIncome = isIncludeIncome;
    }

    public void setSurchargeId(Long surchargeId) {
        this.surchargeId = surchargeId;
    }

    public void setSurchargeName(String surchargeName) {
        this.surchargeName = surchargeName;
    }

    public void setSurchargeType(String surchargeType) {
        this.surchargeType = surchargeType;
    }

    public void setTaxRuleIdList(List<Long> taxRuleIdList) {
        this.taxRuleIdList = taxRuleIdList;
    }

    public void setTmpGoodsId(long tmpGoodsId) {
        this.tmpGoodsId = tmpGoodsId;
    }

    public void setTotalAmt(long totalAmt) {
        this.totalAmt = totalAmt;
    }
}
