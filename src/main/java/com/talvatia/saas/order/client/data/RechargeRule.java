/*
 * Describes one recharge rule offered to a member: the amount or multiple to recharge, and the
 * free amount, rate, points and coupons granted for it, plus text and a selection marker. It is a
 * serializable bean with no logic. Numeric rule values are boxed Integers that stay null when
 * unset, while the text fields and coupon list start non-null.
 */
package com.talvatia.saas.order.client.data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RechargeRule implements Serializable {
	/**
	 * The version number is fixed by hand, so field changes are not caught by a version mismatch
	 * when old serialized data is read.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The only primitive count here, so it reads 0 when unset, while the boxed fields beside it
	 * read null.
	 */
	private int freeCouponSum;
	private String isFirstRecharge;
	private String levelLimit;
	private String merchantCode;
	/**
	 * A separate decimal form of the multiple. Nothing keeps it in step with the Integer
	 * rechargeMultiple.
	 */
	private BigDecimal rechargeMultipleDecimal;
	private String ruleType;
	/**
	 * Starts as "", so display code can concatenate it without a null check.
	 */
	private String rechargeMsg = "";
	/**
	 * Starts as "0"; callers change it through setHasSelect.
	 */
	private String hasSelect = "0";
	private String favbMsg = "";
	/**
	 * These boxed fields are null until set. Assigning one to an int unboxes it and throws
	 * NullPointerException when the value is null.
	 */
	private Integer ruleId;
	private Integer rechargeAmt;
	private Integer rechargeMultiple;
	private Integer freeAmt;
	private Integer freeRate;
	private Integer freePoint;
	/**
	 * Starts empty rather than null; the getter hands out this same list.
	 */
	private List<CouponInfo> couponList = new ArrayList<>();

	public List<CouponInfo> getCouponList() {
		return this.couponList;
	}

	public String getFavbMsg() {
		return this.favbMsg;
	}

	public Integer getFreeAmt() {
		return this.freeAmt;
	}

	public int getFreeCouponSum() {
		return this.freeCouponSum;
	}

	public Integer getFreePoint() {
		return this.freePoint;
	}

	public Integer getFreeRate() {
		return this.freeRate;
	}

	public String getHasSelect() {
		return this.hasSelect;
	}

	public String getIsFirstRecharge() {
		return this.isFirstRecharge;
	}

	public String getLevelLimit() {
		return this.levelLimit;
	}

	public String getMerchantCode() {
		return this.merchantCode;
	}

	public Integer getRechargeAmt() {
		return this.rechargeAmt;
	}

	public String getRechargeMsg() {
		return this.rechargeMsg;
	}

	public Integer getRechargeMultiple() {
		return this.rechargeMultiple;
	}

	public BigDecimal getRechargeMultipleDecimal() {
		return this.rechargeMultipleDecimal;
	}

	public Integer getRuleId() {
		return this.ruleId;
	}

	public String getRuleType() {
		return this.ruleType;
	}

	/**
	 * Can replace the default empty list with null.
	 */
	public void setCouponList(List<CouponInfo> couponList) {
		this.couponList = couponList;
	}

	public void setFavbMsg(String favbMsg) {
		this.favbMsg = favbMsg;
	}

	public void setFreeAmt(Integer freeAmt) {
		this.freeAmt = freeAmt;
	}

	public void setFreeCouponSum(int freeCouponSum) {
		this.freeCouponSum = freeCouponSum;
	}

	public void setFreePoint(Integer freePoint) {
		this.freePoint = freePoint;
	}

	public void setFreeRate(Integer freeRate) {
		this.freeRate = freeRate;
	}

	public void setHasSelect(String hasSelect) {
		this.hasSelect = hasSelect;
	}

	public void setIsFirstRecharge(String isFirstRecharge) {
		this.isFirstRecharge = isFirstRecharge;
	}

	public void setLevelLimit(String levelLimit) {
		this.levelLimit = levelLimit;
	}

	public void setMerchantCode(String merchantCode) {
		this.merchantCode = merchantCode;
	}

	public void setRechargeAmt(Integer rechargeAmt) {
		this.rechargeAmt = rechargeAmt;
	}

	public void setRechargeMsg(String rechargeMsg) {
		this.rechargeMsg = rechargeMsg;
	}

	public void setRechargeMultiple(Integer rechargeMultiple) {
		this.rechargeMultiple = rechargeMultiple;
	}

	public void setRechargeMultipleDecimal(BigDecimal rechargeMultipleDecimal) {
		this.rechargeMultipleDecimal = rechargeMultipleDecimal;
	}

	public void setRuleId(Integer ruleId) {
		this.ruleId = ruleId;
	}

	public void setRuleType(String ruleType) {
		this.ruleType = ruleType;
	}
}
