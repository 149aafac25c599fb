/*
 * A serializable bean for one stair entry of a coupon, the element type of CouponDisDetailData's
 * stair list. Every numeric field is a boxed Long and the type is a String, so each one reads null
 * until its setter runs. Unboxing an unset value into a primitive throws NullPointerException. The
 * class holds no logic; each method reads or replaces a single field.
 */
package com.talvatia.saas.order.client.member.coupon.data;

import java.io.Serializable;

public class CouponStairInfo implements Serializable{


    private static final long serialVersionUID = 7012584775176257637L;

    private Long stairId;

    private Long couponId;

    private Long stairCreatePer;

    private Long stairCouponFee;

    private String stairFavbType;

    public Long getCouponId() {
        return couponId;
    }

    public Long getStairCouponFee() {
        return stairCouponFee;
    }

    public Long getStairCreatePer() {
        return stairCreatePer;
    }

    public String getStairFavbType() {
        return stairFavbType;
    }

    public Long getStairId() {
        return stairId;
    }

    public void setCouponId(Long couponId) {
        this.couponId = couponId;
    }

    public void setStairCouponFee(Long stairCouponFee) {
        this.stairCouponFee = stairCouponFee;
    }

    public void setStairCreatePer(Long stairCreatePer) {
        this.stairCreatePer = stairCreatePer;
    }

    public void setStairFavbType(String stairFavbType) {
        this.stairFavbType = stairFavbType;
    }

    public void setStairId(Long stairId) {
        this.stairId = stairId;
    }
}
