package com.talvatia.pay.saas.db;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;
import io.objectbox.EntityInfo;

/**
 * The app's local database. It opens ObjectBox from the builder that model gives; where ObjectBox's native
 * library is not served for the machine (Linux on Arm), every table keeps its rows in memory
 * instead, so the app still runs, without keeping its data over a restart.
 */
public class LocalStore {

    private static final String TAG = "LocalStore";

    private final BoxStore boxStore;
    private final Map<Class<?>, DbTable<?>> tables = new HashMap<>();

    public LocalStore(Context context, Callable<BoxStoreBuilder> model, String name) {
        BoxStore store = null;
        try {
            BoxStoreBuilder builder = model.call();
            builder.name(name);
            if (context != null) {
                builder.baseDirectory(new File(context.getFilesDir(), "objectbox"));
            }
            store = builder.build();
        } catch (LinkageError | Exception e) {
            Log.w(TAG, "ObjectBox not available here, keeping the data in memory", e);
        }
        this.boxStore = store;
    }

    /** Whether the data lives in ObjectBox (false: in memory). */
    public boolean isPersistent() {
        return boxStore != null;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> DbTable<T> table(EntityInfo<T> info) {
        DbTable<T> table = (DbTable<T>) tables.get(info.getEntityClass());
        if (table == null) {
            table = boxStore != null ? new ObjectBoxTable<>(boxStore.boxFor(info.getEntityClass()))
                    : new MemoryTable<>(info);
            tables.put(info.getEntityClass(), table);
        }
        return table;
    }

    public void close() {
        if (boxStore != null) {
            boxStore.close();
        }
    }
}
