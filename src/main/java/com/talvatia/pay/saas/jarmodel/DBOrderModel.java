/*
 * Describes one order kept in local storage: who took it, at which desk, its totals and a JSON
 * body, with id as the key that DBOrderModel_ and DBOrderModelCursor use when saving. Desk and
 * staff fields can be filled from order JSON by parseTableUserWithJSON. getName derives a display
 * name from id the first time it is read and keeps it. Type 0, the default, marks a pending order
 * and 1 a normal one.
 */
package com.talvatia.pay.saas.jarmodel;

import android.text.TextUtils;

import com.talvatia.pay.saas.model.DBBaseModel;
import com.google.gson.annotations.Expose;

/**
 * 订单
 */
public class DBOrderModel extends DBBaseModel {

    /**
     * Key of the stored record; DBOrderModelCursor.put writes the assigned value back here, so 0
     * means the order has not been saved yet.
     */
    public long id;

    private String tableTermId = "";
    private String lightTableId;
    private String lightTableName;
    private long orderNo;
    private long timeCrt;
    private String name;

    private String cashier;
    private String mechanicId;

    private long totalAmt;//总金额
    private double totalCount;//总数量
    private int productSize;//产品项数

    private int type = 0;//0 挂单,1 正常

    @Expose(serialize = false, deserialize = false)
    private String json;

    private String thirdOrderNo;
    private String cashierMemo = "";
    private long guestsCount = 0;//客人人数

    /**
     * Not in DBOrderModel_'s property list, so DBOrderModelCursor never saves it.
     */
    public boolean isSelect = false;

    @Override
    public long getId() {
        return id;
    }

    public String getName() {
        // Builds the name once from id + 1 and keeps it, so later id changes don't alter it: id 4
        // gives "005", id 9 gives no = 10 and so "010", id 99 gives "0100".
        if (TextUtils.isEmpty(name)) {
            long no = id + 1;

            // A negative id fails the first test and takes the "0" branch.
            if (id >= 0 && no < 10) {
                name = "00" + no;
            } else {
                name = "0" + no;
            }
        }
        return name;
    }

    @Override
    public void parseWithJSON() {
        // Adds nothing to DBBaseModel's parsing.
        super.parseWithJSON();
    }

    @Override
    public String toString() {

        // Prints the raw name field, which is null until getName or setName runs, and the full
        // json; getSimpleString gives the same text without json.
        return "DBOrderModel{" +
                "id=" + id +
                ", tableTermId=" + tableTermId +
                ", lightTableId=" + lightTableId +
                ", orderNo=" + orderNo +
                ", timeCrt=" + timeCrt +
                ", name='" + name + '\'' +
                ", json='" + json + '\'' +
                '}';
    }

    public String getSimpleString() {
        return "DBOrderModel{" +
                "id=" + id +
                ", tableTermId=" + tableTermId +
                ", lightTableId=" + lightTableId +
                ", orderNo=" + orderNo +
                ", timeCrt=" + timeCrt +
                ", name='" + name + '\'' +
                '}';
    }

    public String getCashier() {
        return cashier;
    }

    public String getCashierMemo() {
        return cashierMemo;
    }

    public long getGuestsCount() {
        return guestsCount;
    }

    public String getJson() {
        return json;
    }

    public String getLightTableId() {
        return lightTableId;
    }

    public String getLightTableName() {
        return lightTableName;
    }

    public String getMechanicId() {
        return mechanicId;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public int getProductSize() {
        return productSize;
    }

    public String getTableTermId() {
        return tableTermId;
    }

    public String getThirdOrderNo() {
        return thirdOrderNo;
    }

    public long getTimeCrt() {
        return timeCrt;
    }

    public long getTotalAmt() {
        return totalAmt;
    }

    public double getTotalCount() {
        return totalCount;
    }

    public int getType() {
        return type;
    }

    public boolean isPedddingOrder() {
        // True for type 0, the default, so a new order counts as pending until setType changes it.
        return type == 0;
    }

    public void setCashier(String cashier) {
        this.cashier = cashier;
    }

    public void setCashierMemo(String cashierMemo) {
        this.cashierMemo = cashierMemo;
    }

    public void setGuestsCount(long guestsCount) {
        this.guestsCount = guestsCount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setLightTableId(String lightTableId) {
        this.lightTableId = lightTableId;
    }

    public void setLightTableName(String lightTableName) {
        this.lightTableName = lightTableName;
    }

    public void setMechanicId(String mechanicId) {
        this.mechanicId = mechanicId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public void setProductSize(int productSize) {
        this.productSize = productSize;
    }

    public void setTableTermId(String tableTermId) {
        this.tableTermId = tableTermId;
    }

    public void setThirdOrderNo(String thirdOrderNo) {
        this.thirdOrderNo = thirdOrderNo;
    }

    public void setTimeCrt(long timeCrt) {
        this.timeCrt = timeCrt;
    }

    public void setTotalAmt(long totalAmt) {
        this.totalAmt = totalAmt;
    }

    public void setTotalCount(double totalCount) {
        this.totalCount = totalCount;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The desk and guests an order was taken for, from an order's json (its "tableUser" object,
     * else the order object itself); keys that are missing leave the field as it is.
     */
    public DBOrderModel parseTableUserWithJSON(org.json.JSONObject jsonObject) {
        // optJSONObject gives null when "tableUser" is missing or is not an object, so a flat
        // order object is read directly.
        org.json.JSONObject user = jsonObject.optJSONObject("tableUser");
        if (user == null) {
            user = jsonObject;
        }
        // Each opt call uses the current field as its fallback, so a field holding null stays null
        // when its key is absent; returning this lets a caller chain the parse right after
        // creating the order.
        tableTermId = user.optString("tableTermId", tableTermId);
        lightTableId = user.optString("lightTableId", lightTableId);
        lightTableName = user.optString("lightTableName", lightTableName);
        orderNo = user.optLong("orderNo", orderNo);
        thirdOrderNo = user.optString("thirdOrderNo", thirdOrderNo);
        cashier = user.optString("cashier", cashier);
        mechanicId = user.optString("mechanicId", mechanicId);
        cashierMemo = user.optString("cashierMemo", cashierMemo);
        guestsCount = user.optLong("guestsCount", guestsCount);
        return this;
    }
}
