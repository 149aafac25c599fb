/*
 * Parameters for a rate bargain promotion with type code "03": a discount value for the listed
 * goods, plus the start quantity and per-order limit inherited from AbstractBargainParamData.
 */
package com.talvatia.saas.order.client.itemDis.bargain.rate;

import com.talvatia.saas.order.client.itemDis.bargain.AbstractBargainParamData;

import java.util.ArrayList;
import java.util.List;

public class BargainRateItemDisParamData extends
		AbstractBargainParamData {

	/** 商品折扣 **/
	private double goodsDiscount;

	/** 商品ID列表 **/
	private List<Long> goodsIdList = new ArrayList<Long>();

	/**
	 * Ignores an id already present, so repeated adds leave the list unchanged; setGoodsIdList
	 * does not check for duplicates.
	 */
	public void addGoodsId(long goodsId) {
		if (this.goodsIdList.contains(goodsId)) {
			return;
		}
		this.goodsIdList.add(goodsId);

	}

	public double getGoodsDiscount() {
		return goodsDiscount;
	}

	@Override
	public List<Long> getGoodsIdList() {
		return goodsIdList;
	}

	@Override
	public String getPromotionType() {
		return "03";
	}

	public void setGoodsDiscount(double goodsDiscount) {
		this.goodsDiscount = goodsDiscount;
	}

	public void setGoodsIdList(List<Long> goodsIdList) {
		this.goodsIdList = goodsIdList;
	}
}
