/*
 * Carries one group-buying coupon line for the cashier: its ids, face value, discount amount and
 * count, actual receipts, limits, and the available and selected flags. compareTo orders lines by
 * faceValue alone, highest first, so sorting a list puts the largest face values at the front.
 * Every other field is a plain getter and setter pair with no checks.
 */
package com.talvatia.saas.order.client.data;

public class GroupPayDetail implements Comparable<GroupPayDetail>, java.io.Serializable {
	/**
	 * 团购号码
	 */
	private long couponNo;
	/**
	 * 团购类型
	 */
	private String groupPayType;
	/**
	 * 团购渠道
	 */
	private String groupPayChannel;
	/**
	 * 菜品组类型
	 */
	private String dishGroupType;
	/**
	 * 团购id
	 */
	private long couponDiscountId;
	/**
	 * 团购活动id
	 */
	private long disId;
	/**
	 * 团购券id
	 */
	private long goodsId;
	/**
	 * 团购券码
	 */
	private String cashierCouponId;
	/**
	 * 美团团购id
	 */
	private long metuanCouponId;
	/**
	 * 使用面值
	 */
	private long faceValue;
	/**
	 * 折扣金额
	 */
	private long cashierDiscountAmt;
	/**
	 * 折扣数量
	 */
	private long cashierDiscountNum;
	/**
	 * 实收
	 */
	private long actualReceipts;
	/**
	 * 团购名称
	 */
	private String cashierDiscountName;
	/**
	 * 是否可用
	 */
	private boolean available;
	 /**
     * 是否被选中
     */
    private boolean selected;
	/**
	 * 数量限制
	 */
	private long limitNum;
	/**
	 * 要输入的抵扣金额
	 */
	private long availableMaxDisAmt;
	/**
	 * 可抵扣的数量
	 */
	private long availableDisCount;

	// 按面值降序排序
	@Override
	public int compareTo(GroupPayDetail other) {
		// Uses comparisons rather than subtraction, so large long face values cannot overflow the
		// result. Example: this 300 and other 500 returns 1, so the 500 coupon sorts first. Equal
		// face values return 0, and a stable sort such as Collections.sort keeps their existing
		// order.
		if (this.getFaceValue() < other.getFaceValue())
			return 1;
		else if (this.getFaceValue() > other.getFaceValue())
			return -1;
		else
			return 0;
	}

	public long getActualReceipts() {
		return actualReceipts;
	}

	public long getAvailableDisCount() {
		return availableDisCount;
	}

	public long getAvailableMaxDisAmt() {
		return availableMaxDisAmt;
	}

	public String getCashierCouponId() {
		return cashierCouponId;
	}

	public long getCashierDiscountAmt() {
		return cashierDiscountAmt;
	}

	public String getCashierDiscountName() {
		return cashierDiscountName;
	}

	public long getCashierDiscountNum() {
		return cashierDiscountNum;
	}

	public long getCouponDiscountId() {
		return couponDiscountId;
	}

	public long getCouponNo() {
		return couponNo;
	}

	public long getDisId() {
		return disId;
	}

	public String getDishGroupType() {
		return dishGroupType;
	}

	/**
	 * The only value compareTo reads; ids, names and flags play no part in ordering.
	 */
	public long getFaceValue() {
		return faceValue;
	}

	public long getGoodsId() {
		return goodsId;
	}

	public String getGroupPayChannel() {
		return groupPayChannel;
	}

	public String getGroupPayType() {
		return groupPayType;
	}

	public long getLimitNum() {
		return limitNum;
	}

	public long getMetuanCouponId() {
		return metuanCouponId;
	}

	public boolean isAvailable() {
		return available;
	}

    public boolean isSelected() {
        return selected;
    }

    public void setActualReceipts(long actualReceipts) {
		this.actualReceipts = actualReceipts;
	}

	public void setAvailable(boolean available) {
		this.available = available;
	}

    public void setAvailableDisCount(long availableDisCount) {
		this.availableDisCount = availableDisCount;
	}

	public void setAvailableMaxDisAmt(long availableMaxDisAmt) {
		this.availableMaxDisAmt = availableMaxDisAmt;
	}

	public void setCashierCouponId(String cashierCouponId) {
		this.cashierCouponId = cashierCouponId;
	}

	public void setCashierDiscountAmt(long cashierDiscountAmt) {
		this.cashierDiscountAmt = cashierDiscountAmt;
	}

	public void setCashierDiscountName(String cashierDiscountName) {
		this.cashierDiscountName = cashierDiscountName;
	}

	public void setCashierDiscountNum(long cashierDiscountNum) {
		this.cashierDiscountNum = cashierDiscountNum;
	}

	public void setCouponDiscountId(long couponDiscountId) {
		this.couponDiscountId = couponDiscountId;
	}

	public void setCouponNo(long couponNo) {
		this.couponNo = couponNo;
	}

	public void setDisId(long disId) {
		this.disId = disId;
	}

	public void setDishGroupType(String dishGroupType) {
		this.dishGroupType = dishGroupType;
	}

	/**
	 * Changing this after a list is sorted does not reorder it; sort again to restore descending
	 * order.
	 */
	public void setFaceValue(long faceValue) {
		this.faceValue = faceValue;
	}

	public void setGoodsId(long goodsId) {
		this.goodsId = goodsId;
	}

	public void setGroupPayChannel(String groupPayChannel) {
		this.groupPayChannel = groupPayChannel;
	}

	public void setGroupPayType(String groupPayType) {
		this.groupPayType = groupPayType;
	}

    public void setLimitNum(long limitNum) {
		this.limitNum = limitNum;
	}

	public void setMetuanCouponId(long metuanCouponId) {
		this.metuanCouponId = metuanCouponId;
	}

    /**
     * Stored independently of available; this setter neither reads nor changes it, and both start
     * false.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
