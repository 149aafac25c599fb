/*
 * Holds one member record for local storage: an openId, an order number, a JSON payload and a
 * last-update time, with tableId as the key that DBMemberModel_ registers as the entity's ID
 * property.
 */
package com.talvatia.pay.saas.jarmodel;

public class DBMemberModel {

    /**
     * Read by DBMemberModel_'s ID getter; it stays 0 until setTableId is called, since neither
     * constructor assigns it.
     */
    private long tableId;

    private String openId = "";
    private long orderNo = 0;
    private long updateTime = System.currentTimeMillis();
    private String json = "";

    public DBMemberModel() {
    }

    public DBMemberModel(String openId, String json, long orderNo) {
        this.orderNo = orderNo;
        this.openId = openId;
        this.json = json;
    }

    public String getJson() {
        return json;
    }

    public String getOpenId() {
        return openId;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public long getTableId() {
        return tableId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public void setTableId(long tableId) {
        this.tableId = tableId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
