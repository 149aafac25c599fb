/*
 * Carries what the caller asks of a discount calculation: member discount inputs, the pay types
 * and amounts chosen, mixed-payment entries with the full-order request used to check the
 * collected amount, and the rounding-off and tax-wipe settings. It is a serializable holder with
 * no logic. The lists and request objects are null until set. taxWipeType starts at "00", and the
 * rounding-off amount starts at 0.
 */
package com.talvatia.saas.order.client.data;

import com.talvatia.saas.order.client.data.req.FullOrderDisReq;
import com.talvatia.saas.order.client.data.req.GroupPayRequireData;
import com.talvatia.saas.order.client.data.req.MemberRequireData;

import java.io.Serializable;
import java.util.List;

public class UserRequireDisData implements Serializable {

	/**
	 * Fixed by hand, so it must be kept in mind when fields change and older serialized data has
	 * to stay readable.
	 */
	private static final long serialVersionUID = 55216099624356263L;

	/**
	 * 优惠请求数据
	 */
	private MemberRequireData MemberRequireData;

	/**
	 * 指定支付方式及金额
	 */
	private List<OrderPayData> orderPayList;

	/**
	 * 混合支付需传入各支付方式赋值
	 */
	private List<GroupPayRequireData> groupPayList;

	/**
	 * 存在混合支付，用于做收款检查
	 */
	private FullOrderDisReq fullOrderDisReq;

	/**
	 * 抹零金额
	 */
	private long wipeZeroAmt;

	/**
	 * 小数位补位符
	 */
	private String mantissaSwitch;

	/**
	 * 抹零方式
	 */
	private String wipeZeroType;

	/**
	 * 抹零分摊
	 */
	private String wipeZeroSplit;

	/**
	 * 小数位补位内容
	 */
	private String mantissaContent;

	/**
	 * 优惠完成后抹税的类型:00-无抹税；01-整单;02-单品
	 */
	private String taxWipeType = "00";


	public FullOrderDisReq getFullOrderDisReq() {
		return fullOrderDisReq;
	}

	/**
	 * No initializer, so this and the order pay list are null, not empty, unless set.
	 */
	public List<GroupPayRequireData> getGroupPayList() {
		return groupPayList;
	}


	public String getMantissaContent() {
		return mantissaContent;
	}

	public String getMantissaSwitch() {
		return mantissaSwitch;
	}

	public MemberRequireData getMemberRequireData() {
		// The field is named exactly like its type. Bean tools that go by getters see a property
		// called memberRequireData, while tools that read fields directly see the capitalized
		// name.
		return MemberRequireData;
	}

	public List<OrderPayData> getOrderPayList() {
		return orderPayList;
	}

	public String getTaxWipeType() {
		return taxWipeType;
	}

	/**
	 * A primitive long, so a request that never sets it carries 0.
	 */
	public long getWipeZeroAmt() {
		return wipeZeroAmt;
	}

	public String getWipeZeroSplit() {
		return wipeZeroSplit;
	}

	public String getWipeZeroType() {
		return wipeZeroType;
	}

	public void setFullOrderDisReq(FullOrderDisReq fullOrderDisReq) {
		this.fullOrderDisReq = fullOrderDisReq;
	}

	public void setGroupPayList(List<GroupPayRequireData> groupPayList) {
		this.groupPayList = groupPayList;
	}

	public void setMantissaContent(String mantissaContent) {
		this.mantissaContent = mantissaContent;
	}

	public void setMantissaSwitch(String mantissaSwitch) {
		this.mantissaSwitch = mantissaSwitch;
	}

	/**
	 * The parameter type is written fully qualified, but it is the same class as the imported one.
	 */
	public void setMemberRequireData(
			com.talvatia.saas.order.client.data.req.MemberRequireData data) {
		// With no local variable of this name in scope, the bare name resolves to the field, so
		// this assigns the field without a this. prefix.
		MemberRequireData = data;
	}
	
	public void setOrderPayList(List<OrderPayData> orderPayList) {
		this.orderPayList = orderPayList;
	}

	public void setTaxWipeType(String taxWipeType) {
		this.taxWipeType = taxWipeType;
	}
	
	public void setWipeZeroAmt(long wipeZeroAmt) {
		this.wipeZeroAmt = wipeZeroAmt;
	}

	public void setWipeZeroSplit(String wipeZeroSplit) {
		this.wipeZeroSplit = wipeZeroSplit;
	}

	public void setWipeZeroType(String wipeZeroType) {
		this.wipeZeroType = wipeZeroType;
	}
}
