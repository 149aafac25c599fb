/*
 * Describes OrderMultiPayTypeModel to ObjectBox: the entity name and id, the cursor factory used
 * to read and write rows, and one Property object per stored field. Each EntityInfo method just
 * returns one of the static constants. __ID_GETTER reads the key through the entity's getId. Query
 * code can use the Property constants to name a field in a condition.
 */
package com.talvatia.pay.saas.model;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;

public final class OrderMultiPayTypeModel_ implements EntityInfo<OrderMultiPayTypeModel> {

    public static final String __DB_NAME = "OrderMultiPayTypeModel";
    public static final int __ENTITY_ID = 20;
    public static final String __ENTITY_NAME = "OrderMultiPayTypeModel";
    public static final Class<OrderMultiPayTypeModel> __ENTITY_CLASS = OrderMultiPayTypeModel.class;
    public static final io.objectbox.internal.CursorFactory<OrderMultiPayTypeModel> __CURSOR_FACTORY = new OrderMultiPayTypeModelCursor.Factory();
    @SuppressWarnings("unchecked")
    static final OrderMultiPayTypeModelIdGetter __ID_GETTER = new OrderMultiPayTypeModelIdGetter();
    /**
     * __INSTANCE must be assigned before the Property constants below, because each one takes it
     * as its owner. Static fields initialise top to bottom, so moving this line lower would pass
     * null.
     */
    public static final OrderMultiPayTypeModel_ __INSTANCE = new OrderMultiPayTypeModel_();

    /**
     * The first number matches the property's position in __ALL_PROPERTIES. Only id passes the
     * true flag and a database name, and it is the same property that __ID_PROPERTY names.
     */
    public static final io.objectbox.Property<OrderMultiPayTypeModel> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final io.objectbox.Property<OrderMultiPayTypeModel> orderNo = new io.objectbox.Property<>(__INSTANCE, 1, 2, long.class, "orderNo");

    public static final io.objectbox.Property<OrderMultiPayTypeModel> payAmt = new io.objectbox.Property<>(__INSTANCE, 2, 3, long.class, "payAmt");

    public static final io.objectbox.Property<OrderMultiPayTypeModel> payType = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "payType");

    public static final io.objectbox.Property<OrderMultiPayTypeModel> updateTime = new io.objectbox.Property<>(__INSTANCE, 4, 5, long.class, "updateTime");

    /**
     * Lists all five properties in the order of their first constructor argument, 0 to 4. A field
     * missing here is also absent from getAllProperties.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<OrderMultiPayTypeModel>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            orderNo,
            payAmt,
            payType,
            updateTime
    };

    public static final io.objectbox.Property<OrderMultiPayTypeModel> __ID_PROPERTY = id;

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
    public Class<OrderMultiPayTypeModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public io.objectbox.Property<OrderMultiPayTypeModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<OrderMultiPayTypeModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<OrderMultiPayTypeModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter<OrderMultiPayTypeModel> getIdGetter() {
        return __ID_GETTER;
    }

    static final class OrderMultiPayTypeModelIdGetter implements io.objectbox.internal.IdGetter<OrderMultiPayTypeModel> {
        @Override
        public long getId(OrderMultiPayTypeModel object) {
            return object.getId();
        }
    }
}
