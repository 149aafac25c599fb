/*
 * Holds a delivery order's courier name, phone, address and coordinates, filled from JSON by
 * parseWithJSON or by the setters. The two coordinate getters add a null fallback and trim on
 * read; the other getters return fields as stored.
 */
package com.talvatia.pay.saas.model;

import org.json.JSONObject;

/**
 * 功能描述：外卖订单的配送员信息
 */
public class OrderCourierModel extends BaseModel {
    private String courier;
    private String courierMobile;
    private String courierAddress;
    private String courierGitu;
    private String courierTitu;

    public String getCourierGitu() {
        // Returns "0" only when the field is null, that is before parsing or after it is set to
        // null. After parseWithJSON an absent key leaves "", so "" is returned. " 12.5 " comes
        // back as "12.5". getCourierTitu follows the same rule.
        return courierGitu == null ? "0":courierGitu.trim();
    }

    public String getCourierTitu() {
        return courierTitu == null ?"0":courierTitu.trim();
    }

    /**
     * {
     *     "courier": "配送员名称",
     *     "courierMobile": "配送员电话",
     *     "courierAddress": "配送员位置",
     *     "courierGitu": "配送员经度",
     *     "courierTitu": "配送员纬度"
     * }
     * @param jSONObject
     */
    public void parseWithJSON(JSONObject jSONObject){
        // A null object leaves every field untouched.
        if(jSONObject== null)
            return;

        this.courier = jSONObject.optString("courier");
        this.courierMobile = jSONObject.optString("courierMobile");
        this.courierAddress = jSONObject.optString("courierAddress");
        this.courierGitu = jSONObject.optString("courierGitu");
        this.courierTitu = jSONObject.optString("courierTitu");
    }

    public String getCourier() {
        return courier;
    }

    public String getCourierAddress() {
        return courierAddress;
    }

    public String getCourierMobile() {
        return courierMobile;
    }

    public void setCourier(String courier) {
        this.courier = courier;
    }

    public void setCourierAddress(String courierAddress) {
        this.courierAddress = courierAddress;
    }

    /**
     * Stores the value untrimmed; trimming happens only in getCourierGitu.
     */
    public void setCourierGitu(String courierGitu) {
        this.courierGitu = courierGitu;
    }

    public void setCourierMobile(String courierMobile) {
        this.courierMobile = courierMobile;
    }

    public void setCourierTitu(String courierTitu) {
        this.courierTitu = courierTitu;
    }
}
