/*
 * Serializable holder for a discount amount, the total amount it applies to, and a list of
 * GroupPayDisInfo entries, with plain getters and setters.
 */
package com.talvatia.saas.order.client.order;

import com.talvatia.saas.order.client.data.GroupPayDisInfo;

import java.io.Serializable;
import java.util.List;

public class GroupPayDisData implements Serializable{
	private static final long serialVersionUID = 5521666099624356263L;
	private long groupDisAmt;                                      //商圈优惠金额
	private long totalFaceAmt;                                     //商圈参与优惠总金额
	private List<GroupPayDisInfo> GroupPayDisList;                 //商圈优惠
	
	public long getGroupDisAmt() {
		return groupDisAmt;
	}
	public List<GroupPayDisInfo> getGroupPayDisList() {
		return GroupPayDisList;
	}
	public long getTotalFaceAmt() {
		return totalFaceAmt;
	}
	public void setGroupDisAmt(long groupDisAmt) {
		this.groupDisAmt = groupDisAmt;
	}
	/**
	 * Stores the caller's list reference itself, so later changes to that list show through
	 * getGroupPayDisList; the getter returns null until this is called.
	 */
	public void setGroupPayDisList(List<GroupPayDisInfo> groupPayDisList) {
		GroupPayDisList = groupPayDisList;
	}
	public void setTotalFaceAmt(long totalFaceAmt) {
		this.totalFaceAmt = totalFaceAmt;
	}
}
