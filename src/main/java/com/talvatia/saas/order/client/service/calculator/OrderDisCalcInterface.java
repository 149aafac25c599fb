package com.talvatia.saas.order.client.service.calculator;

import com.talvatia.saas.order.client.data.req.OrderDisReqData;
import com.talvatia.saas.order.client.data.resp.OrderDisCalcRspData;

/**
 * One step of the order discount chain (see OrderDisCalculator).
 */
public interface OrderDisCalcInterface {

    /** Whether this step applies to the order at all. */
    boolean needCalculate(OrderDisReqData orderDisReqData, OrderDisCalcRspData orderDisCalcRspData);

    /**
     * Works out this step, records it in the response and its lines, and returns the amount it
     * takes off the order (negative when it adds to it, as a surcharge does).
     */
    long calculate(OrderDisReqData orderDisReqData, OrderDisCalcRspData orderDisCalcRspData);
}
