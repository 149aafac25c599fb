/*
 * Parameters for a single-goods bargain promotion with type code "04": one goods id, its discount
 * amount, and an optional per-order limit on uses. Unlike AbstractBargainParamData, it has no
 * starting quantity, and it keeps the limit as a long.
 */
package com.talvatia.saas.order.client.itemDis.bargain;

import com.talvatia.saas.order.client.itemDis.ItemDisBaseParam;

import java.util.ArrayList;
import java.util.List;

public class BargainItemDisParamData extends ItemDisBaseParam {
	/** 是否限制每单次数 **/
	private boolean openCashierLimit;

	/** 每单次数 **/
	private long cashierLimitTimes;

	/** 商品优惠金额 **/
	private long goodsDisAmt;

	private long goodsId;

	/**
	 * Builds a new one-element list on each call, so changes to the returned list don't touch
	 * goodsId; if goodsId was never set, the list holds 0.
	 */
	@Override
	public List<Long> getGoodsIdList() {
		List<Long> goodsList = new ArrayList<Long>();
		goodsList.add(goodsId);
		return goodsList;
	}

	public long getCashierLimitTimes() {
		return cashierLimitTimes;
	}

	public long getGoodsDisAmt() {
		return goodsDisAmt;
	}

	public long getGoodsId() {
		return goodsId;
	}

	public boolean getOpenCashierLimit() {
		return openCashierLimit;
	}

	@Override
	public String getPromotionType() {
		return "04";
	}

	public boolean isOpenCashierLimit() {
		return openCashierLimit;
	}

	public void setCashierLimitTimes(long cashierLimitTimes) {
		this.cashierLimitTimes = cashierLimitTimes;
	}

	public void setGoodsDisAmt(long goodsDisAmt) {
		this.goodsDisAmt = goodsDisAmt;
	}

	public void setGoodsId(long goodsId) {
		this.goodsId = goodsId;
	}

	public void setOpenCashierLimit(boolean openCashierLimit) {
		this.openCashierLimit = openCashierLimit;
	}
}
