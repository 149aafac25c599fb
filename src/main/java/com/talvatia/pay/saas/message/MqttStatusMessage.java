package com.talvatia.pay.saas.message;

/**
 * Posted when the MQTT subscription is made or fails.
 */
public class MqttStatusMessage {

    /** true: subscribed */
    public boolean isConnect;

    public MqttStatusMessage(boolean isConnect) {
        this.isConnect = isConnect;
    }
}
