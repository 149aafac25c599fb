/*
 * Holds one discount's rules as serializable fields that are set and read back through plain
 * accessors, with no logic of its own. The fields cover the amount and price, validity by date,
 * day of month, weekday and hours, holiday and pause-date exclusions, and goods or group filters
 * held as lists of ids. Each getter returns the stored value itself, so lists and Dates are shared
 * with whoever set them. Unset long fields read 0 and unset object fields read null, except the
 * four string fields given initial values.
 */
package com.talvatia.saas.order.client.data.config;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * @Description 移动端获取优惠信息响应数据
 */
public class ScteDiscountInfo implements Serializable{
    /**
     * Fixed at 1 so serialized instances stay readable when fields are added or removed; changing
     * the number makes previously written streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private long disId;

    private String disName;

    /**
     * disPrice is a BigDecimal and keeps exact decimal digits, while disAmt is a whole long; this
     * class never derives one from the other.
     */
    private BigDecimal disPrice;

    private String disType;
    /**
     * Date bounds appear twice, as strings in startTm/endTm and as Date in startTime/endTime;
     * nothing here keeps the two pairs in step, so a writer must fill whichever pair its readers
     * use.
     */
    private String effectiveTime;

    private String startTm;

    private String endTm;

    private Date startTime;

    private Date endTime;


    private String dayOfMonth;

    private String dayOfWeek;

    private String timeRule;

    private String startHours;

    private String endHours;

    /**
     * Every list field stays null until its setter runs, so readers must check for null before
     * iterating; null and an empty list are distinct values here.
     */
    private List<Long> filterTypeGoodsList;

    private String disState;

    private String isAvailableHoliday;

    /**
     * useInitAmt and disGroup are primitive longs, so a value never set cannot be told apart from
     * an explicit 0.
     */
    private long useInitAmt;

    private long disGroup;

    private String isLimitType;

    private List<Long> onlyDiscountGoodsIdList;

    private List<Long> unDiscountGoodsIdList;

    private List<Long> participateGroupList;

    private List<Long> nonParticipateGroupList;

    /**
     * Pause dates are kept as strings in whatever format the writer used; nothing here parses or
     * checks them.
     */
    private List<String> pauseDateList;

    /**
     * Elements are Integer, unlike the Long id lists, and List.contains with a Long argument
     * returns false even for an equal number.
     */
    private List<Integer> limitLevelList;

    /***优惠金额***/
    private long disAmt;

    /**
     * hasExpire has no initial value and reads null until set, unlike the flag strings below that
     * start at "0".
     */
    private String hasExpire ;

    /**
     * Starts at "0" so a fresh instance never returns null here; FullOrderDisRequireData declares
     * the same field with no default.
     */
    private String isPartGoodsDiscount  = "0";

    /*** 是否手动选择，默认为自动选择*/
    private String isAutoSelected = "";

    /**
     * isForever and vipLimitType start at "0" for the same reason; a setter call with null still
     * replaces the default.
     */
    private String isForever = "0";
    private String vipLimitType = "0";


    public String getVipLimitType() {
        return vipLimitType;
    }

    public void setVipLimitType(String vipLimitType) {
        this.vipLimitType = vipLimitType;
    }

    public String getIsForever() {
        return isForever;
    }

    public void setIsForever(String isForever) {
        this.isForever = isForever;
    }

    /**
     * Returns the stored value, which starts as an empty string rather than null.
     */
    public String getIsAutoSelected() {
        return isAutoSelected;
    }

    public void setIsAutoSelected(String isAutoSelected) {
        this.isAutoSelected = isAutoSelected;
    }

    public String getIsPartGoodsDiscount() {
        return isPartGoodsDiscount;
    }

    public void setIsPartGoodsDiscount(String isPartGoodsDiscount) {
        this.isPartGoodsDiscount = isPartGoodsDiscount;
    }

    public String getHasExpire() {
        return hasExpire;
    }

    public void setHasExpire(String hasExpire) {
        this.hasExpire = hasExpire;
    }

    public long getDisId() {
        return disId;
    }

    public void setDisId(long disId) {
        this.disId = disId;
    }

