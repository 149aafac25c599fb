package com.talvatia.pay.saas.thirdPay.work;

import com.talvatia.pay.saas.thirdPay.ThirdPayEnum;

/**
 * BBMSL card terminal on the shop's network.
 */
public class BBMSLPayWork extends LanTerminalPayWork {

    @Override
    public ThirdPayEnum getType() {
        return ThirdPayEnum.THIRD_BBMSL;
    }
}
