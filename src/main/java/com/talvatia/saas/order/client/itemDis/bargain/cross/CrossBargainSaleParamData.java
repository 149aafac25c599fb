/*
 * Parameters for a cross bargain promotion with type code "20", mapping each goods id to its sale
 * price; the map's keys serve as the promotion's goods list.
 */
package com.talvatia.saas.order.client.itemDis.bargain.cross;

import com.talvatia.saas.order.client.itemDis.bargain.AbstractBargainParamData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrossBargainSaleParamData extends
		AbstractBargainParamData {

	/** 互换商品列表 **/
	private Map<Long, Long> exchangeGoodsMap = new HashMap<Long, Long>();

	/**
	 * Returns a new list of the map keys, in HashMap iteration order, which is not fixed.
	 */
	@Override
	public List<Long> getGoodsIdList() {
		List<Long> goodsIdList = new ArrayList<Long>();
		goodsIdList.addAll(exchangeGoodsMap.keySet());
		return goodsIdList;
	}

	/**
	 * The id must be a key of the map; otherwise the null lookup result fails on unboxing with a
	 * NullPointerException.
	 */
	public long getGoodsSalePrice(long goodsId) {
		return exchangeGoodsMap.get(goodsId);
	}

	public Map<Long, Long> getExchangeGoodsMap() {
		return exchangeGoodsMap;
	}

	@Override
	public String getPromotionType() {
		return "20";
	}

	public void setExchangeGoodsMap(Map<Long, Long> exchangeGoodsMap) {
		this.exchangeGoodsMap = exchangeGoodsMap;
	}
}
