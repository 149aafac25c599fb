/*
 * Describes the stored PrintStateModel entity to the ObjectBox library. It covers the class, its
 * database name, its entity id 10, and five properties, with printId as the id. ObjectBox uses the
 * getters for metadata, the cursor factory for reads and writes, and the nested getter to fetch
 * ids. The static Property fields can be used in QueryBuilder conditions.
 */
package com.talvatia.pay.saas.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "PrintStateModel". Can be used for QueryBuilder and for referencing table names.
 */
public final class PrintStateModel_ implements EntityInfo<PrintStateModel> {
    public static final Class<PrintStateModel> __ENTITY_CLASS = PrintStateModel.class;
    public static final String __DB_NAME = "PrintStateModel";
    public static final int __ENTITY_ID = 10;
    public static final String __ENTITY_NAME = "PrintStateModel";

    public static final CursorFactory<PrintStateModel> __CURSOR_FACTORY = new PrintStateModelCursor.Factory();
    static final PrintStateModelIdGetter __ID_GETTER = new PrintStateModelIdGetter();
    /**
     * Must be declared ahead of the Property fields, which receive it during static initialization
     * in textual order.
     */
    public static final PrintStateModel_ __INSTANCE = new PrintStateModel_();

    /**
     * The second number is the ordinal, meaning the position in __ALL_PROPERTIES, and the third is
     * the stored property id. For printId these are 0 and 1, and true marks it as the id.
     */
    public final static Property<PrintStateModel> printId = new Property<>(__INSTANCE, 0, 1, long.class, "printId", true, "printId");
    public final static Property<PrintStateModel> actionId = new Property<>(__INSTANCE, 1, 3, long.class, "actionId");
    public final static Property<PrintStateModel> type = new Property<>(__INSTANCE, 2, 4, int.class, "type");
    /**
     * The ordinal and the property id differ here (3 versus 2), and both must keep these exact
     * values. Renumbering either would break the match with __ALL_PROPERTIES positions or with the
     * stored property ids.
     */
    public final static Property<PrintStateModel> state = new Property<>(__INSTANCE, 3, 2, String.class, "state");
    public final static Property<PrintStateModel> printIndex = new Property<>(__INSTANCE, 4, 5, int.class, "printIndex");

    @SuppressWarnings("unchecked")
    public final static Property<PrintStateModel>[] __ALL_PROPERTIES = new Property[] {
        printId,
        actionId,
        type,
        state,
        printIndex
    };
    public final static Property<PrintStateModel> __ID_PROPERTY = printId;

    @Override
    public Class<PrintStateModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<PrintStateModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PrintStateModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<PrintStateModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PrintStateModel> getCursorFactory() {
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
     * @see PrintStateModel
     */
    static final class PrintStateModelIdGetter implements IdGetter<PrintStateModel> {
        @Override
        public long getId(PrintStateModel object) {
            // Uses getPrintId, since the printId field is private.
            return object.getPrintId();
        }
    }
}
