/*
 * Holds the discount a member level grants: a flag, the level value and name, a fixed-discount
 * type with its amount, a discount on a 0–100 scale, and a per-order cap. Every field has an
 * initializer, so a new instance holds no nulls until a setter is passed one; the class only
 * stores and returns values.
 */
package com.talvatia.saas.order.client.member.level;

import java.io.Serializable;

/**
 * 	用户会员等级优惠策略
 *
 */
public class MemberLevelBenefits implements Serializable{
	
	private static final long serialVersionUID = 6038753616317044974L;
	
	/**
	 * 等级优惠标记
	 * 	有效状态的优惠标记
	 * 	0:无效
	 */
	private String memberLevelDisFlag = "0";
	
	/**
	 * 会员等级
	 *  其实属于vipLevel
	 *  ,由于记录使用的是String所以需要转化
	 */
	private String levelValue = "";
	
	/**
	 * 会员等级名称
	 */
	private String levelName = "";
	
	/**
	 * 固定优惠类型
	 * 	01:固定金额
	 * 	02:固定折扣
	 */
	private String fixDisType = "";
	
	/**
	 * 	本次订单最大优惠金额,分
	 * 	(有消费门槛)
	 */
	private long levelMaxDisAmt = 0;
	
	/**
	 * 固定优惠金额 ,分
	 */
	private long fixDisAmt = 0;
	
	/**
	 * 固定折扣,0-100点;
	 */
	private int fixedDiscount = 0;
	
	public long getFixDisAmt() {
		return fixDisAmt;
	}

	/**
	 * Starts as an empty string, which is neither of the documented codes, whereas
	 * MemberDayBenefits starts its type at "01".
	 */
	public String getFixDisType() {
		return fixDisType;
	}

	public int getFixedDiscount() {
		return fixedDiscount;
	}

	public long getLevelMaxDisAmt() {
		return levelMaxDisAmt;
	}

	public String getLevelName() {
		return levelName;
	}

	/**
	 * The level is kept as text, so any numeric comparison needs the caller to convert it; it
	 * starts empty until set.
	 */
	public String getLevelValue() {
		return levelValue;
	}

	/**
	 * Starts at "0", which the field comment marks as not in effect.
	 */
	public String getMemberLevelDisFlag() {
		return memberLevelDisFlag;
	}

	public void setFixDisAmt(long fixDisAmt) {
		this.fixDisAmt = fixDisAmt;
	}

	public void setFixDisType(String fixDisType) {
		this.fixDisType = fixDisType;
	}

	public void setFixedDiscount(int fixedDiscount) {
		this.fixedDiscount = fixedDiscount;
	}

	public void setLevelMaxDisAmt(long levelMaxDisAmt) {
		this.levelMaxDisAmt = levelMaxDisAmt;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public void setLevelValue(String levelValue) {
		this.levelValue = levelValue;
	}

	public void setMemberLevelDisFlag(String memberLevelDisFlag) {
		this.memberLevelDisFlag = memberLevelDisFlag;
	}

	
	
}
