package com.talvatia.pay.saas.message;

import com.talvatia.pay.baselibrary.Messaage.BaseMessage;

/**
 * A member's data changed; key is the card number or phone the member is found by.
 */
public class VipUpdateMessage extends BaseMessage {
    public String key;
    public String openId;
    /** the change is a recharge */
    public boolean isCharge;

    public VipUpdateMessage(String key, String openId) {
        super(97);
        this.key = key;
        this.openId = openId;
    }
}
