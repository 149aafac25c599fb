package com.talvatia.pay.saas.thirdPay;

import com.talvatia.pay.http.HttpStatus;

/**
 * Result of a request to a payment terminal.
 */
public interface OnThirdPayListener {
    void onPayResult(ThirdPayAction action, ThirdPayEnum payEnum, HttpStatus status);
}
