/*
 * Holds a refund application for an order, read from a JSON object by parseWithJSON, with plain
 * getters and setters for each field. Amounts, counts and ids are stored as longs, and the other
 * values are stored as strings exactly as received. The nested detail list is built by handing
 * each array element to OrderRefundDetailModel.parseWithJSON.
 */
package com.talvatia.pay.saas.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderRefundApply extends BaseModel {

    private String appOpenId;
    /**
     * Filled from the JSON's applyCount; optLong gives 0 when the key is missing.
     */
    private long applyCount;
    /**
     * Read as a long, so it keeps whatever integer unit the server sends without any scaling.
     */
    private long applyRefundAmt;
    private String cashierId;
    private String contactPhone;
    private String crtTm;
    private String mchntCd;
    private long orderNo;
    /**
     * Null until parseWithJSON finds the orderRefundDetailList key, or until a list is set through
     * the setter.
     */
    private List<OrderRefundDetailModel> orderRefundDetailList;
    /**
     * Kept as a raw string; unlike the detail list, it is not parsed into objects.
     */
    private String refundGoodsList;
    private String refundReason;
    private String refundSsn;
    private String refundState;
    private String refundType;
    private String refuseReason;
    private long shopId;
    private String tmTalvatiaId;
    private long userId;

    /**
     * Each scalar key uses an opt method, so a missing key gives 0 or an empty string rather than
     * throwing. Calling this again overwrites every scalar field. It also replaces the detail list
     * whenever the key is present.
     */
    public void parseWithJSON(JSONObject jsonObject) {
        appOpenId = jsonObject.optString("appOpenId");
        applyCount = jsonObject.optLong("applyCount");
        applyRefundAmt = jsonObject.optLong("applyRefundAmt");
        cashierId = jsonObject.optString("cashierId");
        contactPhone = jsonObject.optString("contactPhone");
        crtTm = jsonObject.optString("crtTm");
        mchntCd = jsonObject.optString("mchntCd");
        orderNo = jsonObject.optLong("orderNo");
        refundGoodsList = jsonObject.optString("refundGoodsList");
        refundReason = jsonObject.optString("refundReason");
        refundSsn = jsonObject.optString("refundSsn");
        refundState = jsonObject.optString("refundState");
        refundType = jsonObject.optString("refundType");
        refuseReason = jsonObject.optString("refuseReason");
        shopId = jsonObject.optLong("shopId");
        tmTalvatiaId = jsonObject.optString("tmTalvatiaId");
        userId = jsonObject.optLong("userId");
        // The list is created only when the key exists; if the key is absent, any list set earlier
        // is kept as it was.
        if (jsonObject.has("orderRefundDetailList")) {
            orderRefundDetailList = new ArrayList<>();
            // optJSONArray gives null when the value is not an array, and the loop guard then
            // leaves the list empty but non-null.
            JSONArray jsonArray = jsonObject.optJSONArray("orderRefundDetailList");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                // Each element gets a fresh detail model, so entries are never shared between
                // applications.
                OrderRefundDetailModel model = new OrderRefundDetailModel();
                model.parseWithJSON(object);
                orderRefundDetailList.add(model);
            }
        }
    }

    public String getAppOpenId() {
        return appOpenId;
    }

    public long getApplyCount() {
        return applyCount;
    }

    public long getApplyRefundAmt() {
        return applyRefundAmt;
    }

    public String getCashierId() {
        return cashierId;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getCrtTm() {
        return crtTm;
    }

    public String getMchntCd() {
        return mchntCd;
    }

    public long getOrderNo() {
        return orderNo;
    }

    /**
     * May return null when the source JSON had no detail list key, so callers need a null check.
     */
    public List<OrderRefundDetailModel> getOrderRefundDetailList() {
        return orderRefundDetailList;
    }

    public String getRefundGoodsList() {
        return refundGoodsList;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getRefundSsn() {
        return refundSsn;
    }

    public String getRefundState() {
        return refundState;
    }

    public String getRefundType() {
        return refundType;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public long getShopId() {
        return shopId;
    }

    public String getTmTalvatiaId() {
        return tmTalvatiaId;
    }

    public long getUserId() {
        return userId;
    }

    public void setAppOpenId(String appOpenId) {
        this.appOpenId = appOpenId;
    }

    public void setApplyCount(long applyCount) {
        this.applyCount = applyCount;
    }

    public void setApplyRefundAmt(long applyRefundAmt) {
        this.applyRefundAmt = applyRefundAmt;
    }

    public void setCashierId(String cashierId) {
        this.cashierId = cashierId;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setCrtTm(String crtTm) {
        this.crtTm = crtTm;
    }

    public void setMchntCd(String mchntCd) {
        this.mchntCd = mchntCd;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show up here.
     */
    public void setOrderRefundDetailList(List<OrderRefundDetailModel> orderRefundDetailList) {
        this.orderRefundDetailList = orderRefundDetailList;
    }

    public void setRefundGoodsList(String refundGoodsList) {
        this.refundGoodsList = refundGoodsList;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public void setRefundSsn(String refundSsn) {
        this.refundSsn = refundSsn;
    }

    public void setRefundState(String refundState) {
        this.refundState = refundState;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setTmTalvatiaId(String tmTalvatiaId) {
        this.tmTalvatiaId = tmTalvatiaId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
