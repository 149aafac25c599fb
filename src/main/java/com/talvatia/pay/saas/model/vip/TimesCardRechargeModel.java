package com.talvatia.pay.saas.model.vip;

import com.talvatia.pay.saas.data.ConstHelps;

/**
 * A recharge of a times card or an oil card as the server returns it; orderAmt in fen.
 */
public class TimesCardRechargeModel {
    /** true: times card, false: oil card */
    public boolean isTimesCard;
    public String payTime;
    public String vipName;
    public String phone;
    public long orderAmt;
    /** 赠送金额, printed as given */
    public String freeAmt;
    public String cardName;
    public String mchntOrderNo;
    public String payType;
    /** channel the recharge came through */
    public String orderSource;

    public String getPayTypeTxt() {
        return ConstHelps.getPayTypeStr(payType);
    }

    public String getOrderSourceTxt() {
        return ConstHelps.getChannelTypeStr(orderSource);
    }
}
