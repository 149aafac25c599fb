/*
 * Turns a member's points into a discount on the order. needCalculate checks the rule, the member,
 * the limit and the request. calculate chooses the lines points may pay for, fits whole deduction
 * steps within the points, the order amount and the rule's cap, and records points and amount in
 * an IntegralDisData on the response. It then spreads the amount over those lines. calculate reads
 * the rule and member without null checks, so it needs needCalculate to have returned true.
 */
package com.talvatia.saas.order.client.member.integral;

import com.talvatia.saas.order.client.data.LimitDisTypeData;
import com.talvatia.saas.order.client.data.MemberInfo;
import com.talvatia.saas.order.client.data.config.IntegralRuleData;
import com.talvatia.saas.order.client.data.req.MemberRequireData;
import com.talvatia.saas.order.client.data.req.OrderDisReqData;
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData;
import com.talvatia.saas.order.client.itemDis.ItemDisDetailData;
import com.talvatia.saas.order.client.service.calculator.GoodsPayAmtCalculator;
import com.talvatia.saas.order.client.service.calculator.OrderDisCalcInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分计算器: pays part of the order with the member's points, when the member asks for it
 * (discountType or discountTypeExtra "01"). Every deductRuleItg points take decutRuleAmt off, in
 * whole steps, from an order of at least itgStartAmt; at most maxUseItg points (maxLimitType "0", the
 * points cap) or itgMaxCutPer percent of the order (maxLimitType "1", the amount cap). With limitGoodsDecut "1" only the goods
 * in pointDecutGoodsList count.
 */
public class IntegralDisCalculator implements OrderDisCalcInterface {

    private static final String POINTS = "01";

    private static IntegralRuleData rule(OrderDisReqData req) {
        return req.getMemberRuleData() == null ? null : req.getMemberRuleData().getIntegralRuleData();
    }

    @Override
    public boolean needCalculate(OrderDisReqData orderDisReqData, OrderDisCalcRspData orderDisCalcRspData) {
        IntegralRuleData rule = rule(orderDisReqData);
        LimitDisTypeData limit = orderDisReqData.getLimitDisTypeData();
        MemberRequireData require = orderDisReqData.getUserRequireDisData() == null ? null
                : orderDisReqData.getUserRequireDisData().getMemberRequireData();
        // Both deductRuleItg and decutRuleAmt must be positive because calculate divides by them.
        return orderDisReqData.getMemberInfo() != null && rule != null
                && rule.getDeductRuleItg() > 0 && rule.getDecutRuleAmt() > 0
                && (limit == null || !limit.isLimitIntegral())
                && require != null && (POINTS.equals(require.getDiscountType()) || POINTS.equals(require.getDiscountTypeExtra()));
    }

    @Override
    public long calculate(OrderDisReqData orderDisReqData, OrderDisCalcRspData orderDisCalcRspData) {
        IntegralRuleData rule = rule(orderDisReqData);
        MemberInfo member = orderDisReqData.getMemberInfo();
        List<ItemDisDetailData> lines = new ArrayList<>();
        for (ItemDisDetailData line : GoodsPayAmtCalculator.disLines(orderDisCalcRspData.getDetailDataList())) {
            // When limitGoodsDecut is not "1", every discountable line counts.
            if (!"1".equals(rule.getLimitGoodsDecut())
                    || (rule.getPointDecutGoodsList() != null && rule.getPointDecutGoodsList().contains(line.getGoodsId()))) {
                lines.add(line);
            }
        }
        long base = GoodsPayAmtCalculator.totalPayAmt(lines);
        IntegralDisData data = new IntegralDisData();
        data.setDeductRuleItg(rule.getDeductRuleItg());
        data.setDecutRuleAmt(rule.getDecutRuleAmt());
        // The data is stored before the threshold check, so the response carries the rule even
        // when no points are used.
        orderDisCalcRspData.setIntegralDisData(data);
        if (base < rule.getItgStartAmt()) {
            return 0;
        }
        // Example: 2500 points at 100 points a step, with a base of 1880 fen at 100 fen a step,
        // gives min(25, 18) = 18 steps.
        long steps = Math.min(member.getUserTotalPoint() / rule.getDeductRuleItg(), base / rule.getDecutRuleAmt());
        if ("0".equals(rule.getMaxLimitType()) && rule.getMaxUseItg() > 0) {
            steps = Math.min(steps, rule.getMaxUseItg() / rule.getDeductRuleItg());
        } else if ("1".equals(rule.getMaxLimitType()) && rule.getItgMaxCutPer() > 0) {
            // With the amount cap, a base of 1880 at 50 percent gives 940 / 100 = 9 steps, or 900
            // fen. Integer division always rounds down.
            steps = Math.min(steps, base * rule.getItgMaxCutPer() / 100 / rule.getDecutRuleAmt());
        }
        // The steps cannot go negative, for example when the member's point total is below zero.
        steps = Math.max(0, steps);
        long disAmt = steps * rule.getDecutRuleAmt();
        data.setIntegralDisItg(steps * rule.getDeductRuleItg());
        data.setIntegralDisAmt(disAmt);
        GoodsPayAmtCalculator.splitAmt(lines, disAmt);
        return disAmt;
    }
}
