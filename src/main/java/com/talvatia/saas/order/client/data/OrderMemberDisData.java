/*
 * Collects the member-side result of discounting an order: one code for which discount source
 * applied, a second code that narrows member discounts, one result object each for times card,
 * coupon, point deduction and member discount, and a per-item detail list. It has no logic. The
 * four result objects start null and stay null for any source that was not used. The two codes and
 * the list start with defaults, so a fresh instance already reads as "no discount" with no
 * details.
 */
package com.talvatia.saas.order.client.data;

import com.talvatia.saas.order.client.itemDis.ItemDisDetailData;
import com.talvatia.saas.order.client.member.MemberDisData;
import com.talvatia.saas.order.client.member.coupon.data.CouponDisData;
import com.talvatia.saas.order.client.member.integral.IntegralDisData;
import com.talvatia.saas.order.client.member.timesCard.data.TimesCardDisData;

import java.util.ArrayList;
import java.util.List;

public class OrderMemberDisData {

	/**
	 * 优惠方:00-无优惠；01-会员优惠；02-计次卡；03-优先会员优惠
	 */
	private String discountType = "00";
	
	/**
	 * 会员优惠方:00-计次卡，01-非计次卡
	 */
	private String discountTypeExtra = "00";
	
	/**
	 * 计次卡
	 */
	private TimesCardDisData timesCardDisData;
	
	/**
	 * 优惠券
	 */
	private CouponDisData couponDisData;
	
	/**
	 * 积分抵扣
	 */
	private IntegralDisData integralDisData;
	
	/**
	 * 会员优惠
	 */
	private MemberDisData memberDisData;

	/**
	 * 优惠明细
	 */
	private List<ItemDisDetailData> detailDataList = new ArrayList<>();
	
	public CouponDisData getCouponDisData() {
		return couponDisData;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding details through the returned list
	 * changes this object.
	 */
	public List<ItemDisDetailData> getDetailDataList() {
		return detailDataList;
	}

	/**
	 * Starts at "00", the no-discount code in the field doc. Nothing checks the value, so any
	 * string can be stored here.
	 */
	public String getDiscountType() {
		return discountType;
	}
	
	public String getDiscountTypeExtra() {
		return discountTypeExtra;
	}
	
	public IntegralDisData getIntegralDisData() {
		return integralDisData;
	}
	
	public MemberDisData getMemberDisData() {
		return memberDisData;
	}
	
	public TimesCardDisData getTimesCardDisData() {
		return timesCardDisData;
	}
	
	public void setCouponDisData(CouponDisData couponDisData) {
		this.couponDisData = couponDisData;
	}
	
	/**
	 * Replaces the list outright. Passing null removes the non-null default, so callers of
	 * getDetailDataList must then handle null.
	 */
	public void setDetailDataList(List<ItemDisDetailData> detailDataList) {
		this.detailDataList = detailDataList;
	}
	
	/**
	 * No check ties this code to which of the result objects are set, so the two can disagree if
	 * callers set them separately.
	 */
	public void setDiscountType(String discountType) {
		this.discountType = discountType;
	}
	
	public void setDiscountTypeExtra(String discountTypeExtra) {
		this.discountTypeExtra = discountTypeExtra;
	}
	
	public void setIntegralDisData(IntegralDisData integralDisData) {
		this.integralDisData = integralDisData;
	}
	
	public void setMemberDisData(MemberDisData memberDisData) {
		this.memberDisData = memberDisData;
	}
	
	public void setTimesCardDisData(TimesCardDisData timesCardDisData) {
		this.timesCardDisData = timesCardDisData;
	}
}
