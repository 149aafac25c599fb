/*
 * Describes tax for a single goods line of an order: which line it is (goods id, detail number,
 * name, quantity, third-party numbers), the amounts that feed the calculation, each kind of
 * reduction applied to it, and the resulting tax. Amounts are primitive long, so unset ones read
 * as 0, while the tax type id and the per-activity map stay null until set. Instances are filled
 * and read through plain accessors; no field is derived from another here.
 */
package com.talvatia.saas.order.client.tax.model;

import java.io.Serializable;
import java.util.Map;

/**
 * 智能税费详情
 *
 */
public class TaxDetailInfo implements Serializable {

    /**
     * Fixed identifier, so serialized instances still deserialize after compatible changes such as
     * added fields; renaming or retyping a field still breaks them.
     */
    private static final long serialVersionUID = 1153221801599798474L;

    /** 商品id */
    private long goodsId;
    /** 明细凭证号 */
    private long detailNo;
    /** 商品名称 */
    private String goodsName;
    /** 商品数量 */
    private double goodsNumber;
    /** 第三方明细凭证号(系统) */
    private String thirdDetailNo;
    /** 第三方明细凭证号(外等接入系统) */
    private String lightThirdDetailNo;
    /** 折前折后金额(特殊减免包括) */
    private long preTaxAmt;
    /** 不含税参与计税金额(特殊减免包括) */
    private long freeCalcTaxAmt;
    /** 参与计税金额(特殊减免不包括) */
    private long calcTaxAmt;
    /** 优惠消费金额 */
    private long specialDisAmt;
    /** 老人减免金额,单位分 */
    private long elderlyFreeTaxAmt;
    /** 残疾人减免金额,单位分 */
    private long disabledFreeTaxAmt;
    /** 活动类型减免,以活动类型分别统计 key-活动类型 value-减免金额 */
    private Map<String, Long> typeFreeTaxAmtMap;
    /** 系统减免金额,单位分 */
    private long freeTaxAmount;
    /** 订单支付过程中减免金额,单位分 */
    private long orgFreeTaxAmount;
    /** 减免理由 */
    private String freeReason;
    /** 税款总额，单位分 */
    private long taxAmount;
    /** 原始的含税总额，单位分 */
    private long orgTaxAmount;
    /** 添加税额，单位分 */
    private long extraTaxAmt;
    /** 微信折扣金额(登记折扣+收费项目减免) */
    private long regDiscTransAmt;
    /** 抹零金额,单位分 */
    private long wipeZeroAmt;
    /** 商品税种ID */
    private Long taxTypeId;

    /**
     * None of the three calculation bases (preTaxAmt, freeCalcTaxAmt, calcTaxAmt) is derived from
     * the others inside this class; each must be set separately.
     */
    public long getCalcTaxAmt() {
        return calcTaxAmt;
    }

    /**
     * Held as a long, while both third-party detail numbers are Strings, so matching them needs an
     * explicit conversion.
     */
    public long getDetailNo() {
        return detailNo;
    }

    public long getDisabledFreeTaxAmt() {
        return disabledFreeTaxAmt;
    }

    public long getElderlyFreeTaxAmt() {
        return elderlyFreeTaxAmt;
    }

    public long getExtraTaxAmt() {
        return extraTaxAmt;
    }

    public long getFreeCalcTaxAmt() {
        return freeCalcTaxAmt;
    }

    public String getFreeReason() {
        return freeReason;
    }

    public long getFreeTaxAmount() {
        return freeTaxAmount;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    /**
     * A double, so fractional quantities are allowed and sums of quantities can carry
     * floating-point error.
     */
    public double getGoodsNumber() {
        return goodsNumber;
    }

    public String getLightThirdDetailNo() {
        return lightThirdDetailNo;
    }

    public long getOrgFreeTaxAmount() {
        return orgFreeTaxAmount;
    }

    public long getOrgTaxAmount() {
        return orgTaxAmount;
    }

    public long getPreTaxAmt() {
        return preTaxAmt;
    }

    public long getRegDiscTransAmt() {
        return regDiscTransAmt;
    }

    public long getSpecialDisAmt() {
        return specialDisAmt;
    }

    public long getTaxAmount() {
        return taxAmount;
    }

    /**
     * Boxed Long, unlike goodsId, so a missing tax type shows as null rather than 0.
     */
    public Long getTaxTypeId() {
        return taxTypeId;
    }

    public String getThirdDetailNo() {
        return thirdDetailNo;
    }

    /**
     * Returns the live map, not a copy; it is null unless a map was set, so callers need a null
     * check before reading or adding per-activity amounts.
     */
    public Map<String, Long> getTypeFreeTaxAmtMap() {
        return typeFreeTaxAmtMap;
    }

    public long getWipeZeroAmt() {
        return wipeZeroAmt;
    }

    public void setCalcTaxAmt(long calcTaxAmt) {
        this.calcTaxAmt = calcTaxAmt;
    }

    public void setDetailNo(long detailNo) {
        this.detailNo = detailNo;
    }

    public void setDisabledFreeTaxAmt(long disabledFreeTaxAmt) {
        this.disabledFreeTaxAmt = disabledFreeTaxAmt;
    }

    public void setElderlyFreeTaxAmt(long elderlyFreeTaxAmt) {
        this.elderlyFreeTaxAmt = elderlyFreeTaxAmt;
    }

    public void setExtraTaxAmt(long extraTaxAmt) {
        this.extraTaxAmt = extraTaxAmt;
    }

    public void setFreeCalcTaxAmt(long freeCalcTaxAmt) {
        this.freeCalcTaxAmt = freeCalcTaxAmt;
    }

    public void setFreeReason(String freeReason) {
        this.freeReason = freeReason;
    }

    public void setFreeTaxAmount(long freeTaxAmount) {
        this.freeTaxAmount = freeTaxAmount;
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

    public void setLightThirdDetailNo(String lightThirdDetailNo) {
        this.lightThirdDetailNo = lightThirdDetailNo;
    }

    public void setOrgFreeTaxAmount(long orgFreeTaxAmount) {
        this.orgFreeTaxAmount = orgFreeTaxAmount;
    }

    public void setOrgTaxAmount(long orgTaxAmount) {
        this.orgTaxAmount = orgTaxAmount;
    }

    public void setPreTaxAmt(long preTaxAmt) {
        this.preTaxAmt = preTaxAmt;
    }

    public void setRegDiscTransAmt(long regDiscTransAmt) {
        this.regDiscTransAmt = regDiscTransAmt;
    }

    public void setSpecialDisAmt(long specialDisAmt) {
        this.specialDisAmt = specialDisAmt;
    }

    public void setTaxAmount(long taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setTaxTypeId(Long taxTypeId) {
        this.taxTypeId = taxTypeId;
    }

    public void setThirdDetailNo(String thirdDetailNo) {
        this.thirdDetailNo = thirdDetailNo;
    }

    /**
     * Stores the caller's map reference, so later changes the caller makes to that map show up
     * here.
     */
    public void setTypeFreeTaxAmtMap(Map<String, Long> typeFreeTaxAmtMap) {
        this.typeFreeTaxAmtMap = typeFreeTaxAmtMap;
    }

    public void setWipeZeroAmt(long wipeZeroAmt) {
        this.wipeZeroAmt = wipeZeroAmt;
    }

}
