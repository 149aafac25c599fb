/*
 * Describes AppActionModel to ObjectBox: entity id 26, the name "AppActionModel", and eight
 * properties. Each property is given its position in the property array (0 to 7) and a property id
 * (1 to 8), with tableId marked as the id property. The cursor factory comes from
 * AppActionModelCursor, and the id getter reads getTableId, so these values must match the
 * entity's fields.
 */
package com.talvatia.pay.saas.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class AppActionModel_ implements EntityInfo<AppActionModel> {

    public static final String __DB_NAME = "AppActionModel";

    public static final int __ENTITY_ID = 26;

    public static final String __ENTITY_NAME = "AppActionModel";

    public static final Class<AppActionModel> __ENTITY_CLASS = AppActionModel.class;

    public static final CursorFactory<AppActionModel> __CURSOR_FACTORY = new AppActionModelCursor.Factory();

    static final AppActionModelIdGetter __ID_GETTER = new AppActionModelIdGetter();

    public static final AppActionModel_ __INSTANCE = new AppActionModel_();

    /**
     * The true argument marks tableId as the id property; index 0 and property id 1 put it first.
     */
    public static final Property<AppActionModel> tableId = new Property<>(__INSTANCE, 0, 1, long.class, "tableId", true, "tableId");

    public static final Property<AppActionModel> actionType = new Property<>(__INSTANCE, 1, 2, int.class, "actionType");

    public static final Property<AppActionModel> talvatiaTableId = new Property<>(__INSTANCE, 2, 3, String.class, "talvatiaTableId");

    public static final Property<AppActionModel> actionId = new Property<>(__INSTANCE, 3, 4, String.class, "actionId");

    public static final Property<AppActionModel> msg = new Property<>(__INSTANCE, 4, 5, String.class, "msg");

    public static final Property<AppActionModel> cashierId = new Property<>(__INSTANCE, 5, 6, String.class, "cashierId");

    public static final Property<AppActionModel> actionTime = new Property<>(__INSTANCE, 6, 7, long.class, "actionTime");

    public static final Property<AppActionModel> json = new Property<>(__INSTANCE, 7, 8, String.class, "json");

    /**
     * The array order follows each property's index argument, 0 through 7.
     */
    @SuppressWarnings("unchecked")
    public static final Property<AppActionModel>[] __ALL_PROPERTIES = new Property[]{
            tableId,
            actionType,
            talvatiaTableId,
            actionId,
            msg,
            cashierId,
            actionTime,
            json
    };

    public static final Property<AppActionModel> __ID_PROPERTY = tableId;

    @Override
    public Property<AppActionModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AppActionModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<AppActionModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<AppActionModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        // Returns the same literal as __DB_NAME; the two must stay equal.
        return "AppActionModel";
    }

    @Override
    public String getEntityName() {
        return "AppActionModel";
    }

    @Override
    public Class<AppActionModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Must match __ENTITY_ID, 26.
        return 26;
    }

    /**
     * Lets ObjectBox read an object's key through getTableId instead of reflection.
     */
    static final class AppActionModelIdGetter implements IdGetter<AppActionModel> {

        AppActionModelIdGetter() {
        }

        @Override
        public long getId(AppActionModel object) {
            return object.getTableId();
        }
    }
}
