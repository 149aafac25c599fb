/*
 * Holds one coupon discount result: a total amount and two lists of CouponDisDetailData, one for
 * disabled coupons and one for details. Both lists are null until set, and the getters return the
 * stored lists themselves rather than copies.
 */
package com.talvatia.saas.order.client.member.coupon.data;

import java.io.Serializable;
import java.util.List;

public class CouponDisData implements Serializable{


    private static final long serialVersionUID = 5521666099624356273L;


    private long couponTotalDisAmt;

    private List<CouponDisDetailData> disableCouponList;

    private List<CouponDisDetailData> detailList;

    public long getCouponTotalDisAmt() {
        return couponTotalDisAmt;
    }

    public List<CouponDisDetailData> getDetailList() {
        return detailList;
    }

    public List<CouponDisDetailData> getDisableCouponList() {
        return disableCouponList;
    }

    public void setCouponTotalDisAmt(long couponTotalDisAmt) {
        this.couponTotalDisAmt = couponTotalDisAmt;
    }

    public void setDetailList(List<CouponDisDetailData> detailList) {
        this.detailList = detailList;
    }

    public void setDisableCouponList(List<CouponDisDetailData> disableCouponList) {
        this.disableCouponList = disableCouponList;
    }
}
