/*
 * Holds boolean switches that say which discount kinds the cashier may not apply, together with
 * the order's discount data. Each flag starts false, so a fresh object limits nothing, and each
 * flag is set and read through its own setter and getter. The flags are independent: no method
 * here reads one flag to set another. reset returns every flag except limitTimesCard to false in
 * one call.
 */
package com.talvatia.saas.order.client.data;

import java.io.Serializable;

/**
 * 禁止收银点哪个优惠
 */
public class LimitDisTypeData implements Serializable {
    /**
     * Explicit serial version, so Java serialization uses this id rather than one derived from the
     * class's shape.
     */
    private static final long serialVersionUID = 55216099624356263L;

    /**
     * 限制整单优惠
     */
    private boolean limitWholeOrder;

    /**
     * 限制单品优惠
     */
    private boolean limitGoodsDis;

    /**
     * 限制会员价
     */
    private boolean limitMemberPrice;
    /**
     * 限制会员等级优惠
     */
    private boolean limitMemberLevel;
    /**
     * 限制会员日优惠
     */
    private boolean limitMemberDay;
    /**
     * 限制优惠券
     */
    private boolean limitCoupon;
    /**
     * 限制积分抵扣
     */
    private boolean limitIntegral;
    /**
     * 限制团购
     */
    private boolean limitGroupPay;
    /**
     * 计次卡
     */
    private boolean limitTimesCard;
    /**
     * 禁止整单优惠
     */
    private boolean forbidUniteWholeBenefits;
    /**
     * 禁止会员优惠券
     */
    private boolean forbidUniteMemberCoupon;
    /**
     * 禁止单品分摊优惠
     */
    private boolean forbidSingleShareDiscount;
    /**
     * 存在单品优惠，禁用优惠券
     */
    private boolean forbidItemDisCoupon;
    /**
     * 存在单品优惠，禁用会员优惠
     */
    private boolean forbidItemDisMember;
    /**
     * 订单优惠信息
     */
    private OrderDisPayData orderDisPayData;

    /**
     * Returns the stored object itself; reset neither clears nor replaces it.
     */
    public OrderDisPayData getOrderDisPayData() {
        return orderDisPayData;
    }

    public boolean isForbidItemDisCoupon() {
        return forbidItemDisCoupon;
    }

    public boolean isForbidItemDisMember() {
        return forbidItemDisMember;
    }

    public boolean isForbidSingleShareDiscount() {
        return forbidSingleShareDiscount;
    }

    public boolean isForbidUniteMemberCoupon() {
        return forbidUniteMemberCoupon;
    }

    public boolean isForbidUniteWholeBenefits() {
        return forbidUniteWholeBenefits;
    }

    public boolean isLimitCoupon() {
        return limitCoupon;
    }

    public boolean isLimitGoodsDis() {
        return limitGoodsDis;
    }

    public boolean isLimitGroupPay() {
        return limitGroupPay;
    }

    public boolean isLimitIntegral() {
        return limitIntegral;
    }

    public boolean isLimitMemberDay() {
        return limitMemberDay;
    }

    public boolean isLimitMemberLevel() {
        return limitMemberLevel;
    }

    public boolean isLimitMemberPrice() {
        return limitMemberPrice;
    }

    public boolean isLimitTimesCard() {
        return limitTimesCard;
    }

    public boolean isLimitWholeOrder() {
        return limitWholeOrder;
    }

    /**
     * Sets thirteen of the fourteen flags back to false. limitTimesCard and orderDisPayData keep
     * their values, so clearing them takes setLimitTimesCard(false) and setOrderDisPayData calls
     * of their own.
     */
    public void reset(){
        limitGoodsDis = false;
        limitMemberPrice = false;
        limitMemberLevel = false;
        limitMemberDay = false;
        limitCoupon = false;
        limitIntegral = false;
        limitWholeOrder = false;
        limitGroupPay = false;
        forbidUniteWholeBenefits = false;
        forbidUniteMemberCoupon = false;
        forbidSingleShareDiscount = false;
        forbidItemDisCoupon = false;
        forbidItemDisMember = false;
    }
    public void setForbidItemDisCoupon(boolean forbidItemDisCoupon) {
        this.forbidItemDisCoupon = forbidItemDisCoupon;
    }

    public void setForbidItemDisMember(boolean forbidItemDisMember) {
        this.forbidItemDisMember = forbidItemDisMember;
    }

    public void setForbidSingleShareDiscount(boolean forbidSingleShareDiscount) {
        this.forbidSingleShareDiscount = forbidSingleShareDiscount;
    }

    public void setForbidUniteMemberCoupon(boolean forbidUniteMemberCoupon) {
        this.forbidUniteMemberCoupon = forbidUniteMemberCoupon;
    }

    public void setForbidUniteWholeBenefits(boolean forbidUniteWholeBenefits) {
        this.forbidUniteWholeBenefits = forbidUniteWholeBenefits;
    }

    public void setLimitCoupon(boolean limitCoupon) {
        this.limitCoupon = limitCoupon;
    }

    public void setLimitGoodsDis(boolean limitGoodsDis) {
        this.limitGoodsDis = limitGoodsDis;
    }

    public void setLimitGroupPay(boolean limitGroupPay) {
        this.limitGroupPay = limitGroupPay;
    }

    public void setLimitIntegral(boolean limitIntegral) {
        this.limitIntegral = limitIntegral;
    }

    public void setLimitMemberDay(boolean limitMemberDay) {
        this.limitMemberDay = limitMemberDay;
    }

    public void setLimitMemberLevel(boolean limitMemberLevel) {
        this.limitMemberLevel = limitMemberLevel;
    }

    public void setLimitMemberPrice(boolean limitMemberPrice) {
        this.limitMemberPrice = limitMemberPrice;
    }

    /**
     * Its value survives reset, unlike the other flags.
     */
    public void setLimitTimesCard(boolean limitTimesCard) {
        this.limitTimesCard = limitTimesCard;
    }

    public void setLimitWholeOrder(boolean limitWholeOrder) {
        this.limitWholeOrder = limitWholeOrder;
    }

    /**
     * Stored by reference with no copy, so later changes to the passed object show through
     * getOrderDisPayData.
     */
    public void setOrderDisPayData(OrderDisPayData orderDisPayData) {
        this.orderDisPayData = orderDisPayData;
    }
}
