package com.talvatia.pay.saas.db;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * One stored entity type of the local database, with the lookups the managers make on it.
 */
public abstract class DbTable<T> {

    public abstract T get(long id);

    public abstract List<T> getAll();

    /** Stores the entity; an id of 0 gets a new id, which is written back to the entity. */
    public abstract long put(T entity);

    public abstract void remove(long id);

    public abstract void removeAll();

    public void put(Collection<T> entities) {
        for (T entity : entities) {
            put(entity);
        }
    }

    public long count() {
        return getAll().size();
    }

    /** The stored rows that match, in id order. */
    public List<T> find(Filter<T> filter) {
        List<T> result = new ArrayList<>();
        for (T entity : getAll()) {
            if (filter.accept(entity)) {
                result.add(entity);
            }
        }
        return result;
    }

    /** The first stored row that matches, or null. */
    public T findFirst(Filter<T> filter) {
        for (T entity : getAll()) {
            if (filter.accept(entity)) {
                return entity;
            }
        }
        return null;
    }

    public void remove(Filter<T> filter) {
        for (T entity : find(filter)) {
            remove(idOf(entity));
        }
    }

    protected abstract long idOf(T entity);

    public interface Filter<T> {
        boolean accept(T entity);
    }
}
