/*
 * Works out the elderly and disabled discount as a share of what the discountable lines still pay,
 * records it in the response and takes it off those lines. needCalculate and calculate both get
 * the rate from ratio, so the step is skipped whenever that rate is zero or below.
 */
package com.talvatia.saas.order.client.order;

import com.talvatia.saas.order.client.data.req.OrderDisReqData;
import com.talvatia.saas.order.client.data.req.ShopInfoReq;
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData;
import com.talvatia.saas.order.client.itemDis.ItemDisDetailData;
import com.talvatia.saas.order.client.service.calculator.GoodsPayAmtCalculator;
import com.talvatia.saas.order.client.service.calculator.OrderDisCalcInterface;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 特殊整单优惠（老弱优惠）: the elderly and disabled discount, a share of what the order's
 * discountable lines still pay: oldWeakDisRatio (0 to 1), else the shop's oldWeakDis percentage
 * when isOldWeakDis is "1".
 */
public class SpecialWholeDisCalculator implements OrderDisCalcInterface {

    /**
     * A rate in the request wins even when it is zero, and a zero rate turns the step off instead
     * of falling back to the shop setting. The shop's percentage becomes a fraction kept to six
     * decimals, so 15 becomes 0.150000.
     */
    private static BigDecimal ratio(OrderDisReqData req) {
        if (req.getOldWeakDisRatio() != null) {
            return req.getOldWeakDisRatio();
        }
        ShopInfoReq shop = req.getShopInfoReq();
        if (shop != null && "1".equals(shop.getIsOldWeakDis()) && shop.getOldWeakDis() != null) {
            return shop.getOldWeakDis().divide(BigDecimal.valueOf(100), 6, RoundingMode.HALF_UP);
        }
        return BigDecimal.ZERO;
    }

    @Override
    public boolean needCalculate(OrderDisReqData orderDisReqData, OrderDisCalcRspData orderDisCalcRspData) {
        return ratio(orderDisReqData).signum() > 0;
    }

    @Override
    public long calculate(OrderDisReqData orderDisReqData, OrderDisCalcRspData orderDisCalcRspData) {
        List<ItemDisDetailData> lines = GoodsPayAmtCalculator.disLines(orderDisCalcRspData.getDetailDataList());
        long base = GoodsPayAmtCalculator.totalPayAmt(lines);
        // Rounds half up to whole fen: a base of 3333 at 0.15 gives 499.95, which becomes 500.
        long disAmt = BigDecimal.valueOf(base).multiply(ratio(orderDisReqData)).setScale(0, RoundingMode.HALF_UP).longValue();
        // Keeps a rate above 1 from taking off more than the lines pay.
        disAmt = Math.min(disAmt, base);
        SpecialWholeDisData data = new SpecialWholeDisData();
        data.setSpecialDisAmt(disAmt);
        // The same amount fills the special, elderly and whole-order fields.
        data.setElderlyDisAmt(disAmt);
        data.setWholeOrderDisAmt(disAmt);
        data.setDinerInfoList(orderDisReqData.getDinerInfoList());
        orderDisCalcRspData.setSpecialWholeDisData(data);
        // Lowers each line's currentGoodsPayAmt, so later steps see the discounted amounts.
        GoodsPayAmtCalculator.splitAmt(lines, disAmt);
        return disAmt;
    }
}
