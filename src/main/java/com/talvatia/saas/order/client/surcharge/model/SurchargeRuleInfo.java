/*
 * Describes a configured surcharge rule. It covers how the fee is charged (fixed, manual or
 * percentage), when it applies (weekdays, a time window, holidays, validity), which goods it
 * covers or excludes, its tax and income flags, and how its result is rounded. Most settings are
 * string codes and times are kept as strings, so parsing and validation fall to the code that
 * reads them. Several fields share names and codes with SurchargeInfo.
 */
package com.talvatia.saas.order.client.surcharge.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 附加费规则
 */
public class SurchargeRuleInfo implements Serializable {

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
     * 收费类型：0-收款金额|1-订单支付金额
     */
    private String chargeType;
    /**
     * 星期，逗号分隔（如：1,3,5）
     */
    private String dayOfWeek;
    /**
     * 小数位数标识，默认"0"
     */
    private String decimalNum = "0";
    /**
     * 默认收费金额
     */
    private long defAmt;
    /**
     * 结束时间
     */
    private String endTm;
    /**
     * 适用假日
     */
    private String isAvailableHoliday;
    /**
     * 是否征收增值税
     */
    private String isCollTax;
    /**
     * 是否长期有效：0-否|1-是
     */
    private String isForever;
    /**
     * 作用商品集合
     */
    private List<Long> goodsIdList;
    /**
     * 是否有效期：0-否|1-是
     */
    private String hasExpire;
    /**
     * 合计入营业收入：0-是|1-否
     */
    private String isIncludeIncome;
    /**
     * 限制商品：0-指定外商品|1-指定商品
     */
    private String limitGoods;
    /**
     * 收费金额
     */
    private Long manualAmt;
    /**
     * 附加费主键
     */
    private Long rowId;
    /**
     * 售卖时间：0-全时段|1-指定时段
     */
    private String sellTime;
    /**
     * 附加费名称
     */
    private String serviceChargeName;
    /**
     * 开始时间
     */
    private String startTm;
    /**
     * 百分比费率(设置百分比费用方式时使用)
     */
    private BigDecimal surchargeRate;
    /**
     * 附加费类型
     */
    private String surchargeType;

    /**
     * 支持的税费rowId集合
     */
    private List<Long> taxRuleIdList;
    /**
     * 抹零方式：0-不进行抹零操作|1-自动四舍五入
     */
    private String zeroWipingMethod;

    /**
     * allowDiscount and isIncludeIncome use the same codes as in SurchargeInfo, with allowDiscount
     * reading 0 as no and isIncludeIncome reading 0 as yes.
     */
    public String getAllowDiscount() {
        return allowDiscount;
    }

    public String getChargeMode() {
        return chargeMode;
    }

    public String getChargeType() {
        return chargeType;
    }

    /**
     * Returned as the raw comma-separated string; no splitting or range check happens here.
     */
    public String getDayOfWeek() {
        return dayOfWeek;
    }

    /**
     * Starts as the string "0" rather than null, but setDecimalNum accepts any string, null
     * included.
     */
    public String getDecimalNum() {
        return decimalNum;
    }

    /**
     * defAmt is a primitive that defaults to 0, while manualAmt is a boxed Long that stays null
     * until set.
     */
    public long getDefAmt() {
        return defAmt;
    }

    public String getEndTm() {
        return endTm;
    }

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

    public String getIsIncludeIncome() {
        return isIncludeIncome;
    }

    /**
     * This code decides how goodsIdList is read: 1 means the rule applies to the listed goods, 0
     * to goods outside the list.
     */
    public String getLimitGoods() {
        return limitGoods;
    }

    public Long getManualAmt() {
        return manualAmt;
    }

    public Long getRowId() {
        return rowId;
    }

    public String getSellTime() {
        return sellTime;
    }

    public String getServiceChargeName() {
        return serviceChargeName;
    }

    /**
     * startTm and endTm are plain strings with no format enforced here; sellTime set to 1 marks
     * that a specific time slot applies.
     */
    public String getStartTm() {
        return startTm;
    }

    /**
     * BigDecimal keeps the rate exact. It goes with the percentage charge mode and is null until
     * set.
     */
    public BigDecimal getSurchargeRate() {
        return surchargeRate;
    }

    public String getSurchargeType() {
        return surchargeType;
    }

    /**
     * Null until set, like goodsIdList; none of this class's lists starts as an empty list.
     */
    public List<Long> getTaxRuleIdList() {
        return taxRuleIdList;
    }

    public String getZeroWipingMethod() {
        return zeroWipingMethod;
    }

    public void setAllowDiscount(String allowDiscount) {
        this.allowDiscount = allowDiscount;
    }

    public void setChargeMode(String chargeMode) {
        this.chargeMode = chargeMode;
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

    public void setDefAmt(long defAmt) {
        this.defAmt = defAmt;
    }

    public void setEndTm(String endTm) {
        this.endTm = endTm;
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

    public void setIsIncludeIncome(String isIncludeIncome) {
        this.isIncludeIncome = isIncludeIncome;
    }

    public void setLimitGoods(String limitGoods) {
        this.limitGoods = limitGoods;
    }

    public void setManualAmt(Long manualAmt) {
        this.manualAmt = manualAmt;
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

    public void setSurchargeRate(BigDecimal surchargeRate) {
        this.surchargeRate = surchargeRate;
    }

    public void setSurchargeType(String surchargeType) {
        this.surchargeType = surchargeType;
    }

    public void setTaxRuleIdList(List<Long> taxRuleIdList) {
        this.taxRuleIdList = taxRuleIdList;
    }

    public void setZeroWipingMethod(String zeroWipingMethod) {
        this.zeroWipingMethod = zeroWipingMethod;
    }
}
