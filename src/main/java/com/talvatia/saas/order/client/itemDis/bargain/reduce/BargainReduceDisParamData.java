/*
 * Holds one promotion's goods amount and its set of goods ids, and reports the fixed type code
 * "19" to the shared base class.
 */
package com.talvatia.saas.order.client.itemDis.bargain.reduce;

import com.talvatia.saas.order.client.itemDis.bargain.AbstractBargainParamData;

import java.util.ArrayList;
import java.util.List;

public class BargainReduceDisParamData extends AbstractBargainParamData {

	private long goodsDisAmt;
	
	private List<Long> goodsIdList = new ArrayList<Long>();
	
	/**
	 * An id that is already in the list is skipped, so ids added here stay unique; the contains
	 * check scans the whole list.
	 */
	public void addGoodsId(long goodsId){
		if(goodsIdList.contains(goodsId)){
			return;
		}else{
			goodsIdList.add(goodsId);
		}
	}

	public long getGoodsDisAmt() {
		return goodsDisAmt;
	}

	@Override
	public List<Long> getGoodsIdList() {
		return goodsIdList;
	}

	@Override
	public String getPromotionType() {
		return "19";
	}

	public void setGoodsDisAmt(long goodsDisAmt) {
		this.goodsDisAmt = goodsDisAmt;
	}

	public void setGoodsIdList(List<Long> goodsIdList) {
		this.goodsIdList = goodsIdList;
	}

}
