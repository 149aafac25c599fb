/*
 * Holds the payment-side settings that go with a discount calculation: the preselected pay type,
 * the user's balance, a union-pay priority flag and two switches. It is a plain mutable holder
 * with no logic, so every rule about these values lives in the code that fills and reads it.
 */
package com.talvatia.saas.order.client.data;

import java.io.Serializable;

public class OrderDisPayData implements Serializable {

	/**
	 * The version number is fixed by hand, so changing or removing fields changes what older
	 * serialized copies can be read into.
	 */
	private static final long serialVersionUID = 5521666099634356263L;

	/**
	 * 默认选择的支付方式
	 */
	private String defaultPayType;
	
	/**
	 * 用户余额
	 */
	private long userBalance;

	/**
	 * 银联卡是否优先
	 */
	private String unionPayFlag;
	
	/**
	 * 是否需要先补足金额再计算微信、支付宝支付金额
	 */
	private boolean needRecalcChgPay;
	
	/**
	 * 是否展示余额支付(会员服务权益，储值卡不属于)
	 */
	private boolean showBalancePay;
	
	public String getDefaultPayType() {
		return defaultPayType;
	}

	public String getUnionPayFlag() {
		return unionPayFlag;
	}

	/**
	 * Kept as a primitive long, so an unset balance reads as 0, not null, and cannot be told apart
	 * from a real zero balance.
	 */
	public long getUserBalance() {
		return userBalance;
	}

	public boolean isNeedRecalcChgPay() {
		return needRecalcChgPay;
	}

	public boolean isShowBalancePay() {
		return showBalancePay;
	}

	public void setDefaultPayType(String defaultPayType) {
		this.defaultPayType = defaultPayType;
	}

	public void setNeedRecalcChgPay(boolean needRecalcChgPay) {
		this.needRecalcChgPay = needRecalcChgPay;
	}

	public void setShowBalancePay(boolean showBalancePay) {
		this.showBalancePay = showBalancePay;
	}

	public void setUnionPayFlag(String unionPayFlag) {
		this.unionPayFlag = unionPayFlag;
	}

	public void setUserBalance(long userBalance) {
		this.userBalance = userBalance;
	}

}
