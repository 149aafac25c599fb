/*
 * Aggregates one tax type across an order: its identity, rate and code, order-level amounts, the
 * goods it applies to, and the per-goods TaxDetailInfo entries behind it. The two-argument
 * constructor fills only the type id and tax amount; the detail list starts empty and
 * freeIncludeTax starts at zero, while the other reference fields start null. Nothing here sums
 * the detail entries into the order-level totals, so the two agree only if callers set both.
 */
package com.talvatia.saas.order.client.tax.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 税费类
 *
 */
public class TaxInfo implements Serializable {

    private static final long serialVersionUID = -3617854981245397648L;

    /** 税费ID */
    private long taxTypeId;

    /** 税额 */
    private long taxAmount;

    /**
     * Leaves every long at 0, including taxTypeId, so an unset type id cannot be told apart from
     * id 0.
     */
    public TaxInfo() {
    }

    /**
     * Sets only the id and tax amount; rate, name, goods list and every other amount must be set
     * afterwards, and the detail list is already an empty list, not null.
     */
    public TaxInfo(long taxTypeId, long taxAmount) {
        this.taxTypeId = taxTypeId;
        this.taxAmount = taxAmount;
    }

    /** 税费名称 */
    private String taxTypeName;

    /** 税费年率 */
    private BigDecimal taxRate;

    /** 免税金额 */
    private long freeTaxAmount;
    private long orgTaxAmount;

    /** 税费代码 */
    private String taxRateCode;

    /** 是否是二次计费(按次收费) */
    private String isCollTax;

    /** 含税费总金额 */
    private BigDecimal includeTax;

    /** 不含税费总金额 */
    private BigDecimal includeBeforeTax;

    /** 应用商品列表id */
    private List<Long> goodsIdList;

    /** 税费类型 */
    private String taxType;

    /** 不征收税款商品适用范围 */
    private String taxExemptItems;

    /** 税后金额 */
    private long afterTaxAmt;

    /** 保留一份最先本的 商品定义的税费总额 */
    private long preTaxAmt;

    /** 不含税参与计税金额(特殊减免包括) */
    private long freeCalcTaxAmt;

    /** 折后应收金额 */
    private long regDiscTransAmt;

    /** 抹零信息 */
    private long wipeZeroAmt;

    /** 参与计税的金额 */
    private long specialDisAmt;

    /** 商品税费明细 */
    private List<TaxDetailInfo> taxDetailInfoList = new ArrayList<TaxDetailInfo>();

    /** 免税总金额 */
    private long orderFreeCalcTaxAmt;

    /** 含税免税金额 */
    private BigDecimal freeIncludeTax = BigDecimal.ZERO;

    public long getAfterTaxAmt() {
        return afterTaxAmt;
    }

    public long getFreeCalcTaxAmt() {
        return freeCalcTaxAmt;
    }

    /**
     * Starts at BigDecimal.ZERO rather than null, so it can be added to without a null check
     * unless null is set later; includeTax and includeBeforeTax have no such default.
     */
    public BigDecimal getFreeIncludeTax() {
        return freeIncludeTax;
    }

    public long getFreeTaxAmount() {
        return freeTaxAmount;
    }

    public List<Long> getGoodsIdList() {
        return goodsIdList;
    }

    public BigDecimal getIncludeBeforeTax() {
        return includeBeforeTax;
    }

    public BigDecimal getIncludeTax() {
        return includeTax;
    }

    public String getIsCollTax() {
        return isCollTax;
    }

    public long getOrderFreeCalcTaxAmt() {
        return orderFreeCalcTaxAmt;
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
     * Returns the live list, so entries added through it become part of this object; it is
     * non-null unless replaced with null through the setter.
     */
    public List<TaxDetailInfo> getTaxDetailInfoList() {
        return taxDetailInfoList;
    }

    public String getTaxExemptItems() {
        return taxExemptItems;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public String getTaxRateCode() {
        return taxRateCode;
    }

    public String getTaxType() {
        return taxType;
    }

    /**
     * Primitive long here, while TaxDetailInfo and ManualModifyTaxData hold a boxed Long, so
     * passing a null id from them into this setter throws NullPointerException on unboxing.
     */
    public long getTaxTypeId() {
        return taxTypeId;
    }

    public String getTaxTypeName() {
        return taxTypeName;
    }

    public long getWipeZeroAmt() {
        return wipeZeroAmt;
    }

    public void setAfterTaxAmt(long afterTaxAmt) {
        this.afterTaxAmt = afterTaxAmt;
    }

    public void setFreeCalcTaxAmt(long freeCalcTaxAmt) {
        this.freeCalcTaxAmt = freeCalcTaxAmt;
    }

    public void setFreeIncludeTax(BigDecimal freeIncludeTax) {
        this.freeIncludeTax = freeIncludeTax;
    }

    public void setFreeTaxAmount(long freeTaxAmount) {
        this.freeTaxAmount = freeTaxAmount;
    }

    public void setGoodsIdList(List<Long> goodsIdList) {
        this.goodsIdList = goodsIdList;
    }

    public void setIncludeBeforeTax(BigDecimal includeBeforeTax) {
        this.includeBeforeTax = includeBeforeTax;
    }

    public void setIncludeTax(BigDecimal includeTax) {
        this.includeTax = includeTax;
    }

    public void setIsCollTax(String isCollTax) {
        this.isCollTax = isCollTax;
    }

    public void setOrderFreeCalcTaxAmt(long orderFreeCalcTaxAmt) {
        this.orderFreeCalcTaxAmt = orderFreeCalcTaxAmt;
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

    /**
     * Replaces the initial empty list with the caller's reference, which may be null or still
     * shared with the caller.
     */
    public void setTaxDetailInfoList(List<TaxDetailInfo> taxDetailInfoList) {
        this.taxDetailInfoList = taxDetailInfoList;
    }

    public void setTaxExemptItems(String taxExemptItems) {
        this.taxExemptItems = taxExemptItems;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public void setTaxRateCode(String taxRateCode) {
        this.taxRateCode = taxRateCode;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    public void setTaxTypeId(long taxTypeId) {
        this.taxTypeId = taxTypeId;
    }

    public void setTaxTypeName(String taxTypeName) {
        this.taxTypeName = taxTypeName;
    }

    public void setWipeZeroAmt(long wipeZeroAmt) {
        this.wipeZeroAmt = wipeZeroAmt;
    }
}
