/*
 * Carries a coupon-payment result: a list of OneCouponInfo entries and a PayData with the order
 * and payment fields. getCouponCountMap merges entries that share a thirdProductId, and
 * getCouponList extracts the coupon codes in list order. Both methods iterate couponList, which
 * stays null until setCouponList is called, so it must be set to a non-null list before either is
 * used.
 */
package com.talvatia.pay.saas.jarmodel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class OneCouponPayModel {

    private List<OneCouponInfo> couponList;
    private PayData payData;

    /**
     * count defaults to 1, so an entry whose count is never set counts as a single unit when
     * counts are merged.
     */
    public static class OneCouponInfo {
        private int count = 1;
        private String couponCode;

        private String dealTitle;
        private String thirdProductId;

        public int getCount() {
            return count;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public String getDealTitle() {
            return dealTitle;
        }

        public String getThirdProductId() {
            return thirdProductId;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public void setDealTitle(String dealTitle) {
            this.dealTitle = dealTitle;
        }

        public void setThirdProductId(String thirdProductId) {
            this.thirdProductId = thirdProductId;
        }
    }

    /**
     * A plain holder for the order number, amount and payment identifiers. It has no derived
     * logic.
     */
    public static class PayData {
        private long orderNo;
        private long payAmt;
        private String payName;
        private String paySsn;
        private String payType;
        private String thirdCouponId;

        public long getOrderNo() {
            return orderNo;
        }

        public long getPayAmt() {
            return payAmt;
        }

        public String getPayName() {
            return payName;
        }

        public String getPaySsn() {
            return paySsn;
        }

        public String getPayType() {
            return payType;
        }

        public String getThirdCouponId() {
            return thirdCouponId;
        }

        public void setOrderNo(long orderNo) {
            this.orderNo = orderNo;
        }

        public void setPayAmt(long payAmt) {
            this.payAmt = payAmt;
        }

        public void setPayName(String payName) {
            this.payName = payName;
        }

        public void setPaySsn(String paySsn) {
            this.paySsn = paySsn;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setThirdCouponId(String thirdCouponId) {
            this.thirdCouponId = thirdCouponId;
        }
    }

    /**
     * Groups coupons by thirdProductId in first-seen order and sums their counts, e.g. three
     * entries for id "A" with count 1 give one value with count 3. The map holds copies of the
     * list's objects, so the counts inside couponList stay as they were.
     */
    public LinkedHashMap<String, OneCouponInfo> getCouponCountMap() {
        LinkedHashMap<String, OneCouponInfo> infoMap = new LinkedHashMap<>();
        OneCouponInfo oneCouponInfo;

        for (OneCouponInfo otherCouponInfo : couponList) {
            // LinkedHashMap accepts a null key, so all entries with a null thirdProductId merge
            // into one value.
            oneCouponInfo = infoMap.get(otherCouponInfo.thirdProductId);
            if (oneCouponInfo != null) {
                // 计算数量
                oneCouponInfo.count += otherCouponInfo.count;
            } else {
                // The first entry for a thirdProductId supplies couponCode and dealTitle. Later
                // entries with the same id only add their counts, and their codes and titles are
                // dropped.
                OneCouponInfo copyInfo = new OneCouponInfo();
                copyInfo.count = otherCouponInfo.count;
                copyInfo.couponCode = otherCouponInfo.couponCode;
                copyInfo.dealTitle = otherCouponInfo.dealTitle;
                copyInfo.thirdProductId = otherCouponInfo.thirdProductId;
                infoMap.put(otherCouponInfo.thirdProductId, copyInfo);
            }
        }

        return infoMap;
    }

    /**
     * Returns one code per entry regardless of count, keeping duplicates and nulls. For example,
     * entries with codes "X", "Y", "X" give ["X","Y","X"].
     */
    public List<String> getCouponList() {

        // A new list is built on each call, so adding to or removing from it leaves couponList
        // unchanged.
        List<String> codeList = new ArrayList<>();

        for (OneCouponInfo otherCouponInfo : couponList) {
            codeList.add(otherCouponInfo.getCouponCode());
        }
        return codeList;
    }

    public PayData getPayData() {
        return payData;
    }

    public void setCouponList(List<OneCouponInfo> couponList) {
        this.couponList = couponList;
    }

    public void setPayData(PayData payData) {
        this.payData = payData;
    }
}
