/*
 * Stand-in for ObjectBox (io.objectbox), whose served library needs a native library that no
 * registry here has for Linux on Arm; this pure-Java store keeps the data in Java. Puts, reads and
 * removes the objects of one entity type; each read builds new objects from the stored values.
 */
package io.objectbox;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> info;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    /** Stores the object; an id of 0 gets the next free id, which the cursor writes back. */
    public long put(T entity) {
        synchronized (store) {
            return cursor().put(entity);
        }
    }

    public void put(Collection<T> entities) {
        synchronized (store) {
            Cursor<T> cursor = cursor();
            for (T entity : entities) {
                cursor.put(entity);
            }
        }
    }

    /** The object stored under id, or null. */
    public T get(long id) {
        synchronized (store) {
            return store.read(info, id);
        }
    }

    /** All stored objects, in id order. */
    public List<T> getAll() {
        synchronized (store) {
            List<T> all = new ArrayList<>();
            for (long id : store.ids(info)) {
                all.add(store.read(info, id));
            }
            return all;
        }
    }

    public long count() {
        synchronized (store) {
            return store.ids(info).size();
        }
    }

    public void remove(long id) {
        synchronized (store) {
            store.remove(info, id);
        }
    }

    public void removeAll() {
        synchronized (store) {
            store.removeAll(info);
        }
    }

    public long getId(T entity) {
        return info.getIdGetter().getId(entity);
    }

    private Cursor<T> cursor() {
        return info.getCursorFactory().createCursor(new Transaction(store), 0, store);
    }
}
