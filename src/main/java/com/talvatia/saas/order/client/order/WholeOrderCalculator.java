/*
 * Applies the cashier's whole-order discount to the lines that may be discounted. It finds the
 * cashier request, turns a rate or an amount into fen, bounds it by the limit and lowest-price
 * settings and by the base, records it and spreads it over those lines. calculate uses the request
 * without a null check, so it relies on needCalculate having returned true first.
 */
package com.talvatia.saas.order.client.order;

import com.talvatia.saas.order.client.data.req.CashierDisRequireData;
import com.talvatia.saas.order.client.data.req.OrderDisReqData;
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData;
import com.talvatia.saas.order.client.itemDis.ItemDisDetailData;
import com.talvatia.saas.order.client.service.calculator.GoodsPayAmtCalculator;
import com.talvatia.saas.order.client.service.calculator.OrderDisCalcInterface;

import java.util.List;

/**
 * 整单优惠计算器: the cashier's discount on the whole order, as a rate (fullOrderDisType "1",
 * disPrice in percent) or an amount (disAmt). limitState "1" caps it at limitDis, lowestState "1"
 * keeps the order at lowestDis at least. Fixed-price goods are left out; the discount is spread
 * over the other lines.
 */
public class WholeOrderCalculator implements OrderDisCalcInterface {

    /**
     * Null when the user's requested discount or its whole-order part is missing, which
     * needCalculate reads as no step.
     */
    private static CashierDisRequireData cashierDis(OrderDisReqData req) {
        if (req.getUserRequireDisData() == null || req.getUserRequireDisData().getFullOrderDisReq() == null) {
            return null;
        }
        return req.getUserRequireDisData().getFullOrderDisReq().getCashierDisRequireData();
    }

    @Override
    public boolean needCalculate(OrderDisReqData orderDisReqData, OrderDisCalcRspData orderDisCalcRspData) {
        // A limit type that limits the whole order turns the step off, even when there is a
        // cashier request.
        return cashierDis(orderDisReqData) != null
                && (orderDisReqData.getLimitDisTypeData() == null || !orderDisReqData.getLimitDisTypeData().isLimitWholeOrder());
    }

    @Override
    public long calculate(OrderDisReqData orderDisReqData, OrderDisCalcRspData orderDisCalcRspData) {
        CashierDisRequireData cashier = cashierDis(orderDisReqData);
        List<ItemDisDetailData> lines = GoodsPayAmtCalculator.disLines(orderDisCalcRspData.getDetailDataList());
        long base = GoodsPayAmtCalculator.totalPayAmt(lines);
        long disAmt;
        if ("1".equals(cashier.getFullOrderDisType())) {
            // disPrice is the percentage still paid, so the discount is the rest: a base of 10000
            // at disPrice 85 pays 8500 and takes 1500 off.
            disAmt = base - Math.round(base * cashier.getDisPrice() / 100d);
        } else {
            disAmt = cashier.getDisAmt();
        }
        // A limitDis of 0 or below means there is no cap.
        if ("1".equals(cashier.getLimitState()) && cashier.getLimitDis() > 0) {
            disAmt = Math.min(disAmt, cashier.getLimitDis());
        }
        if ("1".equals(cashier.getLowestState())) {
            long lowest = parseAmt(cashier.getLowestDis());
            // Keeps the order at lowestDis or above: a base of 10000 with lowestDis "9000" caps
            // the discount at 1000, and a base already below lowestDis gives 0.
            disAmt = Math.min(disAmt, Math.max(0, base - lowest));
        }
        // Whatever was keyed in, the discount ends up never negative and never more than the lines
        // pay.
        disAmt = Math.max(0, Math.min(disAmt, base));
        WholeOrderDisData data = new WholeOrderDisData();
        data.setCashierDisRequireData(cashier);
        data.setWholeOrderDisAmt(disAmt);
        data.calculateDisCount(cashier, base);
        orderDisCalcRspData.setWholeOrderDisData(data);
        // Lowers the lines' pay amounts by their shares, so later steps work on what is left.
        GoodsPayAmtCalculator.splitAmt(lines, disAmt);
        return disAmt;
    }

    /**
     * Null, blank or non-numeric text reads as 0, and then the lowest-price check caps only at the
     * base.
     */
    private static long parseAmt(String amt) {
        try {
            return amt == null || amt.isEmpty() ? 0 : Long.parseLong(amt.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
