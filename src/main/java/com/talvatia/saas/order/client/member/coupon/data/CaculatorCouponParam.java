/*
 * Carries the inputs and running totals of one coupon calculation: order amounts, item details,
 * coupon lists and flags. Apart from plain accessors, three methods change totals in place.
 * plusFullCutCreatePer adds to the used threshold total. subtractOrderAmt lowers orderAmt.
 * setCouponTotalDisAmt either adds or replaces, depending on the require coupon flag, so
 * setRequireCoupon must be called before coupon totals are written. The constructor creates an
 * empty detail list and an empty threshold map. The goods map and the disabled coupon list stay
 * null until they are set.
 */
package com.talvatia.saas.order.client.member.coupon.data;

import com.talvatia.saas.order.client.itemDis.ItemDisDetailData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaculatorCouponParam implements Serializable{


    private static final long serialVersionUID = -2458613114491247822L;

    /**
     * Not created by the constructor, so getDisDetailGoodsMap returns null until
     * setDisDetailGoodsMap runs.
     */
    private Map<Long,Long> disDetailGoodsMap;

    private List<UserCouponInfo> disableCouponList;

    private String mchntCd;

    private String openId;

    /**
     * 订单总金额
     */
    private long orderAmt;

    /**
     * 已用的满减总优惠
     */
    private long usedthresholdAmount;

    /**
     * 各个优惠券的满减使用优惠信息
     */
    private Map<Long,Long> couponThresholdAmtMap;

    /**
     * 优惠券叠加总数额
     */
    private long couponTotalDisAmt;

    /**
     * 应收金额
     */
    private long wholeAmt;

    /**
     * Starts false and changes only through setNeedCalc.
     */
    private boolean needCalc = false;

    /**
     * 展示订单明细列表
     */
    private List<ItemDisDetailData> detailDataList;

    /**
     * 是否需要自动选择会员权益
     */
    private boolean needAutoSelectMemberDis;

    /**
     * BuyFreeCalculator reads this to choose the "Require" calculator. Here it also decides
     * whether setCouponTotalDisAmt accumulates or overwrites.
     */
    private boolean isRequireCoupon;

    private boolean isMealOrder;

    private boolean forbidSingleShareDiscount;


    public CaculatorCouponParam(){
        this.detailDataList = new ArrayList<>();
        couponThresholdAmtMap = new HashMap<>();
    }

    /**
     * Adds without any cap: 200 then 300 leaves 500. A negative argument lowers the total.
     */
    public void plusFullCutCreatePer(long fullCutPer){
        usedthresholdAmount = usedthresholdAmount + fullCutPer;
    }


    /**
     * With the require flag set, amounts accumulate: 100 then 50 leaves 150. Without it, each call
     * overwrites: 100 then 50 leaves 50. Changing the flag between calls changes the rule used for
     * the next call only.
     */
    public void setCouponTotalDisAmt(long amt){
        if(isRequireCoupon()){
            this.couponTotalDisAmt += amt;
        }else {
            this.couponTotalDisAmt = amt;
        }

    }

    /**
     * Returns the stored map itself, so changes made through it change this object's state.
     */
    public Map<Long, Long> getCouponThresholdAmtMap() {
        return couponThresholdAmtMap;
    }

    /**
     * Replaces the map created by the constructor. Passing null makes the getter return null.
     */
    public void setCouponThresholdAmtMap(Map<Long, Long> couponThresholdAmtMap) {
        this.couponThresholdAmtMap = couponThresholdAmtMap;
    }

    public long getCouponTotalDisAmt(){
        return this.couponTotalDisAmt;
    }

    /**
     * Returns the stored list itself, not a copy. It starts empty rather than null.
     */
    public List<ItemDisDetailData> getDetailDataList() {
        return detailDataList;
    }

    public Map<Long, Long> getDisDetailGoodsMap() {
        return disDetailGoodsMap;
    }

    public List<UserCouponInfo> getDisableCouponList() {
        return disableCouponList;
    }


    public String getMchntCd() {
        return mchntCd;
    }

    public String getOpenId() {
        return openId;
    }

    public long getOrderAmt() {
        return orderAmt;
    }

    /**
     * 获取已用的满减总优惠
     * @return
     */

    public long getUsedthresholdAmount(){
        return usedthresholdAmount;
    }

    public long getWholeAmt() {
        return wholeAmt;
    }

    public boolean isForbidSingleShareDiscount() {
        return forbidSingleShareDiscount;
    }

    public boolean isMealOrder() {
        return isMealOrder;
    }

    public boolean isNeedAutoSelectMemberDis() {
        return needAutoSelectMemberDis;
    }



    public boolean isNeedCalc() {
        return needCalc;
    }

    public boolean isRequireCoupon() {
        return isRequireCoupon;
    }

    /**
     * Subtracts from orderAmt. Example: 1000 with an argument of 300 leaves 700. Calling it twice
     * subtracts twice.
     */
    public void subtractOrderAmt(long orderAmt){
        this.orderAmt = this.orderAmt - orderAmt;
    }

    /**
     * Replaces the constructor's empty list with the caller's reference, so later changes to that
     * list show through the getter.
     */
    public void setDetailDataList(List<ItemDisDetailData> detailDataList) {
        this.detailDataList = detailDataList;
    }

    public void setDisDetailGoodsMap(Map<Long, Long> disDetailGoodsMap) {
        this.disDetailGoodsMap = disDetailGoodsMap;
    }

    public void setDisableCouponList(List<UserCouponInfo> disableCouponList) {
        this.disableCouponList = disableCouponList;
    }

    public void setForbidSingleShareDiscount(boolean forbidSingleShareDiscount) {
        this.forbidSingleShareDiscount = forbidSingleShareDiscount;
    }

    public void setMchntCd(String mchntCd) {
        this.mchntCd = mchntCd;
    }

    public void setMealOrder(boolean mealOrder) {
        isMealOrder = mealOrder;
    }

    public void setNeedAutoSelectMemberDis(boolean needAutoSelectMemberDis) {
        this.needAutoSelectMemberDis = needAutoSelectMemberDis;
    }


    public void setNeedCalc(boolean needCalc) {
        this.needCalc = needCalc;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setOrderAmt(long orderAmt) {
        this.orderAmt = orderAmt;
    }

    public void setRequireCoupon(boolean requireCoupon) {
        isRequireCoupon = requireCoupon;
    }

    public void setUsedthresholdAmount(long usedthresholdAmount) {
        this.usedthresholdAmount = usedthresholdAmount;
    }

    public void setWholeAmt(long wholeAmt) {
        this.wholeAmt = wholeAmt;
    }
}
