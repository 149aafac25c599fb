package com.talvatia.pay.saas.message;

import com.talvatia.pay.baselibrary.Messaage.BaseMessage;

/**
 * An event that carries one model.
 */
public class ModelMessage<T> extends BaseMessage {
    public T model;

    public ModelMessage(int what, T model) {
        super(what);
        this.model = model;
    }
}
