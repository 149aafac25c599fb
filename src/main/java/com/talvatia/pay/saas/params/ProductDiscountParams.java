/*
 * Holds the data for a product discount request: order number, table identifiers, a cashier
 * discount amount and product lines. It also carries a detail key and a quantity for lines that
 * are not discounted. Callers fill it through setters or the public fields before passing it on.
 * Nothing here derives or validates values.
 */
package com.talvatia.pay.saas.params;

import java.util.ArrayList;
import java.util.List;

public class ProductDiscountParams extends BaseParams {

    private long orderNo = 0L;
    private String thirdOrderNo = "";
    private String tableTalvatiaId = "";
    private String tableTermName = "";
    /**
     * Public but also has a getter and setter, so it can be written either way.
     */
    public String newThirdDetailNo = "";//新增菜品(包含部分支付，并且选择全单座)，部分支付行优惠 时需要传送该key
    /**
     * Kept as a double so fractional quantities fit. It is exposed as getNotDiscountProductNum and
     * setNotDiscountProductNum rather than by the field name.
     */
    private double notDiscountNumber;//如果新增菜品行，未选中的，则传送数量值
    private long cashierDisAmt;
    public List<OrderParams.ProductParam> detailList = new ArrayList<>();

    public long getCashierDisAmt() {
        return cashierDisAmt;
    }

    public List<OrderParams.ProductParam> getDetailList() {
        return detailList;
    }

    public String getNewThirdDetailNo() {
        return newThirdDetailNo;
    }

    public double getNotDiscountProductNum() {
        return notDiscountNumber;
    }

    public long getOrderNo() {
        return orderNo;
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

    public void setCashierDisAmt(long cashierDisAmt) {
        this.cashierDisAmt = cashierDisAmt;
    }

    /**
     * Replaces the list reference itself, so a null argument leaves detailList null instead of
     * empty.
     */
    public void setDetailList(List<OrderParams.ProductParam> detailList) {
        this.detailList = detailList;
    }

    public void setNewThirdDetailNo(String newThirdDetailNo) {
        this.newThirdDetailNo = newThirdDetailNo;
    }

    public void setNotDiscountProductNum(double notDiscountProductNum) {
        this.notDiscountNumber = notDiscountProductNum;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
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
}
