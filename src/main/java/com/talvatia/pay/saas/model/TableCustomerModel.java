package com.talvatia.pay.saas.model;

public class TableCustomerModel extends DBBaseModel {
    private long id;
    private long orderNo;
    private String tableTalvatiaId;
    private String phone;

    private String openId;
    /**
     * json and disJson start as an empty string, while phone, openId and tableTalvatiaId start as
     * null. The setters accept null, so the empty default holds only until one is passed null.
     */
    private String json = "";

    private String disJson = "";

    public String getDisJson() {
        return disJson;
    }

    @Override
    public long getId() {
        return id;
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

    public String getPhone() {
        return phone;
    }

    public String getTableTalvatiaId() {
        return tableTalvatiaId;
    }

    public void setDisJson(String disJson) {
        this.disJson = disJson;
    }

    public void setId(long id) {
        this.id = id;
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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTableTalvatiaId(String tableTalvatiaId) {
        this.tableTalvatiaId = tableTalvatiaId;
    }
}
