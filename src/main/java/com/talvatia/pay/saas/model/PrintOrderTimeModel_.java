/*
 * Describes the stored PrintOrderTimeModel entity to the ObjectBox library. It covers the entity's
 * class, its database name, its entity id 29, and its four properties tableId, openId, updateTime
 * and json. tableId serves as the id. ObjectBox reads these through the EntityInfo getters,
 * creates cursors through the factory, and reads ids through the nested getter. The static
 * Property fields can be passed to QueryBuilder to filter or sort on columns.
 */
package com.talvatia.pay.saas.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "PrintOrderTimeModel". Can be used for QueryBuilder and for referencing table names.
 */
public final class PrintOrderTimeModel_ implements EntityInfo<PrintOrderTimeModel> {
    public static final Class<PrintOrderTimeModel> __ENTITY_CLASS = PrintOrderTimeModel.class;
    public static final String __DB_NAME = "PrintOrderTimeModel";
    public static final int __ENTITY_ID = 29;
    public static final String __ENTITY_NAME = "PrintOrderTimeModel";

    public static final CursorFactory<PrintOrderTimeModel> __CURSOR_FACTORY = new PrintOrderTimeModelCursor.Factory();
    static final PrintOrderTimeModelIdGetter __ID_GETTER = new PrintOrderTimeModelIdGetter();
    /**
     * Declared before the Property fields because each of them is constructed with this instance.
     * Static fields initialize in textual order, so moving it below them would pass null.
     */
    public static final PrintOrderTimeModel_ __INSTANCE = new PrintOrderTimeModel_();

    /**
     * Arguments are the owning entity, ordinal 0, property id 1, the Java type, the name, true to
     * mark it as the id, and the database name.
     */
    public final static Property<PrintOrderTimeModel> tableId = new Property<>(__INSTANCE, 0, 1, long.class, "tableId", true, "tableId");
    public final static Property<PrintOrderTimeModel> openId = new Property<>(__INSTANCE, 1, 2, String.class, "openId");
    public final static Property<PrintOrderTimeModel> updateTime = new Property<>(__INSTANCE, 2, 3, long.class, "updateTime");
    public final static Property<PrintOrderTimeModel> json = new Property<>(__INSTANCE, 3, 4, String.class, "json");

    /**
     * Listed in ordinal order 0 to 3, matching the ordinals given to each Property.
     */
    @SuppressWarnings("unchecked")
    public final static Property<PrintOrderTimeModel>[] __ALL_PROPERTIES = new Property[] {
        tableId,
        openId,
        updateTime,
        json
    };
    public final static Property<PrintOrderTimeModel> __ID_PROPERTY = tableId;

    @Override
    public Class<PrintOrderTimeModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<PrintOrderTimeModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PrintOrderTimeModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<PrintOrderTimeModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PrintOrderTimeModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * @see PrintOrderTimeModel
     */
    static final class PrintOrderTimeModelIdGetter implements IdGetter<PrintOrderTimeModel> {
        @Override
        public long getId(PrintOrderTimeModel object) {
            // Reads the public tableId field directly, so that field must stay accessible from
            // this package.
            return object.tableId;
        }
    }
}
