package com.talvatia.pay.saas.mqtt;

/**
 * Handles a message that arrived on a subscribed MQTT topic (MqttDefaultHandler is the default).
 */
public interface MessageHandlerCallBack {
    void messageSuccess(String topic, String message);
}
