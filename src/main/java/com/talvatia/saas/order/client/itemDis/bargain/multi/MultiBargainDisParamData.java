/*
 * Parameters for the multi-piece bargain with type code "09", read by MultiBargainAlgorithm: a
 * start quantity, the total discount amount for a group, and a goods id list kept free of
 * duplicates when filled through addGoodsId.
 */
package com.talvatia.saas.order.client.itemDis.bargain.multi;

import com.talvatia.saas.order.client.itemDis.ItemDisBaseParam;

import java.util.ArrayList;
import java.util.List;

public class MultiBargainDisParamData extends ItemDisBaseParam {

	/** 起点数量 **/
	private double disStartNumber;

	/** 多件特价的优惠总金额 **/
	private long goodsTotalDisAmt;

	/** 商品ID列表 **/
	private List<Long> goodsIdList = new ArrayList<Long>();

	/**
	 * Skips ids already in the list, using a linear contains check; setGoodsIdList bypasses this
	 * check.
	 */
	public void addGoodsId(long goodsId) {
		if (this.goodsIdList.contains(goodsId)) {
			return;
		}
		this.goodsIdList.add(goodsId);

	}

	public double getDisStartNumber() {
		return disStartNumber;
	}

	/**
	 * Returns the held list, so changes by callers affect this object.
	 */
	@Override
	public List<Long> getGoodsIdList() {
		return goodsIdList;
	}

	public long getGoodsTotalDisAmt() {
		return goodsTotalDisAmt;
	}

	@Override
	public String getPromotionType() {
		return "09";
	}

	public void setDisStartNumber(double disStartNumber) {
		this.disStartNumber = disStartNumber;
	}

	public void setGoodsIdList(List<Long> goodsIdList) {
		this.goodsIdList = goodsIdList;
	}

	public void setGoodsTotalDisAmt(long goodsTotalDisAmt) {
		this.goodsTotalDisAmt = goodsTotalDisAmt;
	}
}
