/*
 * Stand-in for the Alipay IoT BPaaS SDK (com.alipay.iot.bpaas): answers and events of a service.
 */
package com.alipay.iot.bpaas.api.service;

import android.os.Bundle;

public interface BPaaSCallback {
    void onResponse(BPaaSResponse response);

    void onEvent(String eventId, String data, Bundle extInfo);
}
