/*
 * Mutable holder for an add-products order request: order numbers, table identifiers, a user memo,
 * a cashier discount amount, three flags and a list of product lines. Callers fill it through the
 * setters and the public fields, then pass it on; nothing here checks or combines the values.
 */
package com.talvatia.pay.saas.params;

import java.util.ArrayList;
import java.util.List;

public class OrderAddProductParams extends BaseParams {

    private long orderNo = 0L;
    private String parentOrderNo = "";
    /**
     * Unlike the other string fields, this starts as null rather than empty, so readers must allow
     * for null if it is never set.
     */
    private String thirdOrderNo;
    //是否是预点餐
    private boolean isPreOrder = false;
    private String tableTalvatiaId = "";
    private String tableTermName = "";
    private String userMemo = "";
    /**
     * Whole-number amount that defaults to 0 when no discount is set.
     */
    private long cashierDisAmt;
    /**
     * These three flags are public with no accessors and default to true, so a caller has to clear
     * them explicitly.
     */
    public boolean isPrintBackTicket = true;//是否打印后厨小票
    public boolean isPrintCustomerTicket = true;//是否打印客户小票
    public boolean showProgress = true;

    /**
     * Public and starts as an empty mutable list, so callers add lines to it directly.
     */
    public List<OrderParams.ProductParam> detailList = new ArrayList<>();

    public long getCashierDisAmt() {
        return cashierDisAmt;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public String getParentOrderNo() {
        return parentOrderNo;
    }

    public String getTableTalvatiaId() {
        return tableTalvatiaId;
    }

    public String getTableTermName() {
        return tableTermName;
    }

    public String getThirdOrderNo() {
        return thirdOrderNo;
    }

    public String getUserMemo() {
        return userMemo;
    }

    public boolean isPreOrder() {
        return isPreOrder;
    }

    public void setCashierDisAmt(long cashierDisAmt) {
        this.cashierDisAmt = cashierDisAmt;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public void setParentOrderNo(String parentOrderNo) {
        this.parentOrderNo = parentOrderNo;
    }

    /**
     * The boolean field is named isPreOrder, so the setter is setPreOrder and the getter is
     * isPreOrder().
     */
    public void setPreOrder(boolean preOrder) {
        isPreOrder = preOrder;
    }

    public void setTableTalvatiaId(String tableTalvatiaId) {
        this.tableTalvatiaId = tableTalvatiaId;
    }

    public void setTableTermName(String tableTermName) {
        this.tableTermName = tableTermName;
    }

    public void setThirdOrderNo(String thirdOrderNo) {
        this.thirdOrderNo = thirdOrderNo;
    }

    public void setUserMemo(String userMemo) {
        this.userMemo = userMemo;
    }
}
