/*
 * Stand-in for ObjectBox (io.objectbox), whose served library needs a native library that no
 * registry here has for Linux on Arm; this pure-Java store keeps the data in Java. The store: per
 * entity type, the rows of stored values by property id (Strings, Longs, Doubles, byte arrays)
 * and the last id given; per to-many relation, each source object's target ids. Every change is
 * appended as one JSON line to data.jsonl in the store's directory; opening the store replays
 * that file, then rewrites it holding only the current data, so the data outlives a restart.
 * Reading an object makes a new instance (no-arg constructor, else the one taking every property
 * in order) and sets each property's field by name (through the property's converter if it has
 * one) and the __boxStore field if there is one. Box methods hold this store's lock.
 */
package io.objectbox;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.converter.PropertyConverter;
import io.objectbox.relation.RelationInfo;

public class BoxStore implements Closeable {
    private final Map<Class<?>, EntityInfo<?>> infoByClass = new HashMap<>();
    private final Map<String, EntityInfo<?>> infoByName = new HashMap<>();
    private final Map<String, Table> tables = new HashMap<>();
    /** "Entity:relationId" to source id to target ids. */
    private final Map<String, TreeMap<Long, long[]>> links = new TreeMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private final Map<String, Field> fields = new HashMap<>();
    private final Map<Class<?>, PropertyConverter<Object, Object>> converters = new HashMap<>();
    private final Writer journal;

    private static final class Table {
        final TreeMap<Long, Map<Integer, Object>> rows = new TreeMap<>();
        final Map<Integer, Property<?>> properties = new HashMap<>();
        long lastId;
    }

