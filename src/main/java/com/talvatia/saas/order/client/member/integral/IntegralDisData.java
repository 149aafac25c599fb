/*
 * Carries points-deduction figures as four long values that pair up: a cash amount and a point
 * count deducted, and a cash amount and a point count the rule allows. All start at 0, and the
 * class only stores and returns them.
 */
package com.talvatia.saas.order.client.member.integral;

import java.io.Serializable;

public class IntegralDisData implements Serializable{
	
	private static final long serialVersionUID = 5521666099624386263L;
	
	/**
	 * 积分抵扣现金
	 */
	private long integralDisAmt;
	/**
	 * 积分可抵扣金额
	 */
	private long decutRuleAmt;
	/**
	 * 积分抵扣积分
	 */
	private long integralDisItg;
	/**
	 * 可抵扣积分值
	 */
	private long deductRuleItg;
	
	public long getDecutRuleAmt() {
		return decutRuleAmt;
	}
	/**
	 * Point-side counterpart of getDecutRuleAmt.
	 */
	public long getDeductRuleItg() {
		return deductRuleItg;
	}
	public long getIntegralDisAmt() {
		return integralDisAmt;
	}
	public long getIntegralDisItg() {
		return integralDisItg;
	}
	public void setDecutRuleAmt(long decutRuleAmt) {
		this.decutRuleAmt = decutRuleAmt;
	}
	public void setDeductRuleItg(long deductRuleItg) {
		this.deductRuleItg = deductRuleItg;
	}
	public void setIntegralDisAmt(long integralDisAmt) {
		this.integralDisAmt = integralDisAmt;
	}
	public void setIntegralDisItg(long integralDisItg) {
		this.integralDisItg = integralDisItg;
	}
	
	
}
