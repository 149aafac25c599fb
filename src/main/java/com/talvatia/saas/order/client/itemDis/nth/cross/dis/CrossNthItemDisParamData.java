/*
 * Nth-item parameters that carry a discount value on top of the fields of
 * AbstractCrossNthParamData, reported under the fixed type code "07".
 */
package com.talvatia.saas.order.client.itemDis.nth.cross.dis;

import com.talvatia.saas.order.client.itemDis.nth.cross.AbstractCrossNthParamData;

/** 
 * 第N件折扣优惠
 */
public class CrossNthItemDisParamData extends AbstractCrossNthParamData {

	private double goodsDiscount;

	public double getGoodsDiscount() {
		return goodsDiscount;
	}

	@Override
	public String getPromotionType() {
		return "07";
	}

	public void setGoodsDiscount(double goodsDiscount) {
		this.goodsDiscount = goodsDiscount;
	}

}
