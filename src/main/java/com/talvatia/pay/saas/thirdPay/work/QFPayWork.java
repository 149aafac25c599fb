package com.talvatia.pay.saas.thirdPay.work;

import com.talvatia.pay.http.HttpParams;
import com.talvatia.pay.saas.thirdPay.ThirdPayEnum;

/**
 * QFPay card terminal on the shop's network; requests carry the POS key of its settings.
 */
public class QFPayWork extends LanTerminalPayWork {

    @Override
    public ThirdPayEnum getType() {
        return ThirdPayEnum.THIRD_QFPAY;
    }

    @Override
    protected void putTerminalParams(HttpParams params) {
        params.put("posKey", getApiKey());
    }
}
