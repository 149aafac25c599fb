package com.talvatia.pay.saas.jarmodel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox metadata for DBOrderModel. Property ids are stored in the database and need not follow
 * field order.
 */
public final class DBOrderModel_ implements EntityInfo<DBOrderModel> {

    /** Internal DB name "DBOrderModel", usually same as #getEntityClass #getSimpleName. */
    public static final String __DB_NAME = "DBOrderModel";

    /** Identifiable unique ID across entities, used e.g. in relations. */
    public static final int __ENTITY_ID = 14;

    /** Convenient access for internal DB name "DBOrderModel" (same as {@link #__DB_NAME}), usually same as #getEntityClass #getSimpleName. */
    public static final String __ENTITY_NAME = __DB_NAME;

    /** Convenient access to the entity class {@link DBOrderModel}. */
    public static final Class<DBOrderModel> __ENTITY_CLASS = DBOrderModel.class;

    /** Internal CURSOR used by BoxStore, avoid using directly. */
    public static final CursorFactory<DBOrderModel> __CURSOR_FACTORY = new DBOrderModelCursor.Factory();

    /** Internal ID GETTER used by BoxStore, avoid using directly. */
    static final DBOrderModelIdGetter __ID_GETTER = new DBOrderModelIdGetter();

    /** The singleton. The only instance you need access to in order to build queries etc. */
    public static final DBOrderModel_ __INSTANCE = new DBOrderModel_();

    /** Properties using their index (same as field or constructor parameter index). */
    public static final Property<DBOrderModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * The ordinal is 1, but the stored property id is 9. Keep the id as it is when reordering
     * fields.
     */
    public static final Property<DBOrderModel> orderNo = new Property<>(__INSTANCE, 1, 9, long.class, "orderNo");
    public static final Property<DBOrderModel> timeCrt = new Property<>(__INSTANCE, 2, 2, long.class, "timeCrt");
    public static final Property<DBOrderModel> name = new Property<>(__INSTANCE, 3, 3, String.class, "name");
    public static final Property<DBOrderModel> cashier = new Property<>(__INSTANCE, 4, 4, String.class, "cashier");
    /**
     * Ids 1 to 17 are all in use here, so a new property needs an id above 17.
     */
    public static final Property<DBOrderModel> mechanicId = new Property<>(__INSTANCE, 5, 17, String.class, "mechanicId");
    public static final Property<DBOrderModel> totalAmt = new Property<>(__INSTANCE, 6, 5, long.class, "totalAmt");
    public static final Property<DBOrderModel> totalCount = new Property<>(__INSTANCE, 7, 6, double.class, "totalCount");
    public static final Property<DBOrderModel> productSize = new Property<>(__INSTANCE, 8, 7, int.class, "productSize");
    public static final Property<DBOrderModel> tableTermId = new Property<>(__INSTANCE, 9, 10, String.class, "tableTermId");
    public static final Property<DBOrderModel> type = new Property<>(__INSTANCE, 10, 11, int.class, "type");
    public static final Property<DBOrderModel> thirdOrderNo = new Property<>(__INSTANCE, 11, 12, String.class, "thirdOrderNo");
    public static final Property<DBOrderModel> lightTableId = new Property<>(__INSTANCE, 12, 13, String.class, "lightTableId");
    public static final Property<DBOrderModel> lightTableName = new Property<>(__INSTANCE, 13, 14, String.class, "lightTableName");
    public static final Property<DBOrderModel> cashierMemo = new Property<>(__INSTANCE, 14, 15, String.class, "cashierMemo");
    public static final Property<DBOrderModel> guestsCount = new Property<>(__INSTANCE, 15, 16, long.class, "guestsCount");
    /**
     * The last ordinal, 16, maps to stored property id 8.
     */
    public static final Property<DBOrderModel> json = new Property<>(__INSTANCE, 16, 8, String.class, "json");

    /**
     * Order must follow the ordinals 0 to 16 given to each Property above.
     */
    @SuppressWarnings("unchecked")
    public final static Property<DBOrderModel>[] __ALL_PROPERTIES = new Property[] {
            id,
            orderNo,
            timeCrt,
            name,
            cashier,
            mechanicId,
            totalAmt,
            totalCount,
            productSize,
            tableTermId,
            type,
            thirdOrderNo,
            lightTableId,
            lightTableName,
            cashierMemo,
            guestsCount,
            json
    };

    public final static Property<DBOrderModel> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    @Override
    public Property<DBOrderModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DBOrderModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DBOrderModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DBOrderModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /** Internal ID Getter used by BoxStore, avoid using directly. */
    static final class DBOrderModelIdGetter implements IdGetter<DBOrderModel> {
        @Override
        public long getId(DBOrderModel entity) {
            // Read directly from the public field. A value of 0 means the order has not been
            // stored yet.
            return entity.id;
        }

    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<DBOrderModel> getEntityClass() {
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
