/*
 * Opens one ObjectBox store and gives out one DbTable per entity class. Each table is backed by a
 * box of that store, created on first request and then cached.
 */
package com.talvatia.pay.saas.db;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;
import io.objectbox.EntityInfo;

/**
 * The app's local database: an ObjectBox store in the app's files, one DbTable an entity.
 */
public class LocalStore {

    private final BoxStore boxStore;
    private final Map<Class<?>, DbTable<?>> tables = new HashMap<>();

    public LocalStore(Context context, BoxStoreBuilder builder, String name) {
        builder.name(name);
        if (context != null) {
            // Without a context, the builder's own default directory is used.
            builder.baseDirectory(new File(context.getFilesDir(), "objectbox"));
        }
        boxStore = builder.build();
    }

    /**
     * Synchronized so that two threads asking for the same class get one shared table rather than
     * two.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> DbTable<T> table(EntityInfo<T> info) {
        DbTable<T> table = (DbTable<T>) tables.get(info.getEntityClass());
        if (table == null) {
            table = new ObjectBoxTable<>(boxStore.boxFor(info.getEntityClass()));
            tables.put(info.getEntityClass(), table);
        }
        return table;
    }

    public void close() {
        boxStore.close();
    }
}
