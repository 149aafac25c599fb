package com.talvatia.pay.saas.thirdPay;

/**
 * What a payment terminal is asked to do.
 */
public enum ThirdPayAction {
    /** Terminal health / connection check */
    HEALTH,
    BALANCE_QUERY,
    ORDER_DETAIL,
    ORDER_PAY,
    ORDER_REFUND
}
