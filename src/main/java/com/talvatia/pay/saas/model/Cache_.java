/*
 * Describes the Cache entity to ObjectBox: entity id 18, the name "Cache", and three properties.
 * mId is the id property, key is a String and data is a byte array. The cursor factory comes from
 * CacheCursor, and the id getter reads getMId. These values must match the Cache class.
 */
package com.talvatia.pay.saas.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Cache_ implements EntityInfo<Cache> {

    public static final String __DB_NAME = "Cache";

    public static final int __ENTITY_ID = 18;

    public static final String __ENTITY_NAME = "Cache";

    public static final Class<Cache> __ENTITY_CLASS = Cache.class;

    public static final CursorFactory<Cache> __CURSOR_FACTORY = new CacheCursor.Factory();

    static final CacheIdGetter __ID_GETTER = new CacheIdGetter();

    public static final Cache_ __INSTANCE = new Cache_();

    /**
     * The true argument marks mId as the id property, at index 0 with property id 1.
     */
    public static final Property<Cache> mId = new Property<>(__INSTANCE, 0, 1, long.class, "mId", true, "mId");

    public static final Property<Cache> key = new Property<>(__INSTANCE, 1, 2, String.class, "key");

    /**
     * Stored as raw bytes; nothing in this class interprets them.
     */
    public static final Property<Cache> data = new Property<>(__INSTANCE, 2, 3, byte[].class, "data");

    @SuppressWarnings("unchecked")
    public static final Property<Cache>[] __ALL_PROPERTIES = new Property[]{
            mId,
            key,
            data
    };

    public static final Property<Cache> __ID_PROPERTY = mId;

    @Override
    public Property<Cache>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Cache> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<Cache> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Cache> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return "Cache";
    }

    @Override
    public String getEntityName() {
        return "Cache";
    }

    @Override
    public Class<Cache> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Must match __ENTITY_ID, 18.
        return 18;
    }

    /**
     * Lets ObjectBox read a Cache object's key through getMId.
     */
    static final class CacheIdGetter implements IdGetter<Cache> {

        CacheIdGetter() {
        }

        @Override
        public long getId(Cache object) {
            return object.getMId();
        }
    }
}
