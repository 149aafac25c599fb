/*
 * Holds a member-benefit setting: its state, daily limit text, member-price limit type and
 * date-limit text, all as plain strings with getters and setters. Nothing is parsed or checked
 * here, so unset values are null.
 */
package com.talvatia.saas.order.client.data.config;

public class MemberBenefits {

	/**
	 * 会员服务权益状态
	 */
	private String benefitsState;

	/**
	 * 当日参加优惠的限制次数
	 */
	private String dayLimitInfo;

	/**
	 * 会员价优惠限制类型:0-会员专属价低于支付序时会员价优惠，1会员专属价直接去掉会员折扣
	 */
	private String memPriceLimitType;

	/**
	 * 指定日期优惠
	 */
	private String timeLimitInfo;

	public String getBenefitsState() {
		return benefitsState;
	}

	public String getDayLimitInfo() {
		return dayLimitInfo;
	}

	/**
	 * The field doc lists "0" and "1", but any string is accepted.
	 */
	public String getMemPriceLimitType() {
		return memPriceLimitType;
	}

	public String getTimeLimitInfo() {
		return timeLimitInfo;
	}

	public void setBenefitsState(String benefitsState) {
		this.benefitsState = benefitsState;
	}

	public void setDayLimitInfo(String dayLimitInfo) {
		this.dayLimitInfo = dayLimitInfo;
	}

	public void setMemPriceLimitType(String memPriceLimitType) {
		this.memPriceLimitType = memPriceLimitType;
	}

	public void setTimeLimitInfo(String timeLimitInfo) {
		this.timeLimitInfo = timeLimitInfo;
	}
}
