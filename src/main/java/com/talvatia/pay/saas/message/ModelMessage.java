package com.talvatia.pay.saas.message;

import com.talvatia.pay.baselibrary.Messaage.BaseMessage;

/**
 * An app message carrying one data object (desk, cart line, product...).
 */
public class ModelMessage extends BaseMessage {

    public Object model;

    public ModelMessage(int what, Object model) {
        super(what);
        this.model = model;
    }
}
