/*
 * Describes one gift line from a promotion: the gifted goods id, the quantity and the promotion
 * id.
 */
package com.talvatia.saas.order.client.data;

public class GiftInfo {
	private long giftGoodId;
	/**
	 * A double, so fractional quantities such as 0.5 can be stored.
	 */
	private double giftNum;
	private long promotionId;

	/**
	 * 赠送的商品id
	 */
	public long getGiftGoodId() {
		return giftGoodId;
	}

	/**
	 * 赠送的商品数量
	 */
	public double getGiftNum() {
		return giftNum;
	}

	public long getPromotionId() {
		return promotionId;
	}

	public void setGiftGoodId(long giftGoodId) {
		this.giftGoodId = giftGoodId;
	}

	public void setGiftNum(double giftNum) {
		this.giftNum = giftNum;
	}

	public void setPromotionId(long promotionId) {
		this.promotionId = promotionId;
	}

}
