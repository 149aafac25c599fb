/*
 * Works out a buy-A-free-B coupon. It counts the bought units on covered lines that are not gift
 * goods, turns them into a number of coupon uses capped by couponCount, and then frees disNum
 * units per use from the gift lines. The free amount, the free units and the bought units counted
 * are left on info.
 */
package com.talvatia.saas.order.client.member.coupon.caculator.BuyFreeCaculator;

import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData;
import com.talvatia.saas.order.client.itemDis.ItemDisDetailData;
import com.talvatia.saas.order.client.member.coupon.CouponCalculator;
import com.talvatia.saas.order.client.member.coupon.caculator.BuyFreeCalculator;
import com.talvatia.saas.order.client.member.coupon.data.CaculatorCouponParam;
import com.talvatia.saas.order.client.member.coupon.data.UserCouponInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 买A送B ("05"): when disStartNum units of the goods the coupon covers are bought, up to
 * disNum units of the gift goods (freeGoodsIdList) in the order are free, the dearest first.
 */
public class BuyAFreeBCaculator extends BuyFreeCalculator implements BuyFreeCaclFatory {

    public BuyAFreeBCaculator(boolean empty) {
        super(empty);
    }

    protected long couponCount(CaculatorCouponParam param, UserCouponInfo info) {
        return 1;
    }

    @Override
    public void calcDisAmt(CaculatorCouponParam param, OrderDisCalcRspData orderDisCalcRspData,
                           List<ItemDisDetailData> details, UserCouponInfo info) {
        // The gift goods: freeGoodsIdList, else the coupon's own goods (goodsId, "赠送商品id").
        List<Long> freeIds = info.getFreeGoodsIdList();
        // Only comma-separated parts made of digits become gift ids; any other part is dropped.
        if ((freeIds == null || freeIds.isEmpty()) && info.getGoodsId() != null) {
            freeIds = new ArrayList<>();
            for (String id : info.getGoodsId().split(",")) {
                if (id.trim().matches("\\d+")) {
                    freeIds.add(Long.parseLong(id.trim()));
                }
            }
        }
        double bought = 0;
        for (ItemDisDetailData goods : mergeGoods(CouponCalculator.coveredLines(details, info))) {
            // Gift goods are left out of the bought count, so the gift itself cannot earn the
            // threshold.
            if (freeIds == null || !freeIds.contains(goods.getGoodsId())) {
                bought += goods.getGoodsNumber();
            }
        }
        long start = Math.max(1, (long) Math.ceil(info.getDisStartNum()));
        // Example: 7 units bought with disStartNum 3 gives 2 uses, cut to 1 by the default
        // couponCount. A disStartNum of 2.5 rounds up to 3.
        long times = Math.min((long) bought / start, couponCount(param, info));
        long freeLeft = times * Math.max(1, info.getDisNum());
        List<ItemDisDetailData> gifts = new ArrayList<>();
        // Gift lines are taken from all details, not only covered lines, so gift goods outside the
        // coupon's coverage can still be freed.
        for (ItemDisDetailData line : details) {
            if (freeIds != null && freeIds.contains(line.getGoodsId())) {
                gifts.add(line);
            }
        }
        long disAmt = 0;
        long freeUnits = 0;
        for (ItemDisDetailData goods : mergeGoods(gifts)) {
            if (freeLeft <= 0) {
                break;
            }
            // A gift line gives up to all its units, with a fractional goodsNumber truncated,
            // until the allowance runs out.
            long free = Math.min(freeLeft, (long) goods.getGoodsNumber());
            disAmt += free * goods.getSingleGoodsPriceExceptSpec();
            freeUnits += free;
            freeLeft -= free;
        }
        info.setCacledBuyGoodsNum(times * start);
        info.setDisGoodsNum(freeUnits);
        info.setDisAmt(disAmt);
    }
}
