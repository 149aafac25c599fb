/*
 * Describes one payment line of an order: its state and type codes, the amount paid and refunded,
 * a display name, and two deposit-related switches. It is a plain holder with no logic. Several of
 * these make up the pay list carried by the discount request.
 */
package com.talvatia.saas.order.client.data;

public class OrderPayData {

	/**
	 * 支付状态，初始状态0，部分支付9，支付成功为1，撤单2，用户取消3，支付失败4，退款5<br>
	 * 统一支付：0初始 4原路退款
	 */
	private String payState;

	/**
	 * 支付类型。微信01，支付宝07,银行卡02,拉卡收单方式银行卡03 ，拉卡收单方式拉卡拉支付04，余额05，挂账6 现金07 积分抵扣08
	 * 优惠券09，订单满减10,支票11,自定义12,储值卡13,商品券14,礼金券15,抵用券16，现金券17
	 */
	private String payType;

	/**
	 * 支付金额
	 */
	private long payAmt;

	/**
	 * 退款金额
	 */
	private long refundAmt;

	/**
	 * 支付名称
	 */
	private String payName;

	/**
	 * 是否押金支付支持押金退款的银行卡、微信（面对面、微信支付分）、
	 * 支付宝（面对面、支付宝信用）、会员（储值卡支付）、华移时代
	 */
	private boolean supportDeposit;

	/**
	 * 是否押金支付支持退款
	 */
	private boolean cashPledgePay;

	/**
	 * Amounts are primitive longs, so unset means 0.
	 */
	public long getPayAmt() {
		return payAmt;
	}

	public String getPayName() {
		return payName;
	}

	/**
	 * No initializer, so a new instance holds null, not the initial "0" listed in the field doc,
	 * until a caller sets it.
	 */
	public String getPayState() {
		return payState;
	}

	public String getPayType() {
		return payType;
	}

	/**
	 * Kept apart from payAmt. Nothing here limits the refund to the amount paid.
	 */
	public long getRefundAmt() {
		return refundAmt;
	}

	/**
	 * The two deposit booleans are set independently and default to false.
	 */
	public boolean isCashPledgePay() {
		return cashPledgePay;
	}

	public boolean isSupportDeposit() {
		return supportDeposit;
	}

	public void setCashPledgePay(boolean cashPledgePay) {
		this.cashPledgePay = cashPledgePay;
	}

	public void setPayAmt(long payAmt) {
		this.payAmt = payAmt;
	}

	public void setPayName(String payName) {
		this.payName = payName;
	}

	public void setPayState(String payState) {
		this.payState = payState;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setRefundAmt(long refundAmt) {
		this.refundAmt = refundAmt;
	}

	public void setSupportDeposit(boolean supportDeposit) {
		this.supportDeposit = supportDeposit;
	}
}
