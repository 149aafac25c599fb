/*
 * Passes the message code what to the base message and carries one boolean result for its
 * receivers.
 */
package com.talvatia.pay.saas.message;

import com.talvatia.pay.baselibrary.Messaage.BaseMessage;

/**
 * An app message carrying a yes/no.
 */
public class BooleanMessage extends BaseMessage {

    public boolean success;

    public BooleanMessage(int what, boolean success) {
        super(what);
        this.success = success;
    }
}
