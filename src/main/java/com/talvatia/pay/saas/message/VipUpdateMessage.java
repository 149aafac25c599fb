package com.talvatia.pay.saas.message;

import com.talvatia.pay.baselibrary.Messaage.BaseMessage;

/**
 * A member's data changed (recharge, times card...): key is how the member was found (phone,
 * card...), openId the member.
 */
public class VipUpdateMessage extends BaseMessage {

    public String key;
    public String openId;
    /** true when the change was a recharge */
    public boolean isCharge;

    public VipUpdateMessage(String key, String openId) {
        this.key = key;
        this.openId = openId;
    }
}
