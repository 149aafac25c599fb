/*
 * Describes DBTicketModel to ObjectBox: one Property constant per stored field, plus the id
 * getter, the cursor factory, and the entity's name and numeric id. Queries refer to fields
 * through these constants, for example DBTicketModel_.state. The interface methods below only
 * return the static values. The numbers in each Property must match the stored model, so renaming
 * or reordering fields means updating them together.
 */
package com.talvatia.pay.saas.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DBTicketModel_ implements EntityInfo<DBTicketModel> {

    /**
     * Declared before the properties because each Property constructor receives it; if it were
     * declared later it would still be null when they are built.
     */
    public static final DBTicketModel_ __INSTANCE = new DBTicketModel_();

    /**
     * The arguments are the owning info, the position in __ALL_PROPERTIES, the stored property id,
     * the Java type and the field name. The trailing true and name mark this property as the
     * primary key.
     */
    public static final Property<DBTicketModel> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Its position is 1 but its stored id is 14, so position and stored id are separate numbers
     * and must not be assumed equal.
     */
    public static final Property<DBTicketModel> dbType =
            new Property<>(__INSTANCE, 1, 14, int.class, "dbType");

    public static final Property<DBTicketModel> escCmd =
            new Property<>(__INSTANCE, 2, 2, String.class, "escCmd");

    public static final Property<DBTicketModel> deviceType =
            new Property<>(__INSTANCE, 3, 3, int.class, "deviceType");

    public static final Property<DBTicketModel> ticketUuid =
            new Property<>(__INSTANCE, 4, 4, String.class, "ticketUuid");

    public static final Property<DBTicketModel> ticketType =
            new Property<>(__INSTANCE, 5, 5, String.class, "ticketType");

    public static final Property<DBTicketModel> printCount =
            new Property<>(__INSTANCE, 6, 6, int.class, "printCount");

    public static final Property<DBTicketModel> systemTime =
            new Property<>(__INSTANCE, 7, 7, long.class, "systemTime");

    public static final Property<DBTicketModel> actionId =
            new Property<>(__INSTANCE, 8, 8, String.class, "actionId");

    public static final Property<DBTicketModel> infoIds =
            new Property<>(__INSTANCE, 9, 9, String.class, "infoIds");

    public static final Property<DBTicketModel> fromAppSn =
            new Property<>(__INSTANCE, 10, 10, String.class, "fromAppSn");

    public static final Property<DBTicketModel> fromId =
            new Property<>(__INSTANCE, 11, 11, long.class, "fromId");

    public static final Property<DBTicketModel> state =
            new Property<>(__INSTANCE, 12, 12, int.class, "state");

    public static final Property<DBTicketModel> rspState =
            new Property<>(__INSTANCE, 13, 13, int.class, "rspState");

    /**
     * The order here must match each Property's position argument, 0 through 13.
     */
    @SuppressWarnings("unchecked")
    public static final Property<DBTicketModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            dbType,
            escCmd,
            deviceType,
            ticketUuid,
            ticketType,
            printCount,
            systemTime,
            actionId,
            infoIds,
            fromAppSn,
            fromId,
            state,
            rspState
    };

    public static final Property<DBTicketModel> __ID_PROPERTY = id;

    @Override
    public Property<DBTicketModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DBTicketModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DBTicketModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DBTicketModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "DBTicketModel";
    }

    @Override
    public Class<DBTicketModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Must agree with __ENTITY_ID below; both are 11.
     */
    @Override
    public int getEntityId() {
        return 11;
    }

    @Override
    public String getEntityName() {
        return "DBTicketModel";
    }

    static final class DBTicketModelIdGetter implements IdGetter<DBTicketModel> {
        @Override
        public long getId(DBTicketModel object) {
            // Reads the key through DBTicketModel.getId, which returns the assignable id field.
            return object.getId();
        }
    }

    /** Links POJO and database together. */
    public static final CursorFactory<DBTicketModel> __CURSOR_FACTORY = new DBTicketModelCursor.Factory();

    static final DBTicketModelIdGetter __ID_GETTER = new DBTicketModelIdGetter();
    
    public static final Class<DBTicketModel> __ENTITY_CLASS = DBTicketModel.class;

    public static final String __DB_NAME = "DBTicketModel";

    public static final int __ENTITY_ID = 11;

    public static final String __ENTITY_NAME = "DBTicketModel";
}
