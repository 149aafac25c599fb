/*
 * Parses an order's JSON into price totals and a list of coupon entries, one per distinct dealId.
 * The outer parseWithJSON reads the scalar totals first, then walks the promotion array. For each
 * dealId it builds one nested MaitonCouponInfo from the first promotion seen with that id, and it
 * raises that entry's count once for every occurrence. Once counting is done, each entry's
 * updateInfo derives its display title and total face value from its count, so updateInfo has to
 * run after the counts are final. The outer class reuses the same list object across parses.
 */
package com.talvatia.pay.saas.jarmodel;

import com.talvatia.pay.saas.db.R;
import com.talvatia.pay.saas.model.BaseModel;
import com.talvatia.pay.translate.I18nUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MaitonInfoModel extends BaseModel {
    /**
     * One deal's coupon data. The outer parser sets count, which starts at 0; updateInfo then
     * turns title, count and originalPrice into showTitle and totalFaceValue.
     */
    public static class MaitonCouponInfo extends BaseModel {
        private String code;
        private int count = 0;
        private long couponBuyPrice;
        private long dealId;
        private long originalPrice;
        private String showTitle;
        private String title;
        private long totalFaceValue;

        public MaitonCouponInfo() {
        }

        /**
         * Sets only the two display fields and leaves every other field at zero or null. A later
         * updateInfo call would overwrite both values.
         */
        public MaitonCouponInfo(String showTitle, long totalFaceValue) {
            this.showTitle = showTitle;
            this.totalFaceValue = totalFaceValue;
        }

        /**
         * With org.json's opt getters, a missing key gives 0 for the longs and "" for the strings,
         * so this never throws on absent fields. This method leaves count unchanged.
         */
        public void parseWithJSON(JSONObject jsonObject) {
            this.originalPrice = jsonObject.optLong("originalPrice");
            this.couponBuyPrice = jsonObject.optLong("couponBuyPrice");
            this.title = jsonObject.optString("title");
            this.code = jsonObject.optString("code");
            this.dealId = jsonObject.optLong("dealId");
        }

        /**
         * The title is the base title, a full-width opening parenthesis, the count and a localized
         * string resource. The total is originalPrice times count. For example, originalPrice 2500
         * with count 3 gives totalFaceValue 7500. With count 0 the total is 0.
         */
        public void updateInfo() {
            StringBuilder sb = new StringBuilder();
            sb.append(this.title);
            sb.append("（");
            sb.append(this.count);
            sb.append(I18nUtils.getString(R.string.zhang_22));
            this.showTitle = sb.toString();
            this.totalFaceValue = this.originalPrice * this.count;
        }

        public String getCode() {
            return this.code;
        }

        public int getCount() {
            return this.count;
        }

        public long getCouponBuyPrice() {
            return this.couponBuyPrice;
        }

        public long getDealId() {
            return this.dealId;
        }

        public long getOriginalPrice() {
            return this.originalPrice;
        }

        public String getShowTitle() {
            return this.showTitle;
        }

        public String getTitle() {
            return this.title;
        }

        public long getTotalFaceValue() {
            return this.totalFaceValue;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setCouponBuyPrice(long couponBuyPrice) {
            this.couponBuyPrice = couponBuyPrice;
        }

        public void setDealId(long dealId) {
            this.dealId = dealId;
        }

        public void setOriginalPrice(long originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setShowTitle(String showTitle) {
            this.showTitle = showTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotalFaceValue(long totalFaceValue) {
            this.totalFaceValue = totalFaceValue;
        }
    }

    /**
     * The list starts with capacity 5. parseWithJSON clears and refills whichever list is held
     * here, including one passed to the setter, so that list must be mutable.
     */
    private List<MaitonCouponInfo> maitonCouponInfoList = new ArrayList(5);
    private String maitonOrderId;
    private long maitonPayPrice;
    private long totalBuyPrice;
    private long totalOriginalPrice;
    private long totalVoucherBuyPrice;
    private long totalVoucherOriginalPrice;
    private int voucherNum;

    /**
     * Missing numeric keys parse as 0 and a missing maitonOrderId parses as "". Calling this again
     * replaces the coupon list rather than appending to it.
     */
    public void parseWithJSON(JSONObject jsonObject) {
        this.maitonOrderId = jsonObject.optString("maitonOrderId");
        this.totalOriginalPrice = jsonObject.optLong("totalOriginalPrice");
        this.totalVoucherOriginalPrice = jsonObject.optLong("totalVoucherOriginalPrice");
        this.totalVoucherBuyPrice = jsonObject.optLong("totalVoucherBuyPrice");
        this.totalBuyPrice = jsonObject.optLong("totalBuyPrice");
        this.maitonPayPrice = jsonObject.optLong("maitonPayPrice");
        this.voucherNum = jsonObject.optInt("voucherNum");
        JSONArray promotionArray = jsonObject.optJSONArray("maitonPromotionDTOList");
        // Group promotions by dealId, counting how many of each deal there are
        LinkedHashMap couponMap = new LinkedHashMap();
        // A null or absent array skips the loop, and the coupon list ends up empty.
        for (int i = 0; promotionArray != null && i < promotionArray.length(); i++) {
            JSONObject promotionObject = promotionArray.optJSONObject(i);
            long dealId = promotionObject.optLong("dealId");
            // Keys are boxed Long values, so lookups match by value rather than by identity.
            MaitonCouponInfo maitonCouponInfo = (MaitonCouponInfo) couponMap.get(Long.valueOf(dealId));
            if (maitonCouponInfo == null) {
                // Only the first promotion for a dealId supplies title, prices and code. Later
                // promotions with the same dealId only add to the count. For example, dealIds 7,
                // 9, 7 give two entries in first-seen order: 7 with count 2, then 9 with count 1.
                maitonCouponInfo = new MaitonCouponInfo();
                maitonCouponInfo.parseWithJSON(promotionObject);
                couponMap.put(Long.valueOf(dealId), maitonCouponInfo);
            }
            // This runs for new and existing entries alike, so a first occurrence ends at count 1.
            maitonCouponInfo.count++;
        }
        // Clearing first makes re-parsing replace the old entries. The LinkedHashMap values keep
        // first-seen order.
        this.maitonCouponInfoList.clear();
        this.maitonCouponInfoList.addAll(couponMap.values());
        // updateInfo must follow the counting loop because both showTitle and totalFaceValue
        // depend on the final count.
        Iterator<MaitonCouponInfo> iterator = this.maitonCouponInfoList.iterator();
        while (iterator.hasNext()) {
            iterator.next().updateInfo();
        }
    }

    /**
     * Returns the held list itself, so changes made by a caller show up in this model.
     */
    public List<MaitonCouponInfo> getMaitonCouponInfoList() {
        return this.maitonCouponInfoList;
    }

    public String getMaitonOrderId() {
        return this.maitonOrderId;
    }

    public long getMaitonPayPrice() {
        return this.maitonPayPrice;
    }

    public long getTotalBuyPrice() {
        return this.totalBuyPrice;
    }

    public long getTotalOriginalPrice() {
        return this.totalOriginalPrice;
    }

    public long getTotalVoucherBuyPrice() {
        return this.totalVoucherBuyPrice;
    }

    public long getTotalVoucherOriginalPrice() {
        return this.totalVoucherOriginalPrice;
    }

    public int getVoucherNum() {
        return this.voucherNum;
    }

    public void setMaitonCouponInfoList(List<MaitonCouponInfo> maitonCouponInfoList) {
        this.maitonCouponInfoList = maitonCouponInfoList;
    }

    public void setMaitonOrderId(String maitonOrderId) {
        this.maitonOrderId = maitonOrderId;
    }

    public void setMaitonPayPrice(long maitonPayPrice) {
        this.maitonPayPrice = maitonPayPrice;
    }

    public void setTotalBuyPrice(long totalBuyPrice) {
        this.totalBuyPrice = totalBuyPrice;
    }

    public void setTotalOriginalPrice(long totalOriginalPrice) {
        this.totalOriginalPrice = totalOriginalPrice;
    }

    public void setTotalVoucherBuyPrice(long totalVoucherBuyPrice) {
        this.totalVoucherBuyPrice = totalVoucherBuyPrice;
    }

    public void setTotalVoucherOriginalPrice(long totalVoucherOriginalPrice) {
        this.totalVoucherOriginalPrice = totalVoucherOriginalPrice;
    }

    public void setVoucherNum(int voucherNum) {
        this.voucherNum = voucherNum;
    }
}
