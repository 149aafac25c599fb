/*
 * One goods id's line in an exchange activity, with its discounted price and the quantity already
 * exchanged; ExchangeBuyActivityData sums and inspects these records.
 */
package com.talvatia.saas.order.client.itemDis.exchange;

import java.io.Serializable;

public class ExchangeActivityDetailData implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private double alreadyExchangeNum;
	
	/**
	 * A non-zero value here makes initExchangeBuyName switch the activity's label.
	 */
	private long goodsDisPrice;
	
	private long goodsId;

	public double getAlreadyExchangeNum() {
		return alreadyExchangeNum;
	}

	public long getGoodsDisPrice() {
		return goodsDisPrice;
	}

	public long getGoodsId() {
		return goodsId;
	}

	public void setAlreadyExchangeNum(double alreadyExchangeNum) {
		this.alreadyExchangeNum = alreadyExchangeNum;
	}

	public void setGoodsDisPrice(long goodsDisPrice) {
		this.goodsDisPrice = goodsDisPrice;
	}

	public void setGoodsId(long goodsId) {
		this.goodsId = goodsId;
	}
	
}
