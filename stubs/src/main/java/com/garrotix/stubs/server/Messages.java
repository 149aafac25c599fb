/*
 * Part of the backend stand-in (BackendServer): the server's MQTT messages to the devices. send() keeps a
 * message (stamped with its mqttId and the server's send time) until a device acknowledges it
 * (sp/mqttUpdateMsgState) and hands it to the broker; sp/mqttWaitList answers the messages not yet
 * acknowledged, for the app's make-up polling. A message sent while a request is answered goes to the broker
 * a moment after that answer, as a server's push follows its reply.
 */
package com.garrotix.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public class Messages extends Domain {
    /** The broker: publishes a message on the devices' topics; set by whoever runs the broker. */
    public Consumer<String> broker = json -> { };
    private final ThreadLocal<List<String>> held = new ThreadLocal<>();
    private final ScheduledExecutorService later = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "backend-push");
        t.setDaemon(true);
        return t;
    });

    /** The server sends this message to the devices. */
    public JsonObject send(String json) {
        JsonObject m = JsonParser.parseString(json).getAsJsonObject();
        if (!m.has("mqttId")) {
            m.addProperty("mqttId", String.valueOf(store.newId()));
        }
        if (!m.has("mqttSendTime")) {
            m.addProperty("mqttSendTime", System.currentTimeMillis());
        }
        JsonObject kept = new JsonObject();
        kept.addProperty("mqttId", str(m, "mqttId"));
        kept.addProperty("state", "0");
        kept.add("msg", m);
        store.upsert("mqttMsg", "mqttId", kept);
        if (held.get() != null) {
            held.get().add(m.toString());
        } else {
            broker.accept(m.toString());
        }
        return m;
    }

    /** Holds what is sent from here on in this thread; release() sends it after the answer is written. */
    void hold() {
        held.set(new ArrayList<>());
    }

    void release() {
        List<String> out = held.get();
        held.remove();
        for (String m : out == null ? List.<String>of() : out) {
            later.schedule(() -> broker.accept(m), 200, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    protected JsonObject route(String name, JsonObject p) {
        switch (name) {
            case "mqttUpdateMsgState": {
                JsonObject kept = store.first("mqttMsg", "mqttId", str(p, "mqttId"));
                if (kept == null) {
                    return fail("SAAS100011", "no such message");
                }
                kept.addProperty("state", "1");
                return ok(null);
            }
            case "mqttWaitList": {
                JsonArray list = new JsonArray();
                for (JsonObject kept : store.find("mqttMsg", java.util.Map.of("state", "0"))) {
                    list.add(kept.get("msg").toString());
                }
                JsonObject r = ok(list);
                JsonObject resultData = new JsonObject();
                JsonObject mqtt = store.config().getAsJsonObject("mqtt");
                resultData.addProperty("mqttType", mqtt == null ? "" : str(mqtt, "mqttType"));
                r.add("resultData", resultData);
                return r;
            }
            default:
                return null;
        }
    }
}
