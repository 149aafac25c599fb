/*
 * Buy-gift parameters for one goods id and one gift goods id, with the start quantity and the gift
 * quantity, reporting the fixed type code "02".
 */
package com.talvatia.saas.order.client.itemDis.gift;

import com.talvatia.saas.order.client.itemDis.ItemDisBaseParam;

import java.util.ArrayList;
import java.util.List;

/** 
 * 买赠
 */
public class BuyGiftItemDisParamData extends ItemDisBaseParam {

	private double disStartNumber;
	
	private long giftGoodsId;
	
	private double giftGoodsNumber;

	private long goodsId;
	
	/**
	 * Builds a new one-element list on every call, so a caller's edits never reach this object.
	 */
	@Override
	public List<Long> getGoodsIdList() {
		ArrayList<Long> goodsIds = new ArrayList<Long>();
		goodsIds.add(goodsId);
		return goodsIds;
	}

	public double getDisStartNumber() {
		return disStartNumber;
	}

	public long getGiftGoodsId() {
		return giftGoodsId;
	}

	public double getGiftGoodsNumber() {
		return giftGoodsNumber;
	}

	public long getGoodsId() {
		return goodsId;
	}

	@Override
	public String getPromotionType() {
		return "02";
	}

	/**
	 * True when the gift is the purchased goods itself; when neither id is set, both are 0, so it
	 * also returns true.
	 */
	public boolean isGiftSelfGoods(){
		return goodsId==giftGoodsId;
	}
	
	public void setDisStartNumber(double disStartNumber) {
		this.disStartNumber = disStartNumber;
	}

	public void setGiftGoodsId(long giftGoodsId) {
		this.giftGoodsId = giftGoodsId;
	}

	public void setGiftGoodsNumber(double giftGoodsNumber) {
		this.giftGoodsNumber = giftGoodsNumber;
	}

	public void setGoodsId(long goodsId) {
		this.goodsId = goodsId;
	}

}
