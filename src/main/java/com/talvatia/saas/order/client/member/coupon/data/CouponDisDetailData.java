/*
 * A plain serializable bean describing one coupon: identity, names, type codes, amounts, counts, a
 * usage time window, limits, a stair list and selection state. It has no logic; each method reads
 * or replaces one field. Numeric fields are primitives that default to 0, except discount, which
 * is a Long and stays null until set. String fields default to null, except hasSelected and
 * goodsCouponFlag, which start as "0".
 */
package com.talvatia.saas.order.client.member.coupon.data;

import java.io.Serializable;
import java.util.List;

public class CouponDisDetailData implements Serializable{


    /**
     * Changing this value makes streams written with the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 5521666099674356273L;

    private long mchntCouponId;

    private int showSn;

    private String couponType;

    private String couponName;

    private String couponDesc;

    private String subFavbType;

    private long maxDisAmt;

    private long couponDisAmt;

    /**
     * The only double field, so it can hold fractional values, unlike the long fields disNum,
     * totalSum and disSum.
     */
    private double disStartNum;

    private long disNum;

    private long totalSum;

    private long disSum;

    /**
     * The usage window is kept as four separate strings. Nothing here parses or checks them, so
     * their format depends on whoever sets them.
     */
    private String useBeginTime;

    private String useBeginMinute;

    private String useEndTime;

    private String useEndMinute;

    private String useLimitType;

    private String weekLimit;

    private String expTimeStr;

    private String effTimeStr;

    private String timeLimitStr;

    private long requireCouponSum;

    private long createPer;

    private int singleOrderUseSum;

    private String rmk;

    /**
     * A boxed Long, so an unset value reads as null rather than 0. Unboxing it without a null
     * check throws NullPointerException.
     */
    private Long discount;

    private String thresholdType;

    private long fixedPrice;

    /**
     * Null until setCouponStairList runs, and the getter returns the stored list itself.
     */
    private List<CouponStairInfo> couponStairList;

    private String useCreateType;

    private String multiUse;

    /**
     * Held as text, not a boolean. It starts as "0" and changes only through setHasSelected.
     */
    private String hasSelected = "0";

    /**
     * Also text with a starting value of "0", so an unset bean never reads null here.
     */
    private String goodsCouponFlag = "0";

    /**
     * The limit code and message both start null and are written only by their setters.
     */
    private String limitUseCode;

    private String limitUseMsg;

    public String getCouponDesc() {
        return couponDesc;
    }

    public long getCouponDisAmt() {
        return couponDisAmt;
    }

    public String getCouponName() {
        return couponName;
    }

    public List<CouponStairInfo> getCouponStairList() {
        return couponStairList;
    }

    public String getCouponType() {
        return couponType;
    }

    public long getCreatePer() {
        return createPer;
    }

    public long getDisNum() {
        return disNum;
    }

    public double getDisStartNum() {
        return disStartNum;
    }

    public long getDisSum() {
        return disSum;
    }

    /**
     * Returns null when discount was never set.
     */
    public Long getDiscount() {
        return discount;
    }

    public String getEffTimeStr() {
        return effTimeStr;
    }

    public String getExpTimeStr() {
        return expTimeStr;
    }

    public long getFixedPrice() {
        return fixedPrice;
    }

    public String getGoodsCouponFlag() {
        return goodsCouponFlag;
    }

    public String getHasSelected() {
        return hasSelected;
    }

    public String getLimitUseCode() {
        return limitUseCode;
    }

    public String getLimitUseMsg() {
        return limitUseMsg;
    }

    public long getMaxDisAmt() {
        return maxDisAmt;
    }

    public long getMchntCouponId() {
        return mchntCouponId;
    }

    public String getMultiUse() {
        return multiUse;
    }

    public long getRequireCouponSum() {
        return requireCouponSum;
    }

    public String getRmk() {
        return rmk;
    }

    public int getShowSn() {
        return showSn;
    }

