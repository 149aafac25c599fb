package com.talvatia.pay.saas.db;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import io.objectbox.EntityInfo;

/**
 * A DbTable that keeps its rows in memory, used where ObjectBox has no native library for the
 * machine. Ids follow ObjectBox's rules: 0 means new and gets the next id.
 */
public class MemoryTable<T> extends DbTable<T> {

    private final EntityInfo<T> info;
    private final TreeMap<Long, T> rows = new TreeMap<>();
    private final Field idField;

    public MemoryTable(EntityInfo<T> info) {
        this.info = info;
        this.idField = findField(info.getEntityClass(), info.getIdProperty().name);
    }

    @Override
    public synchronized T get(long id) {
        return rows.get(id);
    }

    @Override
    public synchronized List<T> getAll() {
        return new ArrayList<>(rows.values());
    }

    @Override
    public synchronized long put(T entity) {
        long id = idOf(entity);
        if (id == 0) {
            id = rows.isEmpty() ? 1 : rows.lastKey() + 1;
            setId(entity, id);
        }
        rows.put(id, entity);
        return id;
    }

    @Override
    public synchronized void remove(long id) {
        rows.remove(id);
    }

    @Override
    public synchronized void removeAll() {
        rows.clear();
    }

    @Override
    protected long idOf(T entity) {
        return info.getIdGetter().getId(entity);
    }

    private void setId(T entity, long id) {
        try {
            if (idField.getType() == Long.class) {
                idField.set(entity, Long.valueOf(id));
            } else {
                idField.setLong(entity, id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException(type.getName() + " has no field " + name);
    }
}
