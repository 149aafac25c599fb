package com.talvatia.saas.order.client.member.coupon.caculator.BuyFreeCaculator;

import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData;
import com.talvatia.saas.order.client.itemDis.ItemDisDetailData;
import com.talvatia.saas.order.client.member.coupon.CouponCalculator;
import com.talvatia.saas.order.client.member.coupon.caculator.BuyFreeCalculator;
import com.talvatia.saas.order.client.member.coupon.data.CaculatorCouponParam;
import com.talvatia.saas.order.client.member.coupon.data.UserCouponInfo;

import java.util.List;

/**
 * 买A送A ("04"): of a goods the coupon covers, every disStartNum units bought bring one more of
 * it free, the dearest goods first, up to disNum free units a coupon.
 */
public class BuyAFreeACaculator extends BuyFreeCalculator implements BuyFreeCaclFatory {

    public BuyAFreeACaculator(boolean empty) {
        super(empty);
    }

    /** How many coupons count: one, or as many as the cashier asks for in require mode. */
    protected long couponCount(CaculatorCouponParam param, UserCouponInfo info) {
        return 1;
    }

    @Override
    public void calcDisAmt(CaculatorCouponParam param, OrderDisCalcRspData orderDisCalcRspData,
                           List<ItemDisDetailData> details, UserCouponInfo info) {
        long buy = Math.max(1, (long) Math.ceil(info.getDisStartNum()));
        long freeLeft = Math.max(1, info.getDisNum()) * couponCount(param, info);
        long disAmt = 0;
        long freeUnits = 0;
        for (ItemDisDetailData goods : mergeGoods(CouponCalculator.coveredLines(details, info))) {
            if (freeLeft <= 0) {
                break;
            }
            long free = Math.min(freeLeft, (long) goods.getGoodsNumber() / (buy + 1));
            disAmt += free * goods.getSingleGoodsPriceExceptSpec();
            freeUnits += free;
            freeLeft -= free;
        }
        info.setCacledBuyGoodsNum(freeUnits * buy);
        info.setDisGoodsNum(freeUnits);
        info.setDisAmt(disAmt);
    }
}
