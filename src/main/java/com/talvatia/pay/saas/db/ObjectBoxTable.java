/*
 * Forwards each DbTable operation to one ObjectBox box, replacing the base class's loops over
 * getAll with the box's own bulk and count calls.
 */
package com.talvatia.pay.saas.db;

import java.util.List;

import io.objectbox.Box;

/**
 * A DbTable on an ObjectBox box.
 */
public class ObjectBoxTable<T> extends DbTable<T> {

    private final Box<T> box;

    public ObjectBoxTable(Box<T> box) {
        this.box = box;
    }

    @Override
    public T get(long id) {
        // Ids of zero or below return null without touching the box.
        return id <= 0 ? null : box.get(id);
    }

    @Override
    public List<T> getAll() {
        return box.getAll();
    }

    @Override
    public long put(T entity) {
        return box.put(entity);
    }

    @Override
    public void put(java.util.Collection<T> entities) {
        // Makes one box call for the whole collection instead of one put per entity.
        box.put(entities);
    }

    @Override
    public void remove(long id) {
        box.remove(id);
    }

    @Override
    public void removeAll() {
        box.removeAll();
    }

    @Override
    public long count() {
        return box.count();
    }

    @Override
    protected long idOf(T entity) {
        return box.getId(entity);
    }
}
