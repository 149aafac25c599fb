/*
 * Holds the inputs that describe one special exemption: the goods it covers, the chosen exemption
 * items, the pre-tax sales total to be reduced, and the rate, code, id and name of the affected
 * tax type. Values pass in and out through plain accessors; nothing is computed or checked here.
 */
package com.talvatia.saas.order.client.tax.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 获取特殊优免模型
 *
 */
public class SpecialFreeTaxData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 商品id集合 */
    private List<Long> goodsIdList;

    /** 选中的特殊优免项 */
    private String taxExemptItems;

    /** 用于减免商品的销售总额 */
    private BigDecimal totalPreTaxAmt;

    /** 税率 */
    private BigDecimal taxRate;

    /** 税率代码 */
    private String taxRateCode;

    /** 税种类型 */
    private String taxType;

    /** 税种id */
    private Long taxTypeId;

    /** 税种名称 */
    private String taxTypeName;

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by every
     * holder of this object; null until set.
     */
    public List<Long> getGoodsIdList() {
        return goodsIdList;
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

    public Long getTaxTypeId() {
        return taxTypeId;
    }

    public String getTaxTypeName() {
        return taxTypeName;
    }

    /**
     * Kept as BigDecimal like the rate, so the total stays exact; unlike the long amounts
     * elsewhere in this package, no unit is fixed here.
     */
    public BigDecimal getTotalPreTaxAmt() {
        return totalPreTaxAmt;
    }

    public void setGoodsIdList(List<Long> goodsIdList) {
        this.goodsIdList = goodsIdList;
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

    public void setTaxTypeId(Long taxTypeId) {
        this.taxTypeId = taxTypeId;
    }

    public void setTaxTypeName(String taxTypeName) {
        this.taxTypeName = taxTypeName;
    }

    public void setTotalPreTaxAmt(BigDecimal totalPreTaxAmt) {
        this.totalPreTaxAmt = totalPreTaxAmt;
    }

}
