/*
 * Describes one cached tax or fee rule: its rate and code, the time window and weekdays in which
 * it applies, flags for collection, discounts and unit tax, the goods it covers, and rounding
 * settings. Every flag, time and count is held as a String, so parsing and interpreting them is
 * left to the code that reads this class. Fields are set and read through plain accessors; nothing
 * is validated or converted here.
 */
package com.talvatia.saas.order.client.tax.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 规则缓存 商品 税费集合
 *
 */
public class TaxRuleInfo implements Serializable {

    private static final long serialVersionUID = -2202116905833642816L;

    /** 行ID */
    private Long rowId;

    /** 税率/费率名称 */
    private String serviceChargeName;

    /** 税率/费率年率 */
    private BigDecimal taxRate;

    /** 税费代码 */
    private String taxRateCode;

    /** 使用有效期开始时间 */
    private String sellTime;
    /** 使用有效期结束时间 */
    private String endTm;
    /** 开始时间 */
    private String startTm;
    /** 节假日是否可用 */
    private String isAvailableHoliday;
    /** 是否在执行时段 */
    private String hasExpire;
    /** 是否长期有效 */
    private String isForever;
    /** 是否二次计税 */
    private String isCollTax;
    /** 是否有单位税 */
    private String isUnitTax;
    /** 收费类别 */
    private String chargeType;
    /** 许可收费项目 */
    private String limitGoods;
    /** 是否允许折扣/折让 */
    private String allowDiscount;
    /** 限定天数 周一到周天 */
    private String dayOfWeek;

    /** 商品id集合 */
    private List<Long> goodsIdList;

    /** 不征收税款商品适用范围(下架项) */
    private String taxExemptItems;

    /** 税费类型 */
    private String taxType;

    /** 小数保留位数 */
    private String decimalNum = "0";

    /** 抹零方式 */
    private String zeroWipingMethod;

    /**
     * 免税税费明细
     */
    private List<String> freeTaxDetailNos;

    public String getAllowDiscount() {
        return allowDiscount;
    }

    public String getChargeType() {
        return chargeType;
    }

    /**
     * Stored as one String whose format is not checked here.
     */
    public String getDayOfWeek() {
        return dayOfWeek;
    }

    /**
     * Defaults to the string "0" rather than null, so a rule whose decimal places were never set
     * still returns a value; setting null removes that default.
     */
    public String getDecimalNum() {
        return decimalNum;
    }

    public String getEndTm() {
        return endTm;
    }

    /**
     * A list of Strings, while TaxDetailInfo keeps its detail number as a long, so matching the
     * two needs a conversion.
     */
    public List<String> getFreeTaxDetailNos() {
        return freeTaxDetailNos;
    }

    /**
     * Returns the stored list itself, not a copy; null until set.
     */
    public List<Long> getGoodsIdList() {
        return goodsIdList;
    }

    public String getHasExpire() {
        return hasExpire;
    }

    public String getIsAvailableHoliday() {
        return isAvailableHoliday;
    }

    public String getIsCollTax() {
        return isCollTax;
    }

    public String getIsForever() {
        return isForever;
    }

    public String getIsUnitTax() {
        return isUnitTax;
    }

    public String getLimitGoods() {
        return limitGoods;
    }

    /**
     * Boxed Long, so a rule without a row id returns null rather than 0.
     */
    public Long getRowId() {
        return rowId;
    }

    /**
     * sellTime, startTm and endTm are plain Strings with no ordering enforced between them;
     * comparing them as Strings orders them correctly only if they share a fixed-width format.
     */
    public String getSellTime() {
        return sellTime;
    }

    public String getServiceChargeName() {
        return serviceChargeName;
    }

    public String getStartTm() {
        return startTm;
    }

    public String getTaxExemptItems() {
        return taxExemptItems;
    }

    /**
     * Named serviceChargeName here but taxTypeName in TaxInfo; nothing in these classes copies one
     * into the other.
     */
    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public String getTaxRateCode() {
        return taxRateCode;
    }

    public String getTaxType() {
        return taxType;
    }

    public String getZeroWipingMethod() {
        return zeroWipingMethod;
    }

    public void setAllowDiscount(String allowDiscount) {
        this.allowDiscount = allowDiscount;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setDecimalNum(String decimalNum) {
        this.decimalNum = decimalNum;
    }

    public void setEndTm(String endTm) {
        this.endTm = endTm;
    }

    public void setFreeTaxDetailNos(List<String> freeTaxDetailNos) {
        this.freeTaxDetailNos = freeTaxDetailNos;
    }

    public void setGoodsIdList(List<Long> goodsIdList) {
        this.goodsIdList = goodsIdList;
    }

    public void setHasExpire(String hasExpire) {
        this.hasExpire = hasExpire;
    }

    public void setIsAvailableHoliday(String isAvailableHoliday) {
        this.isAvailableHoliday = isAvailableHoliday;
    }

    public void setIsCollTax(String isCollTax) {
        this.isCollTax = isCollTax;
    }

    public void setIsForever(String isForever) {
        this.isForever = isForever;
    }

    public void setIsUnitTax(String isUnitTax) {
        this.isUnitTax = isUnitTax;
    }

    public void setLimitGoods(String limitGoods) {
        this.limitGoods = limitGoods;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public void setSellTime(String sellTime) {
        this.sellTime = sellTime;
    }

    public void setServiceChargeName(String serviceChargeName) {
        this.serviceChargeName = serviceChargeName;
    }

    public void setStartTm(String startTm) {
        this.startTm = startTm;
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

    public void setZeroWipingMethod(String zeroWipingMethod) {
        this.zeroWipingMethod = zeroWipingMethod;
    }

}
