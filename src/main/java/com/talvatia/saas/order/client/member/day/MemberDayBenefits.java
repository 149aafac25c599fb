/*
 * Holds a member-day discount setting: a validity flag plus a fixed amount and a fixed discount,
 * with memberDayFixDisType marking which of the two applies. The class only stores values through
 * setters and returns them.
 */
package com.talvatia.saas.order.client.member.day;

import java.io.Serializable;

/**
 * 	纪念日优惠策略;
 *
 */
public class MemberDayBenefits implements Serializable{

	private static final long serialVersionUID = -1130247148430925750L;
	
	/**
	 * 标记当前会员纪念日是否有效
	 * 	
	 * 	0:无效
	 */
	private String memberDayFlag = "0";
	
	/**
	 * 	固定折扣100点
	 * 			1 - 100
	 */
	private Integer fixedDiscount;
	
	/**
	 * 	固定金额优惠分
	 */
	private long memberDayFixDisAmt;
	
	/**
	 * 	固定优惠类型:
	 * 		01 :固定金额
	 * 		02: 固定折扣
	 */
	private String memberDayFixDisType = "01";

	/**
	 * This is a boxed Integer with no default, so it is null until set, whereas the fixed amount
	 * is a primitive that starts at 0.
	 */
	public Integer getFixedDiscount() {
		return fixedDiscount;
	}

	public long getMemberDayFixDisAmt() {
		return memberDayFixDisAmt;
	}

	public String getMemberDayFixDisType() {
		return memberDayFixDisType;
	}

	/**
	 * Starts at "0", which the field comment marks as not in effect.
	 */
	public String getMemberDayFlag() {
		return memberDayFlag;
	}

	public void setFixedDiscount(Integer fixedDiscount) {
		this.fixedDiscount = fixedDiscount;
	}

	public void setMemberDayFixDisAmt(long memberDayFixDisAmt) {
		this.memberDayFixDisAmt = memberDayFixDisAmt;
	}

	public void setMemberDayFixDisType(String memberDayFixDisType) {
		this.memberDayFixDisType = memberDayFixDisType;
	}

	public void setMemberDayFlag(String memberDayFlag) {
		this.memberDayFlag = memberDayFlag;
	}
	
	
}
