/*
 * Serializable record of one diner's identity, tax amounts and discount rate. It can also hold an
 * optional list of the goods that the discount is limited to. hasGoodsLimit reads the limitGoods
 * flag, and isGoodsApplicable uses that flag to decide whether one goods id qualifies. The other
 * members are plain accessors with no validation.
 */
package com.talvatia.saas.order.client.data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 食客信息
 */
public class DinerInfo implements Serializable {

	private static final long serialVersionUID = 7832156409812345678L;
	/**
	 * 证件号码
	 */
	private String idNumber;
	/**
	 * 食客名称
	 */
	private String dinerName;
	private String childName;
	/**
	 * 出生日期
	 */
	private String childBirth;
	/**
	 * 纳税人识别号
	 */
	private String tinNumber;
	/**
	 * 是否限制商品
	 */
	private String limitGoods;
	/**
	 * 商品ID
	 */
	private List<Long> goodsIdList;
	/**
	 * 交易总额
	 */
	private long netSalesAmt;
	/**
	 * 增值税
	 */
	private long taxAmt;
	/**
	 * 含税金额
	 */
	private long taxIncAmt;
	/**
	 * 不含税金额
	 */
	private long taxExcAmt;
	/**
	 * 免税/免服务费
	 */
	private long freeTaxAmt;
	/**
	 * 服务费是否参与优惠 true：参与优惠 false:不参与优惠
	 */
	private boolean deductFreeIncTax = true;
	/**
	 * 食客优惠规则
	 */
	private BigDecimal disRate;
	/**
	 * 食客类型
	 */
	private String dinerType;

	/**
	 * 是否配置了商品优惠
	 */
	public boolean hasGoodsLimit() {
		// Only the exact string "1" turns the limit on; null or any other value means no limit.
		if ("1".equals(limitGoods))
			return true;
		return false;
	}

	/**
	 * 查看商品能否参与优惠
	 */
	public boolean isGoodsApplicable(long goodsId) {
		// Without a limit every goods id qualifies. With one, the id is boxed to Long and matched
		// by value against goodsIdList, so for example 1001 matches only if 1001L is in the list.
		if (!hasGoodsLimit())
			return true;
		return goodsIdList.contains(goodsId);
	}

	public String getChildBirth() {
		return childBirth;
	}

	public String getChildName() {
		return childName;
	}

	public boolean getDeductFreeIncTax() {
		return deductFreeIncTax;
	}

	public String getDinerName() {
		return dinerName;
	}

	public String getDinerType() {
		return dinerType;
	}

	public BigDecimal getDisRate() {
		return disRate;
	}

	public long getFreeTaxAmt() {
		return freeTaxAmt;
	}

	public List<Long> getGoodsIdList() {
		return goodsIdList;
	}

	public String getIdNumber() {
		return idNumber;
	}

	public String getLimitGoods() {
		return limitGoods;
	}

	public long getNetSalesAmt() {
		return netSalesAmt;
	}

	public long getTaxAmt() {
		return taxAmt;
	}

	public long getTaxExcAmt() {
		return taxExcAmt;
	}

	public long getTaxIncAmt() {
		return taxIncAmt;
	}

	public String getTinNumber() {
		return tinNumber;
	}

	public void setChildBirth(String childBirth) {
		this.childBirth = childBirth;
	}

	public void setChildName(String childName) {
		this.childName = childName;
	}

	public void setDeductFreeIncTax(boolean deductFreeIncTax) {
		this.deductFreeIncTax = deductFreeIncTax;
	}

	public void setDinerName(String dinerName) {
		this.dinerName = dinerName;
	}

	public void setDinerType(String dinerType) {
		this.dinerType = dinerType;
	}

	public void setDisRate(BigDecimal disRate) {
		this.disRate = disRate;
	}

	public void setFreeTaxAmt(long freeTaxAmt) {
		this.freeTaxAmt = freeTaxAmt;
	}

	public void setGoodsIdList(List<Long> goodsIdList) {
		this.goodsIdList = goodsIdList;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public void setLimitGoods(String limitGoods) {
		this.limitGoods = limitGoods;
	}

	public void setNetSalesAmt(long netSalesAmt) {
		this.netSalesAmt = netSalesAmt;
	}

	public void setTaxAmt(long taxAmt) {
		this.taxAmt = taxAmt;
	}

	public void setTaxExcAmt(long taxExcAmt) {
		this.taxExcAmt = taxExcAmt;
	}

	public void setTaxIncAmt(long taxIncAmt) {
		this.taxIncAmt = taxIncAmt;
	}

	public void setTinNumber(String tinNumber) {
		this.tinNumber = tinNumber;
	}

}
