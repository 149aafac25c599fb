/*
 * Describes one order-level discount sent from the mobile side. For the rules it shares with
 * ScteDiscountInfo it uses the same field names and types, and it adds disNum but lacks that
 * class's group, level, auto-select and VIP fields. No field has an initial value, so strings and
 * lists read null and numbers read 0 until set. Each accessor passes values through without
 * copying or checking. Because it is Serializable, any list placed in it must be a serializable
 * implementation such as ArrayList.
 */
package com.talvatia.saas.order.client.data.req;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * @Description 移动端订单优惠信息
 */
public class FullOrderDisRequireData implements Serializable {
    /**
     * Explicit version 1 keeps streams readable across added fields; a different number makes
     * earlier streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    //优惠ID
    private long disId;

    //优惠名称
    private String disName;

    //优惠类型（固定比例，固定金额）
    private String disType;

    //优惠价格
    private BigDecimal disPrice;

    //是否开启有效期([0:未开启,1:固定期限,2:固定时间])
    private String effectiveTime;

    //有效期开始日期
    private String startTm;

    //有效期结束日期
    private String endTm;

    //有效期开始时间，忽略
    private Date startTime;

    //有效结束时间，忽略
    private Date endTime;

    //指定星期
    private String dayOfWeek;

    //指定日期
    private String dayOfMonth;

    //是否开启时间([0:非开启,1:开启])
    private String timeRule;

    //开始生效时间
    private String startHours;

    //结束时间
    private String endHours;

    //固定终端限制类型
    private String disState;

    //优惠金额
    private long disAmt;

    //相减
    private long useInitAmt;

    //适用商品品类
    private List<Long> filterTypeGoodsList;

    // 限时类型[0：全部商品;1:固定商品;2:部分商品折扣]
    private String isLimitType;

    /**
     * Starts null here, while the same field in ScteDiscountInfo starts at "0", so code reading a
     * freshly built instance of this class must allow null.
     */
    private String isPartGoodsDiscount;

    //固定商品列表
    private List<Long> onlyDiscountGoodsIdList;

    //排除商品列表
    private List<Long> unDiscountGoodsIdList;

    //参与分组
    private List<Long> participateGroupList;

    //非参与分组
    private List<Long> nonParticipateGroupList;

    //控制是否参加优惠
    private int disNum;

    //控制是否参加优惠仅支持当日优惠
    private String hasExpire;

    //是否可用节假日
    private String isAvailableHoliday;

    //是否支持全时段
    private String isForever;

    //暂停日期
    private List<String> pauseDateList;

    /**
     * isForever likewise starts null, unlike its "0" default in ScteDiscountInfo.
     */
    public String getIsForever() {
        return isForever;
    }

    public void setIsForever(String isForever) {
        this.isForever = isForever;
    }

    public String getIsLimitType() {
        return isLimitType;
    }

    public String getIsPartGoodsDiscount() {
        return isPartGoodsDiscount;
    }

    public void setIsLimitType(String isLimitType) {
        this.isLimitType = isLimitType;
    }

    public void setIsPartGoodsDiscount(String isPartGoodsDiscount) {
        this.isPartGoodsDiscount = isPartGoodsDiscount;
    }

    public long getDisId() {
        return disId;
    }

    public String getDisName() {
        return disName;
    }

    public String getDisType() {
        return disType;
    }

    /**
     * Because disPrice is a BigDecimal, equals also compares scale: 1.0 and 1.00 are not equal,
     * though compareTo returns 0 for them.
     */
    public BigDecimal getDisPrice() {
        return disPrice;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    /**
     * startTm and endTm are plain strings in whatever format the writer used, and no order between
     * them is enforced here.
     */
    public String getStartTm() {
        return startTm;
    }

    public String getEndTm() {
        return endTm;
    }

    /**
     * startTime and endTime are stored and serialized like any other field, independently of the
     * string pair startTm and endTm.
     */
    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public String getDayOfMonth() {
        return dayOfMonth;
    }

    /**
     * timeRule, startHours and endHours are stored as given; nothing here checks that endHours
     * comes after startHours.
     */
    public String getTimeRule() {
        return timeRule;
    }

    public String getStartHours() {
        return startHours;
    }

    public String getEndHours() {
        return endHours;
    }

    public String getDisState() {
        return disState;
    }

    /**
     * disAmt and useInitAmt are primitive longs, so 0 means either never set or set to zero, and
     * this class cannot tell which.
     */
    public long getDisAmt() {
        return disAmt;
    }

    public long getUseInitAmt() {
        return useInitAmt;
    }

    public void setDisId(long disId) {
        this.disId = disId;
    }

    public void setDisName(String disName) {
        this.disName = disName;
    }

    public void setDisType(String disType) {
        this.disType = disType;
    }

    public void setDisPrice(BigDecimal disPrice) {
        this.disPrice = disPrice;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setStartTm(String startTm) {
        this.startTm = startTm;
    }

    public void setEndTm(String endTm) {
        this.endTm = endTm;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setDayOfMonth(String dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public void setTimeRule(String timeRule) {
        this.timeRule = timeRule;
    }

    public void setStartHours(String startHours) {
        this.startHours = startHours;
    }

    public void setEndHours(String endHours) {
        this.endHours = endHours;
    }

    public void setDisState(String disState) {
        this.disState = disState;
    }

    public void setDisAmt(long disAmt) {
        this.disAmt = disAmt;
    }

    public void setUseInitAmt(long useInitAmt) {
        this.useInitAmt = useInitAmt;
    }

    /**
     * Returns the list as stored: null until setFilterTypeGoodsList runs, and shared with the
     * caller that set it.
     */
    public List<Long> getFilterTypeGoodsList() {
        return filterTypeGoodsList;
    }

    public void setFilterTypeGoodsList(List<Long> filterTypeGoodsList) {
        this.filterTypeGoodsList = filterTypeGoodsList;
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

    /**
     * disNum has no counterpart in ScteDiscountInfo, so a copy filled from one of those instances
     * leaves it at 0.
     */
    public int getDisNum() {
        return disNum;
    }

    public void setDisNum(int disNum) {
        this.disNum = disNum;
    }

    public String getHasExpire() {
        return hasExpire;
    }

    public void setHasExpire(String hasExpire) {
        this.hasExpire = hasExpire;
    }

    public String getIsAvailableHoliday() {
        return isAvailableHoliday;
    }

    public void setIsAvailableHoliday(String isAvailableHoliday) {
        this.isAvailableHoliday = isAvailableHoliday;
    }

    /**
     * Pause dates are stored as given strings, with no parsing or format check.
     */
    public List<String> getPauseDateList() {
        return pauseDateList;
    }

    public void setPauseDateList(List<String> pauseDateList) {
        this.pauseDateList = pauseDateList;
    }
}
