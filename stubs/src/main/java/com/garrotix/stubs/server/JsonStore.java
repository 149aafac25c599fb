/*
 * Stand-in for the vendor's SaaS backend data: a small JSON store kept in memory. It starts from the
 * seed file (backend-seed.json on the class path, or a file given by name), keeps what the app sends
 * and answers from that. Collections are JSON arrays of objects, named like the server paths' nouns.
 */
package com.garrotix.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class JsonStore {

    private final JsonObject root;
    private final AtomicLong nextId = new AtomicLong(100000);

    public JsonStore(JsonObject root) {
        this.root = root;
    }

    /** The seed on the class path. */
    public static JsonStore fromResource(String name) {
        try (InputStream in = JsonStore.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IllegalStateException("seed not found: " + name);
            }
            return new JsonStore(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static JsonStore fromFile(Path file) throws java.io.IOException {
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new JsonStore(JsonParser.parseReader(r).getAsJsonObject());
        }
    }

    public synchronized JsonObject config() {
        JsonObject c = root.getAsJsonObject("config");
        if (c == null) {
            c = new JsonObject();
            root.add("config", c);
        }
        return c;
    }

    public synchronized JsonArray collection(String name) {
        JsonArray a = root.getAsJsonArray(name);
        if (a == null) {
            a = new JsonArray();
            root.add(name, a);
        }
        return a;
    }

    /** Items whose fields equal every given filter value (filters naming no field of an item are skipped). */
    public synchronized List<JsonObject> find(String name, Map<String, String> filters) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : collection(name)) {
            JsonObject o = e.getAsJsonObject();
            boolean match = true;
            for (Map.Entry<String, String> f : filters.entrySet()) {
                JsonElement v = o.get(f.getKey());
                if (v != null && !v.isJsonNull() && v.isJsonPrimitive() && !f.getValue().isEmpty()
                        && !v.getAsString().equals(f.getValue())) {
                    match = false;
                    break;
                }
            }
            if (match) {
                out.add(o);
            }
        }
        return out;
    }

    public synchronized JsonObject first(String name, String field, String value) {
        for (JsonElement e : collection(name)) {
            JsonObject o = e.getAsJsonObject();
            JsonElement v = o.get(field);
            if (v != null && v.isJsonPrimitive() && v.getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** Inserts, or merges into the item with the same value of idField; gives a new id when it has none. */
    public synchronized JsonObject upsert(String name, String idField, JsonObject item) {
        JsonElement id = item.get(idField);
        if (id != null && id.isJsonPrimitive() && !id.getAsString().isEmpty() && !"0".equals(id.getAsString())) {
            JsonObject old = first(name, idField, id.getAsString());
            if (old != null) {
                for (Map.Entry<String, JsonElement> e : item.entrySet()) {
                    old.add(e.getKey(), e.getValue());
                }
                return old;
            }
        } else {
            item.addProperty(idField, nextId.incrementAndGet());
        }
        collection(name).add(item);
        return item;
    }

    /** Removes the items whose idField is one of ids; gives how many went. */
    public synchronized int delete(String name, String idField, List<String> ids) {
        JsonArray a = collection(name);
        int removed = 0;
        for (int i = a.size() - 1; i >= 0; i--) {
            JsonElement v = a.get(i).getAsJsonObject().get(idField);
            if (v != null && v.isJsonPrimitive() && ids.contains(v.getAsString())) {
                a.remove(i);
                removed++;
            }
        }
        return removed;
    }

    public long newId() {
        return nextId.incrementAndGet();
    }
}
