package com.talvatia.pay.saas.message;

import com.talvatia.pay.baselibrary.Messaage.BaseMessage;

/**
 * An app message carrying one data object (desk, cart line, product...).
 */
public class ModelMessage<T> extends BaseMessage {
    public T model;

    public ModelMessage(int what, T model) {
        super(what);
        this.model = model;
    }
}
