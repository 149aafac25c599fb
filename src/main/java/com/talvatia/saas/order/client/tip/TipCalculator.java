package com.talvatia.saas.order.client.tip;

import com.talvatia.saas.order.client.data.req.OrderDisReqData;
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData;
import com.talvatia.saas.order.client.service.calculator.OrderDisCalcInterface;
import com.talvatia.saas.order.client.tip.model.TipConfig;

/**
 * 小费计算器: the tip the customer gave, held within the shop's lower and upper limits. The tip
 * is paid on top of the order, so it takes nothing off it.
 */
public class TipCalculator implements OrderDisCalcInterface {

    @Override
    public boolean needCalculate(OrderDisReqData orderDisReqData, OrderDisCalcRspData orderDisCalcRspData) {
        return orderDisReqData.getTipConfig() != null;
    }

    @Override
    public long calculate(OrderDisReqData orderDisReqData, OrderDisCalcRspData orderDisCalcRspData) {
        TipConfig config = orderDisReqData.getTipConfig();
        long tip = Math.max(0, config.getUserSpecifiedTipAmt());
        if (tip > 0) {
            tip = Math.max(tip, config.getLowTipAmt());
            if (config.getFeeAmtLimit() > 0) {
                tip = Math.min(tip, config.getFeeAmtLimit());
            }
        }
        orderDisCalcRspData.setTipAmt(tip);
        return 0;
    }
}
