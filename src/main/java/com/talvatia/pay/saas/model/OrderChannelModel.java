/*
 * Carries per-channel order statistics as a plain bean: counts, amounts, an average, and the
 * channel's name and type. Each getter returns what its setter stored, and nothing is derived. It
 * also declares seven string constants marked so that Gson neither writes nor reads them.
 */
package com.talvatia.pay.saas.model;

import com.google.gson.annotations.Expose;

/**
 *
 * 订单渠道统计model
 *
 */
public class OrderChannelModel {

    @Expose(serialize = false, deserialize = false)
    public static final String EATIN = "EATIN";
    @Expose(serialize = false, deserialize = false)
    public static final String TAKEOUT = "TAKEOUT";
    @Expose(serialize = false, deserialize = false)
    public static final String EATIN_SCTE = "EATIN_SCTE";
    @Expose(serialize = false, deserialize = false)
    public static final String TAKEOUT_SCTE = "TAKEOUT_SCTE";
    @Expose(serialize = false, deserialize = false)
    public static final String EATIN_CASHIER = "EATIN_CASHIER";
    @Expose(serialize = false, deserialize = false)
    public static final String TAKEOUT_MEITUAN = "TAKEOUT_MEITUAN";
    @Expose(serialize = false, deserialize = false)
    public static final String TAKEOUT_ELEME = "TAKEOUT_ELEME";


    /**
     * Counts and amounts are long and default to 0 until set.
     */
    private long totalCount;
    private long totalReceivedAmt;
    private long totalDiscountAmt;
    private long totalOrderDisAmt;
    private String channelName;
    private String channelType;
    private long avgOrderAmt;

    public long getAvgOrderAmt() {
        return avgOrderAmt;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelType() {
        return channelType;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public long getTotalDiscountAmt() {
        return totalDiscountAmt;
    }

    public long getTotalOrderDisAmt() {
        return totalOrderDisAmt;
    }

    public long getTotalReceivedAmt() {
        return totalReceivedAmt;
    }

    /**
     * Takes an int that is widened to the long field, so these setters cannot store a value beyond
     * the int range. Gson assigns the fields directly and is not limited this way.
     */
    public void setAvgOrderAmt(int avgOrderAmt) {
        this.avgOrderAmt = avgOrderAmt;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * Stored as given; nothing checks it against the constants above.
     */
    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalDiscountAmt(int totalDiscountAmt) {
        this.totalDiscountAmt = totalDiscountAmt;
    }

    public void setTotalOrderDisAmt(int totalOrderDisAmt) {
        this.totalOrderDisAmt = totalOrderDisAmt;
    }

    public void setTotalReceivedAmt(int totalReceivedAmt) {
        this.totalReceivedAmt = totalReceivedAmt;
    }
}
