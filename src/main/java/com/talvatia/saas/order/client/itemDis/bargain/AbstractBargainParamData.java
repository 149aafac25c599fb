/*
 * Shared base for bargain promotions that have a starting quantity and an optional per-order cap
 * on how many times the discount applies to an item. Subclasses supply the goods id list and
 * promotion type code.
 */
package com.talvatia.saas.order.client.itemDis.bargain;

import com.talvatia.saas.order.client.itemDis.ItemDisBaseParam;

public abstract class AbstractBargainParamData extends ItemDisBaseParam {

	/** 起点数量 **/
	private double disStartNumber;

	/** 是否限制每单该商品的优惠次数 **/
	private boolean openCashierLimit;

	/** 每单该商品的优惠次数 **/
	private int cashierLimitTimes;

	public int getCashierLimitTimes() {
		return cashierLimitTimes;
	}

	public double getDisStartNumber() {
		return disStartNumber;
	}

	/**
	 * Both this getter and isOpenCashierLimit read the same flag, so bean tools using either
	 * naming style see it.
	 */
	public boolean getOpenCashierLimit() {
		return openCashierLimit;
	}

	public boolean isOpenCashierLimit() {
		return openCashierLimit;
	}

	public void setCashierLimitTimes(int cashierLimitTimes) {
		this.cashierLimitTimes = cashierLimitTimes;
	}

	public void setDisStartNumber(double disStartNumber) {
		this.disStartNumber = disStartNumber;
	}

	public void setOpenCashierLimit(boolean openCashierLimit) {
		this.openCashierLimit = openCashierLimit;
	}

}
