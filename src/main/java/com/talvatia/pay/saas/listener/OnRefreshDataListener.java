/*
 * Declares one no-argument callback method that implementers provide to receive notifications.
 */
package com.talvatia.pay.saas.listener;

public interface OnRefreshDataListener {
    void onRefreshData();
}
