/*
 * Base for exchange-buy parameters. It keeps the qualifying goods list, the start threshold and
 * the repeat flag. It also keeps a map from each exchange goods id to its exchange price, which
 * subclasses share and to which each adds its own amount and type code.
 */
package com.talvatia.saas.order.client.itemDis.exchange;

import com.talvatia.saas.order.client.itemDis.ItemDisBaseParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractExchangeBuyParamData extends ItemDisBaseParam {

	/**
	 * 是否所有商品参与
	 */
	private boolean isAllGoods;
	
	private double disStartNumber;
	
	private String everyType;
	
	/**
	 * Keys are the exchange goods ids and values are their prices; getGiftList and
	 * getExchangeBuyPrice both read this map.
	 */
	private Map<Long,Long> exchangeGoodsMap = new HashMap<Long,Long>();
	
	private List<Long> goodsIdList = new ArrayList<Long>();
	
	/**
 	 * 赠送商品数量，未设置时按1计
 	 */
	private double giftGoodsNumber;
	
	/**
	 * Copies the key set into a new list, so changing the result leaves the map intact; the order
	 * follows HashMap iteration.
	 */
	public List<Long> getGiftList(){
		return new ArrayList<Long>(exchangeGoodsMap.keySet());
	}
	
	/**
	 * The id must be a key of the map: for an absent id, get returns null and unboxing it to long
	 * throws NullPointerException.
	 */
	public long getExchangeBuyPrice(long goodsId){
		return exchangeGoodsMap.get(goodsId);
	}
	
	public boolean isEveryTimeActivity(){
		return "1".equals(everyType);
	}
	
	public double getDisStartNumber() {
		return disStartNumber;
	}

	public String getEveryType() {
		return everyType;
	}

	public Map<Long, Long> getExchangeGoodsMap() {
		return exchangeGoodsMap;
	}

	/**
	 * A zero or unset count is reported as 1, so 0 gives 1 and 2.5 gives 2.5.
	 */
	public double getGiftGoodsNumber() {
		return giftGoodsNumber==0? 1 : giftGoodsNumber;
	}

	@Override
	public List<Long> getGoodsIdList() {
		return goodsIdList;
	}

	@Override
	public String getPromotionType() {
		return "17";
	}

	public boolean isAllGoods() {
		return isAllGoods;
	}

	public void setAllGoods(boolean isAllGoods) {
		this.isAllGoods = isAllGoods;
	}

	public void setDisStartNumber(double disStartNumber) {
		this.disStartNumber = disStartNumber;
	}

	public void setEveryType(String everyType) {
		this.everyType = everyType;
	}

	public void setExchangeGoodsMap(Map<Long, Long> exchangeGoods) {
		this.exchangeGoodsMap = exchangeGoods;
	}

	public void setGiftGoodsNumber(double giftGoodsNumber) {
		this.giftGoodsNumber = giftGoodsNumber;
	}

	public void setGoodsIdList(List<Long> goodsIdList) {
		this.goodsIdList = goodsIdList;
	}

}
