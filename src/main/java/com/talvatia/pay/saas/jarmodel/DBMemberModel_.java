package com.talvatia.pay.saas.jarmodel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox metadata for DBMemberModel. The entity id and the property ids must match the stored
 * model, or existing data will not map.
 */
public final class DBMemberModel_ implements EntityInfo<DBMemberModel> {

    /** Internal DB name "DBMemberModel", usually same as #getEntityClass #getSimpleName. */
    public static final String __DB_NAME = "DBMemberModel";

    /** Identifiable unique ID across entities, used e.g. in relations. */
    public static final int __ENTITY_ID = 25;

    /** Convenient access for internal DB name "DBMemberModel" (same as {@link #__DB_NAME}), usually same as #getEntityClass #getSimpleName. */
    public static final String __ENTITY_NAME = __DB_NAME;

    /** Convenient access to the entity class {@link DBMemberModel}. */
    public static final Class<DBMemberModel> __ENTITY_CLASS = DBMemberModel.class;

    /** Internal CURSOR used by BoxStore, avoid using directly. */
    public static final CursorFactory<DBMemberModel> __CURSOR_FACTORY = new DBMemberModelCursor.Factory();

    /** Internal ID GETTER used by BoxStore, avoid using directly. */
    static final DBMemberModelIdGetter __ID_GETTER = new DBMemberModelIdGetter();

    /** The singleton. The only instance you need access to in order to build queries etc. */
    public static final DBMemberModel_ __INSTANCE = new DBMemberModel_();

    /** Properties using their index (same as field or constructor parameter index). */
    public static final Property<DBMemberModel> tableId = new Property<>(__INSTANCE, 0, 1, long.class, "tableId", true, "tableId");
    /**
     * The second argument is the ordinal, which is the index in __ALL_PROPERTIES. The third is the
     * property id kept in the database. Here the id is always the ordinal plus one.
     */
    public static final Property<DBMemberModel> openId = new Property<>(__INSTANCE, 1, 2, String.class, "openId");
    public static final Property<DBMemberModel> orderNo = new Property<>(__INSTANCE, 2, 3, long.class, "orderNo");
    public static final Property<DBMemberModel> updateTime = new Property<>(__INSTANCE, 3, 4, long.class, "updateTime");
    public static final Property<DBMemberModel> json = new Property<>(__INSTANCE, 4, 5, String.class, "json");

    /**
     * Order must follow the ordinals 0 to 4 given to each Property above.
     */
    @SuppressWarnings("unchecked")
    public final static Property<DBMemberModel>[] __ALL_PROPERTIES = new Property[] {
        tableId,
        openId,
        orderNo,
        updateTime,
        json
    };

    /**
     * tableId is the id property, so the ID getter below reads getTableId.
     */
    public final static Property<DBMemberModel> __ID_PROPERTY = tableId;

    @SuppressWarnings("unchecked")
    @Override
    public Property<DBMemberModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DBMemberModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DBMemberModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DBMemberModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /** Internal ID Getter used by BoxStore, avoid using directly. */
    static final class DBMemberModelIdGetter implements IdGetter<DBMemberModel> {
        @Override
        public long getId(DBMemberModel entity) {
            // A value of 0 means the entity has not been stored yet.
            return entity.getTableId();
        }

    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<DBMemberModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }
}
