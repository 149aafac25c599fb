package com.talvatia.saas.order.client.order;

import com.talvatia.saas.order.client.data.DinerInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/***
 *
 * 特殊整单优惠:包括残疾人优惠，老人优惠，注册优惠
 */
public class SpecialWholeDisData implements Serializable{
	/**
	 * Keep this value stable so serialized instances stay readable after field changes.
	 */
	private static final long serialVersionUID = 6421889012345678901L;

	/**残疾人减免金额，单位分*/
	private long disabledDisAmt;
	/**老人减免金额，单位分*/
	private long elderlyDisAmt;
	/**注册特殊优惠*/
	private long specialDisAmt;
	/**注册优惠-免税商品总金额*/
	private long regDiscTransAmt;
	/**具体注册优惠金额*/
	private Map<String,Long> typeDisAmtMap;
	/**具体注册优惠免税*/
	private Map<String,Long> typeRegDiscTaxMap;
	/**参与优惠的用餐人数信息*/
	private List<DinerInfo> dinerInfoList;
	/**整单优惠优惠金额*/
	private long wholeOrderDisAmt;
	/**
	 * @return the disabledDisAmt
	 */
	public long getDisabledDisAmt() {
		// Long fields default to 0, so 0 here means no disabled-person reduction was recorded.
		return disabledDisAmt;
	}
	/**
	 * @return the elderlyDisAmt
	 */
	public long getElderlyDisAmt() {
		return elderlyDisAmt;
	}
	/**
	 * @return the regDiscTransAmt
	 */
	public long getRegDiscTransAmt() {
		return regDiscTransAmt;
	}

	/**
	 * @return the specialDisAmt
	 */
	public long getSpecialDisAmt() {
		return specialDisAmt;
	}
	/**
	 * @return the typeDisAmtMap
	 */
	public Map<String, Long> getTypeDisAmtMap() {
		// Returns the stored map itself, so changes made by callers show up in this object.
		return typeDisAmtMap;
	}
	/**
	 * @return the typeRegDiscTaxMap
	 */
	public Map<String, Long> getTypeRegDiscTaxMap() {
		return typeRegDiscTaxMap;
	}
	/**
	 * @return the dinerInfoList
	 */
	public List<DinerInfo> getDinerInfoList() {
		return dinerInfoList;
	}
	
	/**
	 * @param disabledDisAmt the disabledDisAmt to set
	 */
	public void setDisabledDisAmt(long disabledDisAmt) {
		this.disabledDisAmt = disabledDisAmt;
	}
	/**
	 * @param elderlyDisAmt the elderlyDisAmt to set
	 */
	public void setElderlyDisAmt(long elderlyDisAmt) {
		this.elderlyDisAmt = elderlyDisAmt;
	}
	/**
	 * @param regDiscTransAmt the regDiscTransAmt to set
	 */
	public void setRegDiscTransAmt(long regDiscTransAmt) {
		this.regDiscTransAmt = regDiscTransAmt;
	}
	/**
	 * @param specialDisAmt the specialDisAmt to set
	 */
	public void setSpecialDisAmt(long specialDisAmt) {
		this.specialDisAmt = specialDisAmt;
	}
	/**
	 * @param typeDisAmtMap the typeDisAmtMap to set
	 */
	public void setTypeDisAmtMap(Map<String, Long> typeDisAmtMap) {
		// Stores the caller's map reference, which may be null. Nothing here checks that its
		// values add up to specialDisAmt.
		this.typeDisAmtMap = typeDisAmtMap;
	}
	/**
	 * @param typeRegDiscTaxMap the typeRegDiscTaxMap to set
	 */
	public void setTypeRegDiscTaxMap(Map<String, Long> typeRegDiscTaxMap) {
		this.typeRegDiscTaxMap = typeRegDiscTaxMap;
	}
	/**
	 * @param dinerInfoList the dinerInfoList to set
	 */
	public void setDinerInfoList(List<DinerInfo> dinerInfoList) {
		// Stores the caller's list reference as is, which may be null.
		this.dinerInfoList = dinerInfoList;
	}

	/**
	 * @return the wholeOrderDisAmt
	 */
	public long getWholeOrderDisAmt() {
		return wholeOrderDisAmt;
	}
	/**
	 * @param wholeOrderDisAmt the wholeOrderDisAmt to set
	 */
	public void setWholeOrderDisAmt(long wholeOrderDisAmt) {
		// Separate from WholeOrderDisData's field of the same name; setting one never updates the
		// other.
		this.wholeOrderDisAmt = wholeOrderDisAmt;
	}
}
