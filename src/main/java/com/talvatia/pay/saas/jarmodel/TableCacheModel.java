package com.talvatia.pay.saas.jarmodel;

import com.talvatia.pay.saas.model.TableCustomerModel;

import org.json.JSONObject;

/**
 * The discounts and member cached for a table (heavy: a desk order) or a pending order (light),
 * stored as a TableCustomerModel row whose json holds jsonObject.
 */
public class TableCacheModel extends TableCustomerModel {

    private boolean heavy = true;
    private transient JSONObject jsonObject = new JSONObject();

    public static TableCacheModel from(TableCustomerModel row) {
        TableCacheModel model = new TableCacheModel();
        model.setId(row.getId());
        model.setOrderNo(row.getOrderNo());
        model.setTableTalvatiaId(row.getTableTalvatiaId());
        model.setOpenId(row.getOpenId());
        model.setPhone(row.getPhone());
        model.setJson(row.getJson());
        model.setDisJson(row.getDisJson());
        try {
            model.jsonObject = new JSONObject(row.getJson() == null || row.getJson().isEmpty() ? "{}" : row.getJson());
        } catch (Exception e) {
            model.jsonObject = new JSONObject();
        }
        model.heavy = model.jsonObject.optBoolean("heavy", true);
        return model;
    }

    /** Writes jsonObject (and heavy) into the stored json. */
    public void updateJson() {
        try {
            jsonObject.put("heavy", heavy);
        } catch (Exception ignored) {
            // a boolean always goes in
        }
        setJson(jsonObject.toString());
    }

    public boolean isHeavy() {
        return heavy;
    }

    public void setHeavy(boolean heavy) {
        this.heavy = heavy;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }
}
