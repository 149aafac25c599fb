/*
 * Describes how an order is being paid: a payment type code, a display name, and seven flags
 * saying which kinds of discount the payment carries. Flags are read through has-prefixed methods
 * and written through setHas-prefixed setters. toString renders all nine fields on one line.
 */
package com.talvatia.saas.order.client.data.req;

/**
 * 支付信息
 * @className PayInfoReq
 *
 */
public class PayInfoReq {
	// 0现金 2包含刷卡 4 聚合支付
	private String payType;
	private String payName;
	/**
	 * Booleans default to false, so a new instance reports no discounts until the setters mark
	 * them.
	 */
	private boolean hasMemberPriceDis;
	// 会员点优惠
	private boolean hasMemberLevelDis;
	// 会员日优惠
	private boolean hasMemberDayDis;
	private boolean hasCouponDis;
	private boolean hasIntegerDis;
	// 整单优惠
	private boolean hasFullOrderDis;
	// 次卡优惠
	private boolean hasTimesCardDis;

	/**
	 * Strings are wrapped in single quotes and null prints as the word null. A payType of "0"
	 * shows as payType='0', and an unset one shows as payType='null'. A new field appears here
	 * only if it is added by hand.
	 */
	@Override
	public String toString() {
		return "PayInfoReq{" +
				"payType='" + payType + '\'' +
				", payName='" + payName + '\'' +
				", hasMemberPriceDis=" + hasMemberPriceDis +
				", hasMemberLevelDis=" + hasMemberLevelDis +
				", hasMemberDayDis=" + hasMemberDayDis +
				", hasCouponDis=" + hasCouponDis +
				", hasIntegerDis=" + hasIntegerDis +
				", hasFullOrderDis=" + hasFullOrderDis +
				", hasTimesCardDis=" + hasTimesCardDis +
				'}';
	}

	public String getPayName() {
		return payName;
	}

	public String getPayType() {
		return payType;
	}

	/**
	 * The readers use the prefix has rather than is or get. Tools that find properties by
	 * JavaBeans naming therefore see these seven flags only through their setters.
	 */
	public boolean hasCouponDis() {
		return hasCouponDis;
	}

	public boolean hasFullOrderDis() {
		return hasFullOrderDis;
	}

	public boolean hasIntegerDis() {
		return hasIntegerDis;
	}

	public boolean hasMemberDayDis() {
		return hasMemberDayDis;
	}

	public boolean hasMemberLevelDis() {
		return hasMemberLevelDis;
	}

	public boolean hasMemberPriceDis() {
		return hasMemberPriceDis;
	}

	public boolean hasTimesCardDis() {
		return hasTimesCardDis;
	}

	public void setHasCouponDis(boolean hasCouponDis) {
		this.hasCouponDis = hasCouponDis;
	}

	public void setHasFullOrderDis(boolean hasFullOrderDis) {
		this.hasFullOrderDis = hasFullOrderDis;
	}

	public void setHasIntegerDis(boolean hasIntegerDis) {
		this.hasIntegerDis = hasIntegerDis;
	}

	public void setHasMemberDayDis(boolean hasMemberDayDis) {
		this.hasMemberDayDis = hasMemberDayDis;
	}

	public void setHasMemberLevelDis(boolean hasMemberLevelDis) {
		this.hasMemberLevelDis = hasMemberLevelDis;
	}

	public void setHasMemberPriceDis(boolean hasMemberPriceDis) {
		this.hasMemberPriceDis = hasMemberPriceDis;
	}

	public void setHasTimesCardDis(boolean hasTimesCardDis) {
		this.hasTimesCardDis = hasTimesCardDis;
	}

	public void setPayName(String payName) {
		this.payName = payName;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}
}
