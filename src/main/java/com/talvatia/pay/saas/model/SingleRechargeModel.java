package com.talvatia.pay.saas.model;

import com.talvatia.pay.saas.data.ConstHelps;

/**
 * One member recharge (or its refund) as the server returns it; amounts in fen.
 */
public class SingleRechargeModel {
    public String mchntOrderNo;
    public long orderAmt;
    /** 退还的赠送金额 */
    public long refundFreeAmt;
    /** 退款后余额 */
    public long balance;
    public String payType;
    public String payTime;

    public String getPayTypeTxt() {
        return ConstHelps.getPayTypeStr(payType);
    }
}
