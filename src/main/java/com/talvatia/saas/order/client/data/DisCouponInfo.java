/*
 * Serializable request line naming a merchant coupon id and how many of it to use.
 */
package com.talvatia.saas.order.client.data;

import java.io.Serializable;

public class DisCouponInfo implements Serializable {

	/**
	 * Fixed so that serialized objects stay compatible across builds.
	 */
	private static final long serialVersionUID = -3600146251099920150L;
	/**
	 * 用户优惠券id
	 */
	private long mchntCouponId;
	/**
	 * 使用数量
	 */
	private long requireCouponSum;
	public long getMchntCouponId() {
		return mchntCouponId;
	}
	public long getRequireCouponSum() {
		return requireCouponSum;
	}
	public void setMchntCouponId(long mchntCouponId) {
		this.mchntCouponId = mchntCouponId;
	}
	public void setRequireCouponSum(long requireCouponSum) {
		this.requireCouponSum = requireCouponSum;
	}
	
	
}
