/*
 * Describes the stored TableCustomerModel entity to the ObjectBox runtime: its entity id, database
 * name, cursor factory, id reader and one Property descriptor per persisted field. The static
 * fields are built once when the class loads. The interface methods then hand those same objects,
 * or matching literals, to the store, and queries can use the public Property fields as typed
 * field references.
 */
package com.talvatia.pay.saas.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class TableCustomerModel_ implements EntityInfo<TableCustomerModel> {

    public static final String __DB_NAME = "TableCustomerModel";

    /**
     * Entity id 21 is repeated as a literal in getEntityId, so the two must be changed together.
     */
    public static final int __ENTITY_ID = 21;

    public static final String __ENTITY_NAME = "TableCustomerModel";

    public static final Class<TableCustomerModel> __ENTITY_CLASS = TableCustomerModel.class;

    public static final CursorFactory<TableCustomerModel> __CURSOR_FACTORY = new TableCustomerModelCursor.Factory();

    /**
     * Reads the primary key straight from the entity's getId so the store can tell new objects
     * from stored ones.
     */
    @Internal
    static final TableCustomerModelIdGetter __ID_GETTER = new TableCustomerModelIdGetter();

    /**
     * Declared before the Property fields because each Property constructor receives __INSTANCE,
     * and static fields initialise in textual order; moving it below them would pass null.
     */
    public static final TableCustomerModel_ __INSTANCE = new TableCustomerModel_();

    static final class TableCustomerModelIdGetter implements IdGetter<TableCustomerModel> {
        @Override
        public long getId(TableCustomerModel object) {
            return object.getId();
        }
    }

    /**
     * Arguments are the ordinal 0, the model property id 1, the Java type, the field name, the id
     * flag set to true and the database name.
     */
    public static final Property<TableCustomerModel> id = new Property<TableCustomerModel>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<TableCustomerModel> tableTalvatiaId = new Property<TableCustomerModel>(__INSTANCE, 1, 2, String.class, "tableTalvatiaId");

    public static final Property<TableCustomerModel> openId = new Property<TableCustomerModel>(__INSTANCE, 2, 3, String.class, "openId");

    public static final Property<TableCustomerModel> phone = new Property<TableCustomerModel>(__INSTANCE, 3, 4, String.class, "phone");

    /**
     * orderNo is stored as a primitive long, unlike the String columns around it.
     */
    public static final Property<TableCustomerModel> orderNo = new Property<TableCustomerModel>(__INSTANCE, 4, 5, long.class, "orderNo");

    public static final Property<TableCustomerModel> json = new Property<TableCustomerModel>(__INSTANCE, 5, 6, String.class, "json");

    public static final Property<TableCustomerModel> disJson = new Property<TableCustomerModel>(__INSTANCE, 6, 7, String.class, "disJson");

    /**
     * The array order matches the ordinals 0 to 6 given to each Property above.
     */
    @SuppressWarnings("unchecked")
    public static final Property<TableCustomerModel>[] __ALL_PROPERTIES = new Property[] {
        id,
        tableTalvatiaId,
        openId,
        phone,
        orderNo,
        json,
        disJson
    };

    public static final Property<TableCustomerModel> __ID_PROPERTY = id;

    @Override
    public Property<TableCustomerModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TableCustomerModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        // Returns a literal equal to __DB_NAME instead of the constant, so a rename must touch
        // both.
        return "TableCustomerModel";
    }

    @Override
    public IdGetter<TableCustomerModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getEntityName() {
        return "TableCustomerModel";
    }

    @Override
    public int getEntityId() {
        return 21;
    }

    @Override
    public Class<TableCustomerModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public CursorFactory<TableCustomerModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

}
