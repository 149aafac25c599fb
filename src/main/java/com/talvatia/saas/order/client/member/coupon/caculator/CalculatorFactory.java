package com.talvatia.saas.order.client.member.coupon.caculator;

import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData;
import com.talvatia.saas.order.client.member.coupon.data.CaculatorCouponParam;
import com.talvatia.saas.order.client.member.coupon.data.UserCouponInfo;

/**
 * Works out one coupon of a kind; the amount it takes off is left in info's disAmt.
 */
public interface CalculatorFactory {

    void calculate(CaculatorCouponParam param, OrderDisCalcRspData orderDisCalcRspData, UserCouponInfo info);
}
