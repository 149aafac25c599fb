package com.talvatia.pay.saas.message;

import com.talvatia.pay.baselibrary.Messaage.BaseMessage;

/**
 * An event that carries a yes or no.
 */
public class BooleanMessage extends BaseMessage {
    public boolean success;

    public BooleanMessage(int what, boolean success) {
        super(what);
        this.success = success;
    }
}
