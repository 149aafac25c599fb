/*
 * Stand-in for ObjectBox (io.objectbox), whose served library needs a native library that no
 * registry here has for Linux on Arm; this pure-Java store keeps the data in Java. What the
 * generated Xxx_ classes tell about one entity type.
 */
package io.objectbox;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public interface EntityInfo<T> {
    String getEntityName();

    String getDbName();

    Class<T> getEntityClass();

    int getEntityId();

    Property<T>[] getAllProperties();

    Property<T> getIdProperty();

    IdGetter<T> getIdGetter();

    CursorFactory<T> getCursorFactory();
}
