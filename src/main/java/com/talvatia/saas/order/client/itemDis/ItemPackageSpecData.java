/*
 * Serializable holder for one spec choice within a package line: the spec name, the chosen
 * detail's description and the surcharge that detail adds as a long amount, collected in
 * ItemPackageDetailData's spec list.
 */
package com.talvatia.saas.order.client.itemDis;

import java.io.Serializable;

public class ItemPackageSpecData implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 明细加价 **/
	private long detailExtraPrice;
	/** 明细描述 **/
	private String specDetailDesc;
	/** 规格名称 **/
	private String specName;

	public long getDetailExtraPrice() {
		return detailExtraPrice;
	}

	public String getSpecDetailDesc() {
		return specDetailDesc;
	}

	public String getSpecName() {
		return specName;
	}

	public void setDetailExtraPrice(long detailExtraPrice) {
		this.detailExtraPrice = detailExtraPrice;
	}

	public void setSpecDetailDesc(String specDetailDesc) {
		this.specDetailDesc = specDetailDesc;
	}

	public void setSpecName(String specName) {
		this.specName = specName;
	}
}
