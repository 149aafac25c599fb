/*
 * Groups detail lines for a multi-piece bargain and applies the promotion's total discount amount
 * to each group. Callers add details one by one with addDetail and check progress toward the start
 * quantity with nextSumBelowDisNum or getReachDisLackNum. They then call calcMultiBargainDis,
 * which writes discounts into the grouped details, registers each changed detail with the shared
 * ItemDisData, and resets the group for the next round. The accumulated quantity and the detail
 * list are state shared across these calls.
 */
package com.talvatia.saas.order.client.itemDis.bargain.multi;

import com.talvatia.saas.order.client.itemDis.ItemDisData;
import com.talvatia.saas.order.client.itemDis.ItemDisDetailData;
import com.talvatia.saas.order.client.util.MathUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 多件特价的算法<br>
 * 商品数量逐个累加，达到起点数量后计算优惠：<br>
 * 只有一条明细时按优惠单价计算，否则按优惠率分摊。<br>
 */
public class MultiBargainAlgorithm {

	/** 当前累计数量 **/
	private double currentNum;

	/** 上次累计数量 **/
	private double previousNum;

	private ItemDisData disData;

	/** 优惠集合 **/
	private List<ItemDisDetailData> detailList = new ArrayList<ItemDisDetailData>();

	private MultiBargainDisParamData paramData;

	public MultiBargainAlgorithm(ItemDisData disData,
			MultiBargainDisParamData paramData) {
		this.paramData = paramData;
		this.disData = disData;
	}

	public void addDetail(ItemDisDetailData detail) {
		if (detail == null) {
			return;
		}
		this.detailList.add(detail);

		// Keeps the total from before this detail, so a caller can see how much was gathered
		// before the last addition.
		this.previousNum = this.currentNum;
		this.currentNum += (detail.getGoodsNumber());
	}

	/** 加上下一个商品数量后是否仍低于起点数量 **/
	public boolean nextSumBelowDisNum(double currentGoodsNum) {
		// The comparison is strict, so reaching the start quantity exactly returns false: with a
		// start of 3, a current total of 2 and a next quantity of 1, 3 < 3 is false.
		return (this.currentNum + currentGoodsNum) < this.paramData.getDisStartNumber();
	}

	public void clearDetail() {
		this.detailList.clear();
		this.previousNum = 0;
		this.currentNum = 0;
	}

	public double getReachDisLackNum() {
		// Goes negative once the total passes the start quantity: a start of 3 and a total of 4
		// give -1.
		return this.paramData.getDisStartNumber() - this.currentNum;
	}

	public double getDiscountRate() {
		// Total discount divided by the group's total original amount, to four decimals: 300 over
		// 1000 gives 0.3.
		return MathUtil.divide4Scale(this.paramData.getGoodsTotalDisAmt(),
				this.getTotalOriglAmt()).doubleValue();
	}

	public void calcMultiBargainDis() {
		// 优惠集合中只有一条明细
		if (this.detailList.size() == 1) {
			simpleCalcDis();
		} else {
			calcDisByRate();
		}
		// Runs after either branch, even when no discount was applied, so the next group starts
		// from zero.
		this.clearDetail();
	}

	private void calcDisByRate() {
		double rateDivide = getDiscountRate();

		// A rate of 1 or more would discount the whole original amount or more, so no detail is
		// changed.
		if (rateDivide >= 1) {
			return;
		}

		for (ItemDisDetailData detail : this.detailList) {
			long goodsOriglAmt = sumGoodsOriglAmtNum(detail);
			// Each line's discount is its original amount times the shared rate: 600 × 0.3 gives
			// 180.
			long disAmout = MathUtil.multiplyNoScale(Long.valueOf(goodsOriglAmt),
					Double.valueOf(rateDivide)).longValue();

			detail.initGoodsDisAmtByTotal(disAmout);
			disData.initSingleDisBaseData(detail, paramData);
		}

	}

	/**
	 * 只有一条明细时，计算优惠
	 */
	private void simpleCalcDis() {
		ItemDisDetailData detail = this.detailList.get(0);

		// Unit price is the total amount divided by the start quantity: 900 with a start of 3
		// gives 300.
		long singleDisPrice = MathUtil.divide(this.paramData.getGoodsTotalDisAmt(),
				this.paramData.getDisStartNumber()).longValue();
		// 本次活动的优惠单价 >= 商品当前的优惠单价
		if (singleDisPrice >= detail.getGoodsDisPrice()) {
			return;
		}

		detail.setGoodsDisPrice(singleDisPrice);
		disData.initSingleDisBaseData(detail, paramData);
	}

	private long getTotalOriglAmt() {
		long totalOriglAmt = 0;
		for (ItemDisDetailData detail : this.detailList) {
			totalOriglAmt += sumGoodsOriglAmtNum(detail);
		}
		return totalOriglAmt;
	}

	/**
	 * Original amount is unit price times quantity: a price of 250 and a quantity of 2.0 give 500.
	 */
	public long sumGoodsOriglAmtNum(ItemDisDetailData disDetail) {
		return MathUtil.multiplyNoScale(Long.valueOf(disDetail.getGoodsPrice()),
				Double.valueOf(disDetail.getGoodsNumber())).longValue();
	}

	public double getCurrentNum() {
		return currentNum;
	}

	public double getPreviousNum() {
		return previousNum;
	}

	public void setCurrentNum(double currentNum) {
		this.currentNum = currentNum;
	}

	public void setPreviousNum(double previousNum) {
		this.previousNum = previousNum;
	}

}
