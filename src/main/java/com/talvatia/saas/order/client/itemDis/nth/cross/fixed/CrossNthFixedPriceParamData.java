/*
 * Nth-item parameters that carry a goods amount on top of the fields of AbstractCrossNthParamData,
 * reported under the fixed type code "16".
 */
package com.talvatia.saas.order.client.itemDis.nth.cross.fixed;

import com.talvatia.saas.order.client.itemDis.nth.cross.AbstractCrossNthParamData;

public class CrossNthFixedPriceParamData extends AbstractCrossNthParamData {

	private long goodsDisAmt;
	
	
	public long getGoodsDisAmt() {
		return goodsDisAmt;
	}

	@Override
	public String getPromotionType() {
		return "16";
	}

	public void setGoodsDisAmt(long goodsDisAmt) {
		this.goodsDisAmt = goodsDisAmt;
	}

}
