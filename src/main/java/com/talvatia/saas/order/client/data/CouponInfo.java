/*
 * Serializable holder for a coupon's id, name and free count, with plain accessors that perform no
 * checks.
 */
package com.talvatia.saas.order.client.data;

import java.io.Serializable;

public class CouponInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps streams written by older builds readable as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 55416099624776263L;
    private long couponId;
    private String couponName;
    /**
     * 人数
     */
    private int freeSum;

    public long getCouponId() {
        return couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public int getFreeSum() {
        return freeSum;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setFreeSum(int freeSum) {
        this.freeSum = freeSum;
    }
}
