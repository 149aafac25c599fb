package com.talvatia.pay.saas.listener;

/**
 * Result of an operation that ends later.
 */
public interface Callback<T> {
    void onCallback(boolean success, String msg, T data);
}
