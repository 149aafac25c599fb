package com.talvatia.pay.saas.params;

/**
 * A member's coupon written off by hand at the till.
 */
public class HandleCouponParams {
    public String couponId;
    public String couponName;
    /** amount written off, fen */
    public long couponAmt;
    public int couponNum;
    public String userName;
    public String offlineCardNo;
    public String openId;
    public String phone;
}
