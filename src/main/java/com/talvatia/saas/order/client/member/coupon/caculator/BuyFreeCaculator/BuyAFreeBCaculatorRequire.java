/*
 * Lets buy-A-free-B count several coupons: couponCount becomes requireCouponSum, which raises the
 * cap on uses.
 */
package com.talvatia.saas.order.client.member.coupon.caculator.BuyFreeCaculator;

import com.talvatia.saas.order.client.member.coupon.data.CaculatorCouponParam;
import com.talvatia.saas.order.client.member.coupon.data.UserCouponInfo;

/**
 * 买A送B with the number of coupons the cashier asks for (requireCouponSum).
 */
public class BuyAFreeBCaculatorRequire extends BuyAFreeBCaculator {

    public BuyAFreeBCaculatorRequire(boolean empty) {
        super(empty);
    }

    @Override
    protected long couponCount(CaculatorCouponParam param, UserCouponInfo info) {
        // A requireCouponSum of zero or less still counts as one coupon.
        return Math.max(1, info.getRequireCouponSum());
    }
}
