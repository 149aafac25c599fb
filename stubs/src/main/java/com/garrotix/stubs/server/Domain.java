/*
 * Part of the backend stand-in (BackendServer): the server's own work for one domain (members, orders,
 * products, stock ...), each in its own file named in BackendServer.DOMAINS. route() answers the paths that
 * the domain computes and returns null for the rest, which the generic verb + noun handler then serves.
 */
package com.garrotix.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class Domain {
    protected BackendServer server;
    protected JsonStore store;

    void attach(BackendServer server) {
        this.server = server;
        this.store = server.store();
    }

    /** The answer for the request path's last part (e.g. "submitVipRecharge"), or null when not this domain's. */
    protected abstract JsonObject route(String name, JsonObject p);

    protected static JsonObject ok(JsonElement obj) {
        return BackendServer.ok(obj);
    }

    protected static JsonObject fail(String code, String msg) {
        return BackendServer.fail(code, msg);
    }

    protected static String str(JsonObject p, String key) {
        return BackendServer.str(p, key);
    }

    protected static JsonArray array(List<JsonObject> list) {
        return BackendServer.array(list);
    }

    /** Filters for JsonStore.find from the request's values of these keys. */
    protected static Map<String, String> filter(JsonObject p, String... keys) {
        Map<String, String> f = new LinkedHashMap<>();
        for (String k : keys) {
            if (p.has(k)) {
                f.put(k, str(p, k));
            }
        }
        return f;
    }
}
