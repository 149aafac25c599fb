package com.talvatia.pay.saas.mqtt;

/**
 * Told by MQTTManager how a connect and a subscribe went.
 */
public interface OnConnectListener {
    void onMqttConnect(boolean connected, String msg);

    void onMqttSubscribe(boolean subscribed, String msg);
}
