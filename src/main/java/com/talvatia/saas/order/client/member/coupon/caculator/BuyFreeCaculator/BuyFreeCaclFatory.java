package com.talvatia.saas.order.client.member.coupon.caculator.BuyFreeCaculator;

import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData;
import com.talvatia.saas.order.client.itemDis.ItemDisDetailData;
import com.talvatia.saas.order.client.member.coupon.data.CaculatorCouponParam;
import com.talvatia.saas.order.client.member.coupon.data.UserCouponInfo;

import java.util.List;

/**
 * One kind of buy-free coupon, worked out on the order's lines, dearest first; the free amount is
 * left in info's disAmt and the free units in its disGoodsNum.
 */
public interface BuyFreeCaclFatory {

    void calcDisAmt(CaculatorCouponParam param, OrderDisCalcRspData orderDisCalcRspData,
                    List<ItemDisDetailData> details, UserCouponInfo info);
}
