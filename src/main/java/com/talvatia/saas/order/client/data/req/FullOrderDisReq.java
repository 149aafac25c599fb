/*
 * Wraps one whole-order discount request: a single CashierDisRequireData as reference settings
 * plus a list of FullOrderDisRequireData entries. Both start null and are stored and returned as
 * given, without copies.
 */
package com.talvatia.saas.order.client.data.req;

import java.util.List;

public class FullOrderDisReq {
    /**
     * 订单优惠参照数据
     */
    private CashierDisRequireData cashierDisRequireData;
    /**
     * 多个优惠(除固定比例优惠)需要传到第二层 提交订单 接口
     */
    private List<FullOrderDisRequireData> fullOrderDisList;

    public CashierDisRequireData getCashierDisRequireData() {
        return cashierDisRequireData;
    }

    public List<FullOrderDisRequireData> getFullOrderDisList() {
        return fullOrderDisList;
    }

    public void setCashierDisRequireData(CashierDisRequireData cashierDisRequireData) {
        this.cashierDisRequireData = cashierDisRequireData;
    }

    public void setFullOrderDisList(List<FullOrderDisRequireData> fullOrderDisList) {
        this.fullOrderDisList = fullOrderDisList;
    }
}