    public int getSingleOrderUseSum() {
        return singleOrderUseSum;
    }

    public String getSubFavbType() {
        return subFavbType;
    }

    public String getThresholdType() {
        return thresholdType;
    }

    public String getTimeLimitStr() {
        return timeLimitStr;
    }

    public long getTotalSum() {
        return totalSum;
    }

    public String getUseBeginMinute() {
        return useBeginMinute;
    }

    public String getUseBeginTime() {
        return useBeginTime;
    }

    public String getUseCreateType() {
        return useCreateType;
    }

    public String getUseEndMinute() {
        return useEndMinute;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public String getUseLimitType() {
        return useLimitType;
    }

    public String getWeekLimit() {
        return weekLimit;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public void setCouponDisAmt(long couponDisAmt) {
        this.couponDisAmt = couponDisAmt;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    /**
     * Stores the given list reference, so later changes to that list show through
     * getCouponStairList.
     */
    public void setCouponStairList(List<CouponStairInfo> couponStairList) {
        this.couponStairList = couponStairList;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void setCreatePer(long createPer) {
        this.createPer = createPer;
    }

    public void setDisNum(long disNum) {
        this.disNum = disNum;
    }

    public void setDisStartNum(double disStartNum) {
        this.disStartNum = disStartNum;
    }

    public void setDisSum(long disSum) {
        this.disSum = disSum;
    }

    public void setDiscount(Long discount) {
        this.discount = discount;
    }

    public void setEffTimeStr(String effTimeStr) {
        this.effTimeStr = effTimeStr;
    }

    public void setExpTimeStr(String expTimeStr) {
        this.expTimeStr = expTimeStr;
    }

    public void setFixedPrice(long fixedPrice) {
        this.fixedPrice = fixedPrice;
    }

    public void setGoodsCouponFlag(String goodsCouponFlag) {
        this.goodsCouponFlag = goodsCouponFlag;
    }

    public void setHasSelected(String hasSelected) {
        this.hasSelected = hasSelected;
    }

    public void setLimitUseCode(String limitUseCode) {
        this.limitUseCode = limitUseCode;
    }

    public void setLimitUseMsg(String limitUseMsg) {
        this.limitUseMsg = limitUseMsg;
    }

    public void setMaxDisAmt(long maxDisAmt) {
        this.maxDisAmt = maxDisAmt;
    }

    public void setMchntCouponId(long mchntCouponId) {
        this.mchntCouponId = mchntCouponId;
    }

    public void setMultiUse(String multiUse) {
        this.multiUse = multiUse;
    }

    public void setRequireCouponSum(long requireCouponSum) {
        this.requireCouponSum = requireCouponSum;
    }

    public void setRmk(String rmk) {
        this.rmk = rmk;
    }

    public void setShowSn(int showSn) {
        this.showSn = showSn;
    }

    public void setSingleOrderUseSum(int singleOrderUseSum) {
        this.singleOrderUseSum = singleOrderUseSum;
    }

    public void setSubFavbType(String subFavbType) {
        this.subFavbType = subFavbType;
    }

    public void setThresholdType(String thresholdType) {
        this.thresholdType = thresholdType;
    }

    public void setTimeLimitStr(String timeLimitStr) {
        this.timeLimitStr = timeLimitStr;
    }

    public void setTotalSum(long totalSum) {
        this.totalSum = totalSum;
    }

    public void setUseBeginMinute(String useBeginMinute) {
        this.useBeginMinute = useBeginMinute;
    }

    public void setUseBeginTime(String useBeginTime) {
        this.useBeginTime = useBeginTime;
    }

    public void setUseCreateType(String useCreateType) {
        this.useCreateType = useCreateType;
    }

    public void setUseEndMinute(String useEndMinute) {
        this.useEndMinute = useEndMinute;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public void setUseLimitType(String useLimitType) {
        this.useLimitType = useLimitType;
    }

    public void setWeekLimit(String weekLimit) {
        this.weekLimit = weekLimit;
    }
}
