/*
 * Represents a dining area stored as an ObjectBox entity. parseResponse copies the persisted
 * columns from a server JSON object, fills the transient minimum-spend, deposit and goods-id
 * fields from the same object, then keeps the whole object as the json string. After a stored
 * instance is loaded, the no-argument parseWithJSON rebuilds the transient fields from that
 * string, so json must be set before it is called. The eating-mode checks test the two-digit
 * eatingModel code.
 */
package com.talvatia.pay.saas.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

import org.json.JSONArray;
import org.json.JSONObject;

@Entity
public class DeskAreaModel extends DBBaseModel {

    /**
     * 区域id
     */
    @Id(assignable = true)
    private long areaId;
    /**
     * 区域名称
     */
    private String areaName;
    /**
     * 区域序号
     */
    private long areaSn;
    /**
     * 区域状态00：启用 01：停用
     */
    private String areaState;

    /**
     * 00：后付款  01：部分先付款  02：先付款
     */
    private String eatingModel = "00";

    /**
     * Not stored by ObjectBox; filled from the minCostAmt key, which gives 0 when the key is
     * missing.
     */
    @Transient
    private long minCostAmt = 0;
    /**
     * 00:金额  01：商品
     */
    @Transient
    private String minCostType;
    /**
     * 00:不支持  01：支持
     */
    @Transient
    private String supportDeposit;

    @Transient
    @Expose(deserialize = false, serialize = false)
    private long deskCount;

    /**
     * Goods ids taken from the goodsId of each mustAddGoodsList entry; null until an array with at
     * least one entry has been parsed.
     */
    @Transient
    private List<Long> mustGoodIds;

    /**
     * Type ids taken from the typeId of each limitGoodsGroupList entry, with the same null rule as
     * mustGoodIds.
     */
    @Transient
    private List<Long> areaTypeIds;

    /**
     * Goods ids taken from the goodsId of each minCostGoodsList entry, with the same null rule.
     */
    @Transient
    private List<Long> minCostGoodIds;

    /**
     * JSON
     */
    private String json;

    @Override
    public void parseWithJSON() {
        super.parseWithJSON();
        // If json is null or not a valid JSON object, the exception is printed and the transient
        // fields keep their current values.
        try {
            parseWithJSON(new JSONObject(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An absent or empty array leaves its list untouched rather than clearing it, so a list from
     * an earlier parse survives. Missing scalar keys give 0 or an empty string.
     */
    private void parseWithJSON(JSONObject response) {
        minCostAmt = response.optLong("minCostAmt");
        minCostType = response.optString("minCostType");
        supportDeposit = response.optString("supportDeposit");

        JSONArray jsonArray = response.optJSONArray("mustAddGoodsList");
        if (jsonArray != null && jsonArray.length() > 0) {
            mustGoodIds = new ArrayList<>(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.optJSONObject(i);
                mustGoodIds.add(json.optLong("goodsId"));
            }
        }

        jsonArray = response.optJSONArray("limitGoodsGroupList");
        if (jsonArray != null && jsonArray.length() > 0) {
            areaTypeIds = new ArrayList<>(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.optJSONObject(i);
                areaTypeIds.add(json.optLong("typeId"));
            }
        }

        jsonArray = response.optJSONArray("minCostGoodsList");
        if (jsonArray != null && jsonArray.length() > 0) {
            minCostGoodIds = new ArrayList<>(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.optJSONObject(i);
                minCostGoodIds.add(json.optLong("goodsId"));
            }
        }
    }

    public void parseResponse(JSONObject response) {
        areaId = response.optLong("areaId");
        areaName = response.optString("areaName");
        areaSn = response.optLong("areaSn");
        areaState = response.optString("areaState");
        // A missing eatingModel key replaces the "00" default with an empty string, so none of the
        // three mode checks returns true.
        eatingModel = response.optString("eatingModel");

        parseWithJSON(response);

        // Saved last, so the stored string matches what was just parsed and can rebuild the
        // transient fields after a reload.
        json = response.toString();
    }

    /**
     * Unboxing a null Long here throws NullPointerException; the same holds for setAreaSn.
     */
    public void setAreaId(Long areaId) {
        this.areaId = areaId;
    }

    public void setAreaSn(Long areaSn) {
        this.areaSn = areaSn;
    }

    public boolean isOrderAfterPay() {
        return "00".equals(eatingModel);
    }

    public boolean isAllBefourPay() {
        return "02".equals(eatingModel);
    }

    public boolean isOnlyWxBefourPay() {
        return "01".equals(eatingModel);
    }

    public long getAreaId() {
        return this.areaId;
    }

    public String getAreaName() {
        return this.areaName;
    }

    public long getAreaSn() {
        return this.areaSn;
    }

    public String getAreaState() {
        return this.areaState;
    }

    public List<Long> getAreaTypeIds() {
        return this.areaTypeIds;
    }

    public long getDeskCount() {
        return this.deskCount;
    }

    public String getEatingModel() {
        return this.eatingModel;
    }

    @Override
    public long getId() {
        return this.areaId;
    }

    public String getJson() {
        return this.json;
    }

    public long getMinCostAmt() {
        return this.minCostAmt;
    }

    public List<Long> getMinCostGoodIds() {
        return this.minCostGoodIds;
    }

    public String getMinCostType() {
        return this.minCostType;
    }

    public List<Long> getMustGoodIds() {
        return this.mustGoodIds;
    }

    public String getSupportDeposit() {
        return this.supportDeposit;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaState(String areaState) {
        this.areaState = areaState;
    }

    public void setDeskCount(long deskCount) {
        this.deskCount = deskCount;
    }

    public void setEatingModel(String eatingModel) {
        this.eatingModel = eatingModel;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
