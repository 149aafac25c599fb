/*
 * Describes OrderOfflineExtModel to ObjectBox: names, entity id, cursor factory and three Property
 * constants, with tableId as the key property. Each EntityInfo method returns one static constant.
 */
package com.talvatia.pay.saas.model;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;

public final class OrderOfflineExtModel_ implements EntityInfo<OrderOfflineExtModel> {

    public static final String __DB_NAME = "OrderOfflineExtModel";
    public static final int __ENTITY_ID = 19;
    public static final String __ENTITY_NAME = "OrderOfflineExtModel";
    public static final Class<OrderOfflineExtModel> __ENTITY_CLASS = OrderOfflineExtModel.class;
    public static final io.objectbox.internal.CursorFactory<OrderOfflineExtModel> __CURSOR_FACTORY = new OrderOfflineExtModelCursor.Factory();
    @SuppressWarnings("unchecked")
    static final OrderOfflineExtModelIdGetter __ID_GETTER = new OrderOfflineExtModelIdGetter();
    /**
     * As in the other metadata class, __INSTANCE must be set before the Property constants, since
     * each one takes it as its owner.
     */
    public static final OrderOfflineExtModel_ __INSTANCE = new OrderOfflineExtModel_();

    /**
     * tableId is the key property here. It is marked by the true flag and repeated as
     * __ID_PROPERTY, because this entity has no field named id.
     */
    public static final io.objectbox.Property<OrderOfflineExtModel> tableId = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "tableId", true, "tableId");

    public static final io.objectbox.Property<OrderOfflineExtModel> actionId = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "actionId");

    public static final io.objectbox.Property<OrderOfflineExtModel> orderVersion = new io.objectbox.Property<>(__INSTANCE, 2, 3, long.class, "orderVersion");

    /**
     * Positions 0 to 2 here match each Property's first argument.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<OrderOfflineExtModel>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            tableId,
            actionId,
            orderVersion
    };

    public static final io.objectbox.Property<OrderOfflineExtModel> __ID_PROPERTY = tableId;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<OrderOfflineExtModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public io.objectbox.Property<OrderOfflineExtModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<OrderOfflineExtModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<OrderOfflineExtModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter<OrderOfflineExtModel> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Reads tableId through getTableId. The entity's getId returns the same field, so both paths
     * give one value.
     */
    static final class OrderOfflineExtModelIdGetter implements io.objectbox.internal.IdGetter<OrderOfflineExtModel> {
        @Override
        public long getId(OrderOfflineExtModel object) {
            return object.getTableId();
        }
    }
}
