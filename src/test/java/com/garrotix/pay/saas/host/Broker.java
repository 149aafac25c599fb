package com.garrotix.pay.saas.host;

import com.garrotix.stubs.server.BackendServer;
import com.garrotix.stubs.server.Messages;
import com.google.gson.JsonObject;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttFixedHeader;
import io.netty.handler.codec.mqtt.MqttMessageType;
import io.netty.handler.codec.mqtt.MqttPublishMessage;
import io.netty.handler.codec.mqtt.MqttPublishVariableHeader;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The server's MQTT broker on a free local port (Moquette); push() sends to the topics the device subscribed. */
public final class Broker {
    /**
     * Not final because restart() swaps in a new Server instance.
     */
    private Server server = new Server();
    private final MemoryConfig config;
    /**
     * Concurrent set: the interceptor adds to it from the broker's callbacks while push() and
     * topics() read it from the calling thread.
     */
    private final Set<String> topics = ConcurrentHashMap.newKeySet();
    private final int port;

    public Broker() throws IOException {
        // Port 0 lets the OS pick a free port. The socket is closed at once so the broker can bind
        // that port, and the port is kept so url() stays the same across restarts.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(port));
        // Anonymous clients, no persistence, no telemetry and no websocket listener: only plain
        // TCP on 127.0.0.1.
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("websocket_port", "disabled");
        config = new MemoryConfig(p);
        // Started last, once the config it needs exists.
        start();
    }

    /** The broker goes down and comes back on the same address. */
    public void restart() throws IOException {
        server.stopServer();
        // The old broker's subscriptions are gone with it, so the recorded filters are dropped
        // too. topics() stays empty until a client subscribes to the new broker.
        topics.clear();
        server = new Server();
        start();
    }

    private void start() throws IOException {
        // Registers a single interceptor that records each subscribed topic filter.
        server.startServer(config, Collections.singletonList(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "host";
            }

            @Override
            public void onSubscribe(InterceptSubscribeMessage msg) {
                topics.add(msg.getTopicFilter());
            }

            // Session loop errors are swallowed, so a client dropping during restart() or stop()
            // leaves nothing in the output.
            @Override
            public void onSessionLoopError(Throwable error) {
            }
        }));
    }

    public String url() {
        return "tcp://127.0.0.1:" + port;
    }

    /** The topics the device listens on; empty until it has subscribed. */
    public Set<String> topics() {
        return topics;
    }

    /** The server's broker: the server's MQTT config (sp/mqttConfig) names it, and the server's messages go out through it. */
    public void serve(BackendServer server) {
        JsonObject mqtt = server.store().config().getAsJsonObject("mqtt");
        if (mqtt != null) {
            mqtt.addProperty("host", "127.0.0.1");
            mqtt.addProperty("port", String.valueOf(port));
        }
        // From here on, each Messages.send publishes through push().
        server.domain(Messages.class).broker = this::push;
    }

    public void push(String json) {
        // Publishes one copy per recorded filter, for example two subscriptions give two
        // publishes. With no subscription yet, nothing is sent.
        for (String topic : topics) {
            MqttPublishMessage m = new MqttPublishMessage(new MqttFixedHeader(MqttMessageType.PUBLISH, false, MqttQoS.AT_LEAST_ONCE, false, 0),
                    new MqttPublishVariableHeader(topic, 1), Unpooled.copiedBuffer(json, StandardCharsets.UTF_8));
            // Published inside the broker as client "server", at QoS 1 with packet id 1. The JSON
            // is copied as UTF-8 bytes.
            server.internalPublish(m, "server");
        }
    }

    public void stop() {
        server.stopServer();
    }
}
