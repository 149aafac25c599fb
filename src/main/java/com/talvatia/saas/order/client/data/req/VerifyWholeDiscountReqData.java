/*
 * Pairs a list of whole-order discount requirement entries with the order's item detail lines in
 * one serializable object. It has no logic beyond getters and setters.
 */
package com.talvatia.saas.order.client.data.req;

import com.talvatia.saas.order.client.itemDis.ItemDisDetailData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 校验整单优惠策略 请求报文
 * @className VerifyWholeDiscountReqData
 *
 */
public class VerifyWholeDiscountReqData implements Serializable {

	private static final long serialVersionUID = 5521667099624356263L;

	/**
	 * Null until set, unlike detailDataList, which starts as an empty list. Readers must handle
	 * both the null and the empty case.
	 */
	private List<FullOrderDisRequireData> fullOrderDisRequireData;
	private List<ItemDisDetailData> detailDataList = new ArrayList<ItemDisDetailData>();

	public List<ItemDisDetailData> getDetailDataList() {
		return detailDataList;
	}

	public List<FullOrderDisRequireData> getFullOrderDisRequireData() {
		return fullOrderDisRequireData;
	}

	public void setDetailDataList(List<ItemDisDetailData> detailDataList) {
		this.detailDataList = detailDataList;
	}

	public void setFullOrderDisRequireData(List<FullOrderDisRequireData> fullOrderDisRequireData) {
		this.fullOrderDisRequireData = fullOrderDisRequireData;
	}
}