    public String getDisName() {
        return disName;
    }

    public void setDisName(String disName) {
        this.disName = disName;
    }

    public BigDecimal getDisPrice() {
        return disPrice;
    }

    public void setDisPrice(BigDecimal disPrice) {
        this.disPrice = disPrice;
    }

    public String getDisType() {
        return disType;
    }

    public void setDisType(String disType) {
        this.disType = disType;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public String getStartTm() {
        return startTm;
    }

    public void setStartTm(String startTm) {
        this.startTm = startTm;
    }

    public String getEndTm() {
        return endTm;
    }

    public void setEndTm(String endTm) {
        this.endTm = endTm;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getDayOfMonth() {
        return dayOfMonth;
    }

    public void setDayOfMonth(String dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public String getTimeRule() {
        return timeRule;
    }

    public void setTimeRule(String timeRule) {
        this.timeRule = timeRule;
    }

    public String getStartHours() {
        return startHours;
    }

    public void setStartHours(String startHours) {
        this.startHours = startHours;
    }

    public String getEndHours() {
        return endHours;
    }

    public void setEndHours(String endHours) {
        this.endHours = endHours;
    }

    /**
     * Returns the stored list itself, so a change a caller makes through it is seen by every other
     * holder of this object.
     */
    public List<Long> getFilterTypeGoodsList() {
        return filterTypeGoodsList;
    }

    /**
     * Keeps the caller's list without copying it, so later changes to that list show up here.
     */
    public void setFilterTypeGoodsList(List<Long> filterTypeGoodsList) {
        this.filterTypeGoodsList = filterTypeGoodsList;
    }

    public String getDisState() {
        return disState;
    }

    public void setDisState(String disState) {
        this.disState = disState;
    }

    public String getIsAvailableHoliday() {
        return isAvailableHoliday;
    }

    public void setIsAvailableHoliday(String isAvailableHoliday) {
        this.isAvailableHoliday = isAvailableHoliday;
    }

    public long getUseInitAmt() {
        return useInitAmt;
    }

    public void setUseInitAmt(long useInitAmt) {
        this.useInitAmt = useInitAmt;
    }

    public long getDisGroup() {
        return disGroup;
    }

    public void setDisGroup(long disGroup) {
        this.disGroup = disGroup;
    }

    public String getIsLimitType() {
        return isLimitType;
    }

    public void setIsLimitType(String isLimitType) {
        this.isLimitType = isLimitType;
    }

    public List<Long> getOnlyDiscountGoodsIdList() {
        return onlyDiscountGoodsIdList;
    }

    public void setOnlyDiscountGoodsIdList(List<Long> onlyDiscountGoodsIdList) {
        this.onlyDiscountGoodsIdList = onlyDiscountGoodsIdList;
    }

    public List<Long> getUnDiscountGoodsIdList() {
        return unDiscountGoodsIdList;
    }

    public void setUnDiscountGoodsIdList(List<Long> unDiscountGoodsIdList) {
        this.unDiscountGoodsIdList = unDiscountGoodsIdList;
    }

    public List<Long> getParticipateGroupList() {
        return participateGroupList;
    }

    public void setParticipateGroupList(List<Long> participateGroupList) {
        this.participateGroupList = participateGroupList;
    }

    public List<Long> getNonParticipateGroupList() {
        return nonParticipateGroupList;
    }

    public void setNonParticipateGroupList(List<Long> nonParticipateGroupList) {
        this.nonParticipateGroupList = nonParticipateGroupList;
    }

    public List<String> getPauseDateList() {
        return pauseDateList;
    }

    public void setPauseDateList(List<String> pauseDateList) {
        this.pauseDateList = pauseDateList;
    }

    public List<Integer> getLimitLevelList() {
        return limitLevelList;
    }

    public void setLimitLevelList(List<Integer> limitLevelList) {
        this.limitLevelList = limitLevelList;
    }

    /**
     * disAmt reads 0 until set and stays independent of the BigDecimal disPrice.
     */
    public long getDisAmt() {
        return disAmt;
    }

    public void setDisAmt(long disAmt) {
        this.disAmt = disAmt;
    }
}
