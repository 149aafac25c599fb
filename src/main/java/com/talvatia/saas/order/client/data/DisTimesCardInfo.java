/*
 * Serializable record of a times card to apply: the card id, the goods lines to apply it to, and
 * the total number of uses required.
 */
package com.talvatia.saas.order.client.data;

import com.talvatia.saas.order.client.data.resp.GoodsDisTimes;

import java.io.Serializable;
import java.util.List;

public class DisTimesCardInfo implements Serializable {

	private static final long serialVersionUID = -7388831245147030855L;
	/**
	 * Identifies the card whose uses are consumed; it has no default beyond 0.
	 */
	private long timesCardId;
	/**
	 * 需要使用的商品
	 */
	private List<GoodsDisTimes> requireGoodsDisList;
	/**
	 * 需要使用的总次数
	 */
	private long requireTimes;

	public List<GoodsDisTimes> getRequireGoodsDisList() {
		return requireGoodsDisList;
	}

	public long getRequireTimes() {
		return requireTimes;
	}

	public long getTimesCardId() {
		return timesCardId;
	}

	public void setRequireGoodsDisList(List<GoodsDisTimes> requireGoodsDisList) {
		this.requireGoodsDisList = requireGoodsDisList;
	}

	public void setRequireTimes(long requireTimes) {
		this.requireTimes = requireTimes;
	}

	public void setTimesCardId(long timesCardId) {
		this.timesCardId = timesCardId;
	}

	
}
