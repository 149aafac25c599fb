/*
 * Serializable record of one whole-order discount: its id, name, type code, the amounts it cuts or
 * spreads over goods, its rate and a few string flags. It holds no logic; WholeOrderDisData reads
 * getDisType, getDisAmt and getDisPrice from a single entry of this kind to decide its discount
 * percentage.
 */
package com.talvatia.saas.order.client.order;

import java.io.Serializable;
import java.math.BigDecimal;

public class FullOrderDisData implements Serializable{
	private static final long serialVersionUID = 1L;

	/** 优惠ID */
	private long disId;
	/** 优惠名称 */
	private String disName;
	/** 优惠类型 */
	private String disType;
	/** 实际给用户减免金额 */
	private int actualDisNum = 0;
	/** 分摊到商品上的优惠金额 */
	private long lastDisAmt = 0;
	/**优惠减少金额*/
	private long disAmt;
	/**单品分摊后的优惠减少金额*/
	private long singleDisAmt;
	private long disGroup;//优惠商圈id
	/**整单优惠内不参加优惠的那部分金额*/
	private long notDisAmt;
	/** 优惠打折率/满折券 */
	private BigDecimal disPrice;
	/** 收银优惠类型*/
	private int cashierDiscountType;
	/** 是否自动选择*/
	private String isAutoSelected = "";
	/** 满折件数-页面展示使用 */
	private int disNum;
	/** 部分商品优惠标志*/
	private String isPartGoodsDiscount;
	
	
	
	/**
	 * Starts at 0, like lastDisAmt, until a caller sets it.
	 */
	public int getActualDisNum() {
		return actualDisNum;
	}
	public int getCashierDiscountType() {
		return cashierDiscountType;
	}
	/**
	 * WholeOrderDisData treats a zero value here as no discount and sets its percentage to 100
	 * without reading disPrice.
	 */
	public long getDisAmt() {
		return disAmt;
	}
	public long getDisGroup() {
		return disGroup;
	}
	public long getDisId() {
		return disId;
	}
	public String getDisName() {
		return disName;
	}
	public int getDisNum() {
		return disNum;
	}
	/**
	 * Null until set; WholeOrderDisData calls doubleValue on it for type "02" or "04" entries with
	 * a nonzero disAmt, so it must be set for those.
	 */
	public BigDecimal getDisPrice() {
		return disPrice;
	}
	public String getDisType() {
		return disType;
	}
	/**
	 * Defaults to an empty string rather than null, while isPartGoodsDiscount stays null until
	 * set.
	 */
	public String getIsAutoSelected() {
		return isAutoSelected;
	}
	
	public String getIsPartGoodsDiscount() {
		return isPartGoodsDiscount;
	}
	
	public long getLastDisAmt() {
		return lastDisAmt;
	}
	public long getNotDisAmt() {
		return notDisAmt;
	}
	public long getSingleDisAmt() {
		return singleDisAmt;
	}
	public void setActualDisNum(int actualDisNum) {
		this.actualDisNum = actualDisNum;
	}
	public void setCashierDiscountType(int cashierDiscountType) {
		this.cashierDiscountType = cashierDiscountType;
	}
	public void setDisAmt(long disAmt) {
		this.disAmt = disAmt;
	}
	public void setDisGroup(long disGroup) {
		this.disGroup = disGroup;
	}
	public void setDisId(long disId) {
		this.disId = disId;
	}
	public void setDisName(String disName) {
		this.disName = disName;
	}
	public void setDisNum(int disNum) {
		this.disNum = disNum;
	}
	public void setDisPrice(BigDecimal disPrice) {
		this.disPrice = disPrice;
	}
	public void setDisType(String disType) {
		this.disType = disType;
	}
	public void setIsAutoSelected(String isAutoSelected) {
		this.isAutoSelected = isAutoSelected;
	}
	
	
	public void setIsPartGoodsDiscount(String isPartGoodsDiscount) {
		this.isPartGoodsDiscount = isPartGoodsDiscount;
	}
	public void setLastDisAmt(long lastDisAmt) {
		this.lastDisAmt = lastDisAmt;
	}
	public void setNotDisAmt(long notDisAmt) {
		this.notDisAmt = notDisAmt;
	}
	public void setSingleDisAmt(long singleDisAmt) {
		this.singleDisAmt = singleDisAmt;
	}
	
}
