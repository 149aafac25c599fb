/*
 * Holds a whole-order discount result and derives from it a discount percentage, where 100 means
 * no discount and 0 means the order is free. Three calculateDisCount overloads set that
 * percentage. Two of them take a preset rate from a cashier request or from a single
 * FullOrderDisData entry, and both fall back to the one-argument form, which divides the amounts.
 * wholeOrderDisAmt must therefore be set before any of them runs.
 */
package com.talvatia.saas.order.client.order;

import com.talvatia.saas.order.client.data.req.CashierDisRequireData;
import com.talvatia.saas.order.client.util.MathUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class WholeOrderDisData implements Serializable{
	private static final long serialVersionUID = 5521666099624356263L;

	/**折扣默认值*/
	private double discount = 100;
	/** 整单优惠金额 */
	private long wholeOrderDisAmt;
	/** 优惠ID */
	private long optimalDisId;
	/** 收银优惠类型 */
	private int cashierDiscountType;
	/** 整单优惠映射 */
	private List<FullOrderDisData> fullOrderDisList;
	/** 收银端传过来的整单优惠 */
	private CashierDisRequireData cashierDisRequireData;
	
	
	/**
	 * 折扣计算
	 * @param orderTotalAmt 订单金额
	 */
	public void calculateDisCount(CashierDisRequireData cashierDisRequireData, long orderTotalAmt){
		// Type "1" copies the cashier's rate directly; any other value derives the rate from the
		// amounts. A null request throws NullPointerException.
		if ("1".equals(cashierDisRequireData.getFullOrderDisType())) {
			discount = cashierDisRequireData.getDisPrice();
		} else {
			calculateDisCount(orderTotalAmt);
		}
	}
	
	
	/**
	 * 折扣计算
	 * @param orderTotalAmt 订单金额
	 */
	public void calculateDisCount(long orderTotalAmt, List<FullOrderDisData> fullOrderDisList){
		// Only a list of exactly one entry whose type is "02" or "04" uses that entry's rate; an
		// empty list or several entries fall through to the amount-based calculation.
		if (fullOrderDisList.size() == 1) {
			FullOrderDisData fullOrderDisData = fullOrderDisList.get(0);
			if ("02".equals(fullOrderDisData.getDisType())
					|| "04".equals(fullOrderDisData.getDisType())) {
				if (fullOrderDisData.getDisAmt() == 0) {
					discount = 100;
				} else {
					discount = fullOrderDisData.getDisPrice().doubleValue();
				}
				return;
			}
		} 
		
		calculateDisCount(orderTotalAmt);
	}
	
	/**
	 * 折扣计算
	 * @param orderTotalAmt 订单金额
	 */
	public void calculateDisCount(long orderTotalAmt){
		// Zero checks come first so the division never sees a zero total. Example: a total of
		// 10000 with wholeOrderDisAmt 1500 gives 8500/10000 = 0.85, times 100 = 85.0.
		if (0 == wholeOrderDisAmt || 0 == orderTotalAmt) {
			discount =100;
		} else if (wholeOrderDisAmt == orderTotalAmt){
			//全免
			discount = 0;
		} else {
			//含小数
			discount =MathUtil.divide4Scale(Long.valueOf(orderTotalAmt - wholeOrderDisAmt), Long.valueOf(orderTotalAmt), 5).multiply(new BigDecimal(100)).doubleValue();
		}
	}

	public CashierDisRequireData getCashierDisRequireData() {
		return cashierDisRequireData;
	}

	public int getCashierDiscountType() {
		return cashierDiscountType;
	}

	/**
	 * Stays at 100 until a calculateDisCount overload or setDiscount changes it.
	 */
	public double getDiscount() {
		return discount;
	}

	public List<FullOrderDisData> getFullOrderDisList() {
		return fullOrderDisList;
	}

	public long getOptimalDisId() {
		return optimalDisId;
	}

	public long getWholeOrderDisAmt() {
		return wholeOrderDisAmt;
	}

	public void setCashierDisRequireData(CashierDisRequireData cashierDisRequireData) {
		this.cashierDisRequireData = cashierDisRequireData;
	}

	public void setCashierDiscountType(int cashierDiscountType) {
		this.cashierDiscountType = cashierDiscountType;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public void setFullOrderDisList(List<FullOrderDisData> fullOrderDisList) {
		this.fullOrderDisList = fullOrderDisList;
	}

	public void setOptimalDisId(long optimalDisId) {
		this.optimalDisId = optimalDisId;
	}

	public void setWholeOrderDisAmt(long wholeOrderDisAmt) {
		this.wholeOrderDisAmt = wholeOrderDisAmt;
	}
	
}
