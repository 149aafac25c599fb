package com.talvatia.pay.saas.message;

import com.talvatia.pay.baselibrary.Messaage.BaseMessage;

/**
 * A goods of a coupon was edited and saved.
 */
public class CouponProductEditCompleteMessage extends BaseMessage {
    public CouponProductEditCompleteMessage() {
        super(100);
    }
}
