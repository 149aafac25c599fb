/*
 * Summary of one exchange activity, built from its detail records. initRemainExchangeGoodsNum and
 * initExchangeBuyName read the current detail list, and the first also needs
 * totalExchangeGoodsNum, so both belong after those are set. initTotalExchangeAmt instead reads
 * the item list passed to it. Each init overwrites whatever a setter stored in its field.
 */
package com.talvatia.saas.order.client.itemDis.exchange;

import com.talvatia.saas.order.client.itemDis.ItemDisDetailData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExchangeBuyActivityData implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private List<ExchangeActivityDetailData> exchangeActivityList = new ArrayList<ExchangeActivityDetailData>();
	
	/**
	 * 金额换购的名称
	 */
	private String exchangeBuyName = "满量赠送";

	/**
	 * 换购起始金额
	 */
	private long exchangeStartAmt;
	
	/**
	 * 换购起始数量
	 */
	private double exchangeStartNum;
	/**
	 * 活动的id
	 */
	private long promotionId;
	/**
	 * 活动类型
	 */
	private String promotionType;
	
	/**
	 * 剩余换购数量
	 */
	private double remainExchangeGoodsNum;
	
	/**
	 * 该活动总金额
	 */
	private long totalExchangeAmt;
	
	/**
	 * 该次活动总数量
	 */
	private double totalExchangeGoodsNum;
	
	/**
	 * Starts from totalExchangeGoodsNum and subtracts each detail's already-exchanged quantity: a
	 * total of 10 with details of 3 and 2 leaves 5. No lower bound is applied, so 10 with 12
	 * exchanged gives -2. An empty list leaves the total as it is.
	 */
	public void initRemainExchangeGoodsNum(){
		double totalExchangeGoodsNum = this.totalExchangeGoodsNum;
		for(ExchangeActivityDetailData data : exchangeActivityList){
			totalExchangeGoodsNum-=data.getAlreadyExchangeNum();
		}
		this.remainExchangeGoodsNum = totalExchangeGoodsNum;
	}
	
	/**
	 * Stops at the first detail with a non-zero discounted price and switches to the alternate
	 * label. It never restores the default, so when no detail qualifies, any earlier name stays.
	 */
	public void initExchangeBuyName(){
		for(ExchangeActivityDetailData data : exchangeActivityList){
			if( data.getGoodsDisPrice() != 0 ){
				exchangeBuyName = "超值换购";
				break;
			}
		}
	}

	/**
	 * Sums getGoodsTotalDisAmt over the given items and replaces any earlier total; an empty list
	 * yields 0.
	 */
	public void initTotalExchangeAmt(List<ItemDisDetailData> itemDisList){
		long totalExchangeAmt = 0;
		for(ItemDisDetailData itemDisData : itemDisList){
			totalExchangeAmt+=itemDisData.getGoodsTotalDisAmt();
		}
		this.totalExchangeAmt = totalExchangeAmt;
	}

	public List<ExchangeActivityDetailData> getExchangeActivityList() {
		return exchangeActivityList;
	}

	public String getExchangeBuyName() {
		return exchangeBuyName;
	}

	public long getExchangeStartAmt() {
		return exchangeStartAmt;
	}

	public double getExchangeStartNum() {
		return exchangeStartNum;
	}

	public long getPromotionId() {
		return promotionId;
	}

	public String getPromotionType() {
		return promotionType;
	}

	public double getRemainExchangeGoodsNum() {
		return remainExchangeGoodsNum;
	}

	public long getTotalExchangeAmt() {
		return totalExchangeAmt;
	}

	public double getTotalExchangeGoodsNum() {
		return totalExchangeGoodsNum;
	}

	public void setExchangeActivityList(
			List<ExchangeActivityDetailData> exchangeActivityList) {
		this.exchangeActivityList = exchangeActivityList;
	}

	public void setExchangeBuyName(String exchangeBuyName) {
		this.exchangeBuyName = exchangeBuyName;
	}

	public void setExchangeStartAmt(long exchangeStartAmt) {
		this.exchangeStartAmt = exchangeStartAmt;
	}

	public void setExchangeStartNum(double exchangeStartNum) {
		this.exchangeStartNum = exchangeStartNum;
	}

	public void setPromotionId(long promotionId) {
		this.promotionId = promotionId;
	}

	public void setPromotionType(String promotionType) {
		this.promotionType = promotionType;
	}

	public void setRemainExchangeGoodsNum(double remainExchangeGoodsNum) {
		this.remainExchangeGoodsNum = remainExchangeGoodsNum;
	}

	public void setTotalExchangeAmt(long totalExchangeAmt) {
		this.totalExchangeAmt = totalExchangeAmt;
	}

	public void setTotalExchangeGoodsNum(double totalExchangeGoodsNum) {
		this.totalExchangeGoodsNum = totalExchangeGoodsNum;
	}
}
