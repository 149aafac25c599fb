package com.talvatia.pay.saas.jarmodel;

import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel;
import com.talvatia.pay.saas.model.DeskInfoModel;

import org.json.JSONObject;

/**
 * The discounts and member restored from a table's (or pending order's) cache. The cache keeps
 * the order's version when it was written; read back against an order with another version it
 * is out of date (isDiff), since the order was changed elsewhere.
 */
public class TableDiscountInfoModel {

    private static final String KEY_ORDER_NO = "orderNo";
    private static final String KEY_ORDER_VERSION = "orderVersion";

    private MemberInfoModel memberInfoModel;
    private JSONObject jsonObject = new JSONObject();
    private boolean diff = false;

    public MemberInfoModel getMemberInfoModel() {
        return memberInfoModel;
    }

    public void setMemberInfoModel(MemberInfoModel memberInfoModel) {
        this.memberInfoModel = memberInfoModel;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public boolean isDiff() {
        return diff;
    }

    /**
     * Reads the cached json; with an order, a cache written for another order number or version
     * of it is marked diff.
     */
    public void parseData(TableCacheModel cache, OrderModel order) throws Exception {
        jsonObject = new JSONObject(cache.getJsonObject() == null ? "{}" : cache.getJsonObject().toString());
        diff = false;
        if (order != null && jsonObject.has(KEY_ORDER_VERSION)) {
            diff = jsonObject.optLong(KEY_ORDER_NO) != order.getOrderNo()
                    || jsonObject.optLong(KEY_ORDER_VERSION) != order.getOrderVersion();
        }
    }

    /**
     * A new heavy cache for the desk's order, recording the order's number and version.
     */
    public TableCacheModel packageData(DeskInfoModel deskInfo, OrderModel order) throws Exception {
        TableCacheModel cache = new TableCacheModel();
        cache.setHeavy(true);
        if (deskInfo != null) {
            cache.setTableTalvatiaId(deskInfo.getTermId());
            cache.setOrderNo(deskInfo.getOrderNo());
        }
        if (order != null) {
            cache.setOrderNo(order.getOrderNo());
            cache.getJsonObject().put(KEY_ORDER_NO, order.getOrderNo());
            cache.getJsonObject().put(KEY_ORDER_VERSION, order.getOrderVersion());
        }
        return cache;
    }

    /**
     * Puts the chosen member (or none) on the cache: its openId and phone find the member again.
     */
    public void packageMemberInfo(TableCacheModel cache, MemberInfoModel member) {
        if (cache == null) {
            return;
        }
        memberInfoModel = member;
        cache.setOpenId(member == null ? "" : member.getOpenId());
        cache.setPhone(member == null ? "" : member.getPhone());
    }
}
