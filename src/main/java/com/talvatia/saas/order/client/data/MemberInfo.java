/*
 * Carries a member's account figures for an order: discount total, spending, points, balances,
 * level, birthday and phone, plus coupon and times-card lists and payment flags. Fields are plain
 * values, read and written through getters and setters with no checks or derived values.
 * memberLevel starts at 1, memberPhone at an empty string and disableCouponSum at 0. The lists and
 * the other strings stay null until set.
 */
package com.talvatia.saas.order.client.data;

import com.talvatia.saas.order.client.member.coupon.data.UserCouponInfo;
import com.talvatia.saas.order.client.member.timesCard.data.TimesCardInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 存储会员的信息
 **/
public class MemberInfo implements Serializable {
    /**
     * Explicit serial version, which Java serialization uses to match serialized forms of this
     * class.
     */
    private static final long serialVersionUID = 55416099624356263L;
    //会员优惠总金额
    private long levelDisAmt;
    //用户总消费
    private long totalDealSum;
    //用户总积分
    private long totalPoint;
    //用户剩余积分
    private long userTotalPoint;
    //用户总余额
    private long balance;
    //用户总提现余额
    private long trdBalance;
    //会员等级
    private int memberLevel = 1;
    //用户生日
    private String userBirth;
    //会员的手机号
    private String memberPhone = "";
    //可用的优惠券列表
    private List<UserCouponInfo> userCouponList;
    //不可用的优惠券列表
    private List<UserCouponInfo> disableCouponList;
    // 会员标志
    private String memberFlag;
    //不可用的优惠券合计
    private int disableCouponSum = 0;
    //用户的计次卡列表
    private List<TimesCardInfo> userTimesCardList;
    //余额支付能否使用优惠券的标志
    private String balanceCouponFlag;
    //余额充值支付标志
    private String rechargePayFlag;
    //银联支付标志
    private String unionPayFlag;

    public long getBalance() {
        return balance;
    }

    public String getBalanceCouponFlag() {
        return balanceCouponFlag;
    }

    /**
     * Null until set; its size is not tied to disableCouponSum, which is stored and updated on its
     * own.
     */
    public List<UserCouponInfo> getDisableCouponList() {
        return disableCouponList;
    }

    public int getDisableCouponSum() {
        return disableCouponSum;
    }

    public long getLevelDisAmt() {
        return levelDisAmt;
    }

    public String getMemberFlag() {
        return memberFlag;
    }

    /**
     * Returns 1 for an object whose level was never set, not 0.
     */
    public int getMemberLevel() {
        return memberLevel;
    }

    /**
     * An empty string rather than null until set, unless a caller passes null to setMemberPhone.
     */
    public String getMemberPhone() {
        return memberPhone;
    }

    public String getRechargePayFlag() {
        return rechargePayFlag;
    }

    public long getTotalDealSum() {
        return totalDealSum;
    }

    /**
     * Kept separately from userTotalPoint; no method here derives one from the other.
     */
    public long getTotalPoint() {
        return totalPoint;
    }

    public long getTrdBalance() {
        return trdBalance;
    }

    public String getUnionPayFlag() {
        return unionPayFlag;
    }

    public String getUserBirth() {
        return userBirth;
    }

    /**
     * Returns the stored list itself, or null if none was set; callers that modify it modify this
     * object's list.
     */
    public List<UserCouponInfo> getUserCouponList() {
        return userCouponList;
    }

    /**
     * Null until setUserTimesCardList is called; the list is held by reference.
     */
    public List<TimesCardInfo> getUserTimesCardList() {
        return userTimesCardList;
    }

    public long getUserTotalPoint() {
        return userTotalPoint;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public void setBalanceCouponFlag(String balanceCouponFlag) {
        this.balanceCouponFlag = balanceCouponFlag;
    }

    public void setDisableCouponList(List<UserCouponInfo> disableCouponList) {
        this.disableCouponList = disableCouponList;
    }

    public void setDisableCouponSum(int disableCouponSum) {
        this.disableCouponSum = disableCouponSum;
    }

    public void setLevelDisAmt(long levelDisAmt) {
        this.levelDisAmt = levelDisAmt;
    }

    public void setMemberFlag(String memberFlag) {
        this.memberFlag = memberFlag;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public void setRechargePayFlag(String rechargePayFlag) {
        this.rechargePayFlag = rechargePayFlag;
    }

    public void setTotalDealSum(long totalDealSum) {
        this.totalDealSum = totalDealSum;
    }

    public void setTotalPoint(long totalPoint) {
        this.totalPoint = totalPoint;
    }

    public void setTrdBalance(long trdBalance) {
        this.trdBalance = trdBalance;
    }

    public void setUnionPayFlag(String unionPayFlag) {
        this.unionPayFlag = unionPayFlag;
    }

    public void setUserBirth(String userBirth) {
        this.userBirth = userBirth;
    }

    public void setUserCouponList(List<UserCouponInfo> userCouponList) {
        this.userCouponList = userCouponList;
    }

    public void setUserTimesCardList(List<TimesCardInfo> userTimesCardList) {
        this.userTimesCardList = userTimesCardList;
    }

    public void setUserTotalPoint(long userTotalPoint) {
        this.userTotalPoint = userTotalPoint;
    }
}
