package com.talvatia.pay.saas.listener;

/**
 * A plain call back with nothing handed on.
 */
public interface CustomCallBack {
    void callback();
}