    /**
     * Nothing prevents a second store from being opened on the same directory, and both would then
     * append to the same file. ObjectBox throws while another store is still open for that
     * directory.
     */
    BoxStore(File directory, List<EntityInfo<?>> entities) {
        for (EntityInfo<?> info : entities) {
            infoByClass.put(info.getEntityClass(), info);
            infoByName.put(info.getDbName(), info);
            Table table = new Table();
            for (Property<?> property : info.getAllProperties()) {
                table.properties.put(property.id, property);
            }
            tables.put(info.getDbName(), table);
        }
        // The data is kept only in this JSON-lines file, not in ObjectBox's own database format. A
        // database directory written by the real library is therefore not read by this stub.
        File file = new File(directory, "data.jsonl");
        try {
            Files.createDirectories(directory.toPath());
            if (file.exists()) {
                try (BufferedReader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                    for (String line; (line = reader.readLine()) != null; ) {
                        apply(JsonParser.parseString(line).getAsJsonObject());
                    }
                }
            }
            File snapshot = new File(directory, "data.jsonl.new");
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(snapshot), StandardCharsets.UTF_8)) {
                writeSnapshot(writer);
            }
            Files.move(snapshot.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            journal = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            EntityInfo<T> info = (EntityInfo<T>) infoByClass.get(entityClass);
            if (info == null) {
                throw new IllegalArgumentException(entityClass + " is not a known entity");
            }
            box = new Box<>(this, info);
            boxes.put(entityClass, box);
        }
        return box;
    }

    /**
     * Only the journal writer is closed. Reads keep answering from memory afterwards. A later
     * change is applied in memory first and then fails with an UncheckedIOException from the
     * closed writer. ObjectBox instead refuses to work with a closed store.
     */
    @Override
    public synchronized void close() {
        try {
            journal.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The target ids that the relation holds for the source object. */
    @Internal
    public synchronized long[] relationTargets(RelationInfo<?, ?> relation, long sourceId) {
        TreeMap<Long, long[]> targets = links.get(linkKey(relation));
        long[] ids = targets != null ? targets.get(sourceId) : null;
        return ids != null ? ids : new long[0];
    }

    @Internal
    public synchronized void setRelationTargets(RelationInfo<?, ?> relation, long sourceId, long[] targetIds) {
        // Each change goes to memory and to the file as soon as it is made, and nothing groups
        // several changes into a transaction that could be rolled back. In ObjectBox, a failed
        // transaction leaves the store unchanged.
        change(linkOp(relation.sourceInfo, relation.relationId, sourceId, targetIds));
    }

    /** Stores a row that a cursor collected; key 0 takes the next id. Returns the row's id. */
    synchronized long commit(EntityInfo<?> info, long key, Map<Integer, Object> values) {
        // A nonzero key is stored as given, even one above the last id, and the replayed put then
        // raises lastId to it. ObjectBox rejects putting a new object with an id above its
        // sequence unless the id property is marked assignable.
        long id = key != 0 ? key : table(info).lastId + 1;
        change(rowOp(info, id, values));
        return id;
    }

    synchronized void remove(EntityInfo<?> info, long id) {
        change(op("remove", info, id));
    }

    synchronized void removeAll(EntityInfo<?> info) {
        change(op("removeAll", info, 0));
    }

    synchronized List<Long> ids(EntityInfo<?> info) {
        return new ArrayList<>(table(info).rows.keySet());
    }

    synchronized <T> T read(EntityInfo<T> info, long id) {
        Map<Integer, Object> row = table(info).rows.get(id);
        if (row == null) {
            return null;
        }
        try {
            Property<T>[] properties = info.getAllProperties();
            Class<T> type = info.getEntityClass();
            T entity;
            Constructor<T> constructor = constructor(type, properties.length);
            if (constructor.getParameterCount() == 0) {
                entity = constructor.newInstance();
                for (Property<T> property : properties) {
                    Field field = field(type, property.name);
                    Object value = value(info, property, id, row);
                    if (field != null && value != null) {
                        field.set(entity, property.converterClass != null ? value : coerce(value, field.getType()));
                    }
                }
            } else {
                Class<?>[] parameterTypes = constructor.getParameterTypes();
                Object[] args = new Object[properties.length];
                for (int i = 0; i < args.length; i++) {
                    Object value = value(info, properties[i], id, row);
                    args[i] = properties[i].converterClass != null ? value : coerce(value, parameterTypes[i]);
                    if (args[i] == null && parameterTypes[i].isPrimitive()) {
                        args[i] = coerce(0L, parameterTypes[i]);
                    }
                }
                entity = constructor.newInstance(args);
            }
            Field boxStore = field(type, "__boxStore");
            if (boxStore != null) {
                boxStore.set(entity, this);
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + info.getEntityName() + " " + id, e);
        }
    }

    /** The property's stored value (the row's id for the id property), through its converter if it has one. */
    @SuppressWarnings("unchecked")
    private Object value(EntityInfo<?> info, Property<?> property, long id, Map<Integer, Object> row)
            throws ReflectiveOperationException {
        Object value = property.id == info.getIdProperty().id ? Long.valueOf(id) : row.get(property.id);
        if (property.converterClass == null || value == null) {
            return value;
        }
        PropertyConverter<Object, Object> converter = converters.get(property.converterClass);
        if (converter == null) {
            Constructor<?> constructor = property.converterClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            converter = (PropertyConverter<Object, Object>) constructor.newInstance();
            converters.put(property.converterClass, converter);
        }
        return converter.convertToEntityProperty(coerce(value, property.type));
    }

    private static Object coerce(Object value, Class<?> type) {
        if (!(value instanceof Number)) {
            return value;
        }
        Number number = (Number) value;
        if (type == boolean.class || type == Boolean.class) {
            return number.longValue() != 0;
        } else if (type == int.class || type == Integer.class) {
            return number.intValue();
        } else if (type == long.class || type == Long.class) {
            return number.longValue();
        } else if (type == short.class || type == Short.class) {
            return number.shortValue();
        } else if (type == byte.class || type == Byte.class) {
            return number.byteValue();
        } else if (type == char.class || type == Character.class) {
            return (char) number.intValue();
        } else if (type == float.class || type == Float.class) {
            return number.floatValue();
        } else if (type == double.class || type == Double.class) {
            return number.doubleValue();
        } else if (type == Date.class) {
            return new Date(number.longValue());
        } else if (type == String.class) {
            return number.toString();
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private static <T> Constructor<T> constructor(Class<T> type, int propertyCount) throws NoSuchMethodException {
        Constructor<T> found = null;
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            if (constructor.getParameterCount() == 0) {
                found = (Constructor<T>) constructor;
                break;
            } else if (constructor.getParameterCount() == propertyCount) {
                found = (Constructor<T>) constructor;
            }
        }
        if (found == null) {
            throw new NoSuchMethodException(type.getName() + ": no no-arg constructor nor one taking every property");
        }
        found.setAccessible(true);
        return found;
    }

    private Field field(Class<?> type, String name) {
        String key = type.getName() + "#" + name;
        if (!fields.containsKey(key)) {
            Field found = null;
            for (Class<?> c = type; c != null && found == null; c = c.getSuperclass()) {
                try {
                    found = c.getDeclaredField(name);
                    found.setAccessible(true);
                } catch (NoSuchFieldException e) {
                    // look in the superclass
                }
            }
            fields.put(key, found);
        }
        return fields.get(key);
    }

    private Table table(EntityInfo<?> info) {
        Table table = tables.get(info.getDbName());
        if (table == null) {
            throw new IllegalArgumentException(info.getEntityName() + " is not a known entity");
        }
        return table;
    }

    private static String linkKey(RelationInfo<?, ?> relation) {
        return relation.sourceInfo.getDbName() + ":" + relation.relationId;
    }

    private static JsonObject op(String name, EntityInfo<?> info, long id) {
        JsonObject op = new JsonObject();
        op.addProperty("op", name);
        op.addProperty("e", info.getDbName());
        op.addProperty("id", id);
        return op;
    }

    private static JsonObject rowOp(EntityInfo<?> info, long id, Map<Integer, Object> values) {
        JsonObject op = op("put", info, id);
        JsonObject encoded = new JsonObject();
        for (Map.Entry<Integer, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            encoded.add(String.valueOf(entry.getKey()), value instanceof byte[]
                    ? new JsonPrimitive(Base64.getEncoder().encodeToString((byte[]) value))
                    : value instanceof Number ? new JsonPrimitive((Number) value) : new JsonPrimitive((String) value));
        }
        op.add("v", encoded);
        return op;
    }

    private static JsonObject linkOp(EntityInfo<?> source, int relationId, long sourceId, long[] targetIds) {
        JsonObject op = op("link", source, sourceId);
        op.addProperty("rel", relationId);
        JsonArray to = new JsonArray();
        for (long id : targetIds) {
            to.add(id);
        }
        op.add("to", to);
        return op;
    }

    /** Applies a change and appends it to the file. */
    private void change(JsonObject op) {
        apply(op);
        try {
            journal.write(op.toString());
            journal.write('\n');
            journal.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Applies one line of the file; lines of entity types that are no longer known are skipped. */
    private void apply(JsonObject op) {
        Table table = tables.get(op.get("e").getAsString());
        if (table == null) {
            return;
        }
        long id = op.get("id").getAsLong();
        String entity = op.get("e").getAsString();
        switch (op.get("op").getAsString()) {
            case "put":
                Map<Integer, Object> row = new HashMap<>();
                for (Map.Entry<String, JsonElement> entry : op.getAsJsonObject("v").entrySet()) {
                    Property<?> property = table.properties.get(Integer.valueOf(entry.getKey()));
                    if (property != null) {
                        row.put(property.id, decode(entry.getValue(), property.type));
                    }
                }
                table.rows.put(id, row);
                table.lastId = Math.max(table.lastId, id);
                break;
            case "seq":
                table.lastId = Math.max(table.lastId, id);
                break;
            case "remove":
                table.rows.remove(id);
                for (Map.Entry<String, TreeMap<Long, long[]>> relation : links.entrySet()) {
                    if (relation.getKey().startsWith(entity + ":")) {
                        relation.getValue().remove(id);
                    }
                }
                break;
            case "removeAll":
                table.rows.clear();
                links.keySet().removeIf(key -> key.startsWith(entity + ":"));
                break;
            case "link":
                JsonArray to = op.getAsJsonArray("to");
                long[] targets = new long[to.size()];
                for (int i = 0; i < targets.length; i++) {
                    targets[i] = to.get(i).getAsLong();
                }
                links.computeIfAbsent(entity + ":" + op.get("rel").getAsInt(), k -> new TreeMap<>()).put(id, targets);
                break;
            default:
                throw new IllegalStateException("Unknown change " + op);
        }
    }

    /** Reads a stored value back as the type its property is stored as. */
    private static Object decode(JsonElement value, Class<?> type) {
        if (type == String.class) {
            return value.getAsString();
        } else if (type == byte[].class) {
            return Base64.getDecoder().decode(value.getAsString());
        } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return value.getAsDouble();
        }
        return value.getAsLong();
    }

    /** Writes the current data as lines that apply() reads back. */
    private void writeSnapshot(Writer writer) throws IOException {
        for (Map.Entry<String, Table> entry : tables.entrySet()) {
            EntityInfo<?> info = infoByName.get(entry.getKey());
            Table table = entry.getValue();
            if (table.lastId != 0) {
                writer.write(op("seq", info, table.lastId) + "\n");
            }
            for (Map.Entry<Long, Map<Integer, Object>> row : table.rows.entrySet()) {
                writer.write(rowOp(info, row.getKey(), row.getValue()) + "\n");
            }
        }
        for (Map.Entry<String, TreeMap<Long, long[]>> relation : links.entrySet()) {
            String[] key = relation.getKey().split(":");
            for (Map.Entry<Long, long[]> targets : relation.getValue().entrySet()) {
                writer.write(linkOp(infoByName.get(key[0]), Integer.parseInt(key[1]), targets.getKey(),
                        targets.getValue()) + "\n");
            }
        }
    }
}
