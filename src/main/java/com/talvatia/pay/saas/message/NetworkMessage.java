package com.talvatia.pay.saas.message;

/**
 * Posted on the EventBus when the network state changes while logged in.
 */
public class NetworkMessage {

    /** true: a network is connected (or AP mode is on) */
    public boolean isConnect;

    public NetworkMessage(boolean isConnect) {
        this.isConnect = isConnect;
    }
}
