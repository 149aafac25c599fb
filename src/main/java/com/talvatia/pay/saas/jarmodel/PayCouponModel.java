/*
 * Describes one coupon as filled by a JSON mapper or by the setters, with count as the only value
 * derived locally. parseData sets count to the remaining uses for a time-card coupon (couponType
 * "3") and clamps any negative count to 0. PayCouponListModel calls parseData on each decoded
 * coupon before it sums the counts. For other coupon types count keeps the value it was given, 0
 * by default.
 */
package com.talvatia.pay.saas.jarmodel;

import com.talvatia.pay.saas.model.BaseModel;

public class PayCouponModel extends BaseModel {
    private String couponEndTime;// 券有效期结束日期
    private String couponOperType;

    private String couponCode;//券码
    private String dealTitle;//: "标题"
    private long dealValue;//: 优惠额度
    private long minConsume;//最低消费金额
    private long couponBuyPrice;//代金券时，代表购买消费的最小金额   次卡时，代表的是消费金额  优惠券使用金额
    private long dealPrice;//: 售卖价格
    private String couponType;//: 券类型 3次卡
    private int timesCount;//总次数
    private int timesUsed;//已使用
    private String dealBeginTime;//: “生效日期”
    private long dealId;//优惠券 id
    private String platformTitle;//平台标题

    /**
     * goodsId starts at 0 and thirdProductId at an empty string rather than null;
     * PayCouponListModel copies thirdProductId from its first titled coupon.
     */
    private long goodsId = 0;//套餐id
    private String thirdProductId = "";
    /**
     * Its accessors are isVoucher and setVoucher, the usual boolean bean naming.
     */
    private boolean isVoucher;//是否抵用券

    //本地统计件数
    private int count;

    /**
     * Same "3" test as PayCouponListModel.isTimeCard, which copies couponType from its first
     * titled coupon.
     */
    public boolean isTimeCard() {
        return "3".equals(couponType);
    }

    /**
     * For example, timesCount 10 with timesUsed 4 gives a count of 6, while timesUsed 12 gives -2,
     * which is clamped to 0. Repeated calls recompute time-card counts; for other types they only
     * reapply the clamp.
     */
    public void parseData() {
        if (isTimeCard()) {
            count = timesCount - timesUsed;
        }

        if (count < 0) {
            count = 0;
        }
    }

    public int getCount() {
        return count;
    }

    public long getCouponBuyPrice() {
        return couponBuyPrice;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponEndTime() {
        return couponEndTime;
    }

    public String getCouponOperType() {
        return couponOperType;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getDealBeginTime() {
        return dealBeginTime;
    }

    public long getDealId() {
        return dealId;
    }

    public long getDealPrice() {
        return dealPrice;
    }

    public String getDealTitle() {
        return dealTitle;
    }

    public long getDealValue() {
        return dealValue;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public long getMinConsume() {
        return minConsume;
    }

    public String getPlatformTitle() {
        return platformTitle;
    }

    public String getThirdProductId() {
        return thirdProductId;
    }

    public int getTimesCount() {
        return timesCount;
    }

    public int getTimesUsed() {
        return timesUsed;
    }

    public boolean isVoucher() {
        return isVoucher;
    }

    /**
     * For a time-card coupon, a count set here is replaced by the next parseData call.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void setCouponBuyPrice(long couponBuyPrice) {
        this.couponBuyPrice = couponBuyPrice;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponEndTime(String couponEndTime) {
        this.couponEndTime = couponEndTime;
    }

    public void setCouponOperType(String couponOperType) {
        this.couponOperType = couponOperType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void setDealBeginTime(String dealBeginTime) {
        this.dealBeginTime = dealBeginTime;
    }

    public void setDealId(long dealId) {
        this.dealId = dealId;
    }

    public void setDealPrice(long dealPrice) {
        this.dealPrice = dealPrice;
    }

    public void setDealTitle(String dealTitle) {
        this.dealTitle = dealTitle;
    }

    public void setDealValue(long dealValue) {
        this.dealValue = dealValue;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setMinConsume(long minConsume) {
        this.minConsume = minConsume;
    }

    public void setPlatformTitle(String platformTitle) {
        this.platformTitle = platformTitle;
    }

    public void setThirdProductId(String thirdProductId) {
        this.thirdProductId = thirdProductId;
    }

    public void setTimesCount(int timesCount) {
        this.timesCount = timesCount;
    }

    public void setTimesUsed(int timesUsed) {
        this.timesUsed = timesUsed;
    }

    public void setVoucher(boolean voucher) {
        isVoucher = voucher;
    }
}
