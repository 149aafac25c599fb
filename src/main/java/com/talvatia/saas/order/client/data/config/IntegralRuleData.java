/*
 * Holds a merchant's point-deduction rule: how many points buy how much amount, caps on points
 * used and on the share of the bill, a minimum order amount, a takeout flag, and a goods list tied
 * to the deduction. It is a serializable holder that does no arithmetic itself. The long values
 * default to 0 and the string values and list to null when unset.
 */
package com.talvatia.saas.order.client.data.config;

import java.io.Serializable;
import java.util.List;

public class IntegralRuleData implements Serializable {

	/**
	 * Fixed by hand, so serialized forms stay matched only while the fields stay compatible.
	 */
	private static final long serialVersionUID = 2356618410697543169L;

	/**
	 * 抵扣随商品状态
	 */
	private String limitGoodsDecut;

	/**
	 * 抵扣规则积分
	 */
	private long deductRuleItg;

	/**
	 * 抵扣规则金额
	 */
	private long decutRuleAmt;

	/**
	 * 最大抵扣积分
	 */
	private long maxUseItg;

	/**
	 * 最大限制类型
	 */
	private String maxLimitType;

	/**
	 * 积分抵扣最低起始金额
	 */
	private long itgStartAmt;

	/**
	 * 积分最大比例抵扣
	 */
	private long itgMaxCutPer;

	/**
	 * 积分抵扣是否含外卖
	 */
	private String cutOutFlag;

	/**
	 * Has no initializer and no existing doc comment, so it is null until set. Serializing this
	 * object also needs the list implementation that was set here to be serializable.
	 */
	private List<Long> pointDecutGoodsList;


	public String getCutOutFlag() {
		return cutOutFlag;
	}

	/**
	 * This amount and deductRuleItg form the rule's points-to-amount pair. They are stored
	 * separately and never checked against each other, so a zero in either one is stored as is.
	 */
	public long getDecutRuleAmt() {
		return decutRuleAmt;
	}

	public long getDeductRuleItg() {
		return deductRuleItg;
	}

	/**
	 * Stored as a whole long. No range or scale is enforced here.
	 */
	public long getItgMaxCutPer() {
		return itgMaxCutPer;
	}

	public long getItgStartAmt() {
		return itgStartAmt;
	}

	public String getLimitGoodsDecut() {
		return limitGoodsDecut;
	}

	public String getMaxLimitType() {
		return maxLimitType;
	}

	public long getMaxUseItg() {
		return maxUseItg;
	}

	public List<Long> getPointDecutGoodsList() {
		return pointDecutGoodsList;
	}

	public void setCutOutFlag(String cutOutFlag) {
		this.cutOutFlag = cutOutFlag;
	}

	public void setDecutRuleAmt(long decutRuleAmt) {
		this.decutRuleAmt = decutRuleAmt;
	}

	public void setDeductRuleItg(long deductRuleItg) {
		this.deductRuleItg = deductRuleItg;
	}

	public void setItgMaxCutPer(long itgMaxCutPer) {
		this.itgMaxCutPer = itgMaxCutPer;
	}

	public void setItgStartAmt(long itgStartAmt) {
		this.itgStartAmt = itgStartAmt;
	}

	public void setLimitGoodsDecut(String limitGoodsDecut) {
		this.limitGoodsDecut = limitGoodsDecut;
	}

	public void setMaxLimitType(String maxLimitType) {
		this.maxLimitType = maxLimitType;
	}

	public void setMaxUseItg(long maxUseItg) {
		this.maxUseItg = maxUseItg;
	}

	public void setPointDecutGoodsList(List<Long> pointDecutGoodsList) {
		this.pointDecutGoodsList = pointDecutGoodsList;
	}
}
