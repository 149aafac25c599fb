/*
 * Serializable holder for four long totals of an order: goods that join discounts, goods that do
 * not, fixed-price goods, and the whole-order discount amount at the moment it is filled. Each
 * starts at zero, and the class keeps no rule tying them together.
 */
package com.talvatia.saas.order.client.order;

import java.io.Serializable;

public class GoodsTotalAmtData implements Serializable{
	private static final long serialVersionUID = 1L;
	/** 参与优惠的商品总额 */
	private long joinDisTotalAmt;
	/** 不参与优惠的商品总额 */
	private long noJoinDisTotalAmt;
	/** 固定价格商品总额*/
	private long fixedTotalAmt;
	/** 当前时刻的优惠整单金额 */
	private long currentDisAmt;
	
	
	public long getCurrentDisAmt() {
		return currentDisAmt;
	}
	public long getFixedTotalAmt() {
		return fixedTotalAmt;
	}
	public long getJoinDisTotalAmt() {
		return joinDisTotalAmt;
	}
	public long getNoJoinDisTotalAmt() {
		return noJoinDisTotalAmt;
	}
	public void setCurrentDisAmt(long currentDisAmt) {
		this.currentDisAmt = currentDisAmt;
	}
	public void setFixedTotalAmt(long fixedTotalAmt) {
		this.fixedTotalAmt = fixedTotalAmt;
	}
	public void setJoinDisTotalAmt(long joinDisTotalAmt) {
		this.joinDisTotalAmt = joinDisTotalAmt;
	}
	public void setNoJoinDisTotalAmt(long noJoinDisTotalAmt) {
		this.noJoinDisTotalAmt = noJoinDisTotalAmt;
	}
	
	
}
