/*
 * Shared base for the Nth-item promotions: it holds the goods list, the Nth-item start quantity
 * and the sort rule, and subclasses pair these with their own value and type code.
 */
package com.talvatia.saas.order.client.itemDis.nth.cross;

import com.talvatia.saas.order.client.itemDis.ItemDisBaseParam;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractCrossNthParamData extends ItemDisBaseParam {

	/**
	 * 起批数量(第N件)
	 */
	protected double disStartNumber;
	
	protected String favRule;//1-逆序，其他为正序
	
	protected List<Long> goodsIdList = new ArrayList<Long>();
	
	/**
	 * Skips ids already present, so ids added here stay unique; a list given to setGoodsIdList is
	 * used as passed.
	 */
	public void addGoodsId(long goodsId){
		if(goodsIdList.contains(goodsId)){
			return;
		}else{
			goodsIdList.add(goodsId);
		}
	}
	
	/**
	 * Only the exact string "1" selects reverse order; null or any other value keeps normal order.
	 */
	public boolean isDisSortDesc(){
		return "1".equals(favRule);
	}
	
	public double getDisStartNumber() {
		return disStartNumber;
	}

	public String getFavRule() {
		return favRule;
	}

	@Override
	public List<Long> getGoodsIdList() {
		return goodsIdList;
	}

	public void setDisStartNumber(double disStartNumber) {
		this.disStartNumber = disStartNumber;
	}

	public void setFavRule(String favRule) {
		this.favRule = favRule;
	}

	public void setGoodsIdList(List<Long> goodsIdList) {
		this.goodsIdList = goodsIdList;
	}

}
