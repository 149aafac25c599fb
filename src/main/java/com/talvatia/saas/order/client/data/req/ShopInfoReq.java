/*
 * Holds a shop's old-and-weak discount setting: a string flag saying whether it is ticked, and the
 * discount size as a BigDecimal.
 */
package com.talvatia.saas.order.client.data.req;

import java.io.Serializable;
import java.math.BigDecimal;

/** 
 * 门店信息
 * @className ShopInfoReq
 * 
 */
public class ShopInfoReq implements Serializable{
	private static final long serialVersionUID = 1L;
	private String isOldWeakDis;// 0未勾选，1已勾选老弱优惠
	/**
	 * BigDecimal keeps the percentage exact, so 12.5 stays 12.5 without binary rounding.
	 */
	private BigDecimal oldWeakDis;// 老弱优惠分百比%

	/**
	 * 0未勾选，1已勾选老弱优惠
	 */
	public String getIsOldWeakDis() {
		return isOldWeakDis;
	}

	public BigDecimal getOldWeakDis() {
		return oldWeakDis;
	}

	public void setIsOldWeakDis(String isOldWeakDis) {
		this.isOldWeakDis = isOldWeakDis;
	}

	public void setOldWeakDis(BigDecimal oldWeakDis) {
		this.oldWeakDis = oldWeakDis;
	}
}
