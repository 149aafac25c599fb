/*
 * Exchange-buy parameters that add one goods amount to the base class fields and report the fixed
 * type code "18".
 */
package com.talvatia.saas.order.client.itemDis.exchange.amt;

import com.talvatia.saas.order.client.itemDis.exchange.AbstractExchangeBuyParamData;

public class AmtExchangeBuyDisParamData extends AbstractExchangeBuyParamData {

	private long goodsDisAmt;

	public long getGoodsDisAmt() {
		return goodsDisAmt;
	}

	@Override
	public String getPromotionType() {
		return "18";
	}

	public void setGoodsDisAmt(long goodsDisAmt) {
		this.goodsDisAmt = goodsDisAmt;
	}

}
