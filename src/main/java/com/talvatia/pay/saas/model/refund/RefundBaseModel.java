package com.talvatia.pay.saas.model.refund;

/**
 * One row of the refund list over the model it shows; getType tells the row kinds apart
 * (0 payment-group header, 1 goods line).
 */
public abstract class RefundBaseModel<T> {

    protected T model;

    public RefundBaseModel(T model) {
        this.model = model;
    }

    public T getModel() {
        return model;
    }

    public abstract int getType();
}
