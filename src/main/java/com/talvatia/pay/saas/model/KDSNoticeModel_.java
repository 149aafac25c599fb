/*
 * Describes the stored KDS notice entity to ObjectBox: its database and entity names, its numeric
 * entity id, one Property per persisted field, the id property, the cursor factory that creates
 * the read/write cursor, and the getter that reads an object's id. ObjectBox reads these through
 * the EntityInfo methods, and queries use the static Property fields.
 */
package com.talvatia.pay.saas.model;

import com.talvatia.pay.saas.db.converter.ListToStringConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.ArrayList;

public final class KDSNoticeModel_ implements EntityInfo<KDSNoticeModel> {

    public static final String __DB_NAME = "KDSNoticeModel";

    public static final int __ENTITY_ID = 22;

    public static final String __ENTITY_NAME = "KDSNoticeModel";

    public static final Class<KDSNoticeModel> __ENTITY_CLASS = KDSNoticeModel.class;

    public static final CursorFactory<KDSNoticeModel> __CURSOR_FACTORY = new KDSNoticeModelCursor.Factory();

    static final KDSNoticeModelIdGetter __ID_GETTER = new KDSNoticeModelIdGetter();

    /**
     * Must be created before the Property fields below, because each passes __INSTANCE to its
     * constructor; static fields initialize in textual order, so moving this lower would hand them
     * null.
     */
    public final static KDSNoticeModel_ __INSTANCE = new KDSNoticeModel_();

    /**
     * The two numbers are the property's position and its property id; the trailing true marks it
     * as the id property, which __ID_PROPERTY and getIdProperty also point to.
     */
    public final static io.objectbox.Property<KDSNoticeModel> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static io.objectbox.Property<KDSNoticeModel> orderNo = new io.objectbox.Property<>(__INSTANCE, 1, 2, long.class, "orderNo");

    public final static io.objectbox.Property<KDSNoticeModel> thridOrderNo = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "thridOrderNo");

    public final static io.objectbox.Property<KDSNoticeModel> isShowInDesk = new io.objectbox.Property<>(__INSTANCE, 3, 4, boolean.class, "isShowInDesk");

    /**
     * The column holds a String while the entity field is an ArrayList; ListToStringConverter
     * turns one into the other on write and read.
     */
    public final static io.objectbox.Property<KDSNoticeModel> makeDishDetailList = new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "makeDishDetailList", false, "makeDishDetailList", ListToStringConverter.class, ArrayList.class);

    public final static io.objectbox.Property<KDSNoticeModel> tableTalvatiaId = new io.objectbox.Property<>(__INSTANCE, 5, 6, String.class, "tableTalvatiaId");

    @Override
    public Property<KDSNoticeModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<KDSNoticeModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * Order follows the positions 0 to 5 given to each Property above.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<KDSNoticeModel>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            orderNo,
            thridOrderNo,
            isShowInDesk,
            makeDishDetailList,
            tableTalvatiaId
    };

    public final static io.objectbox.Property<KDSNoticeModel> __ID_PROPERTY = id;

    @Override
    public String getDbName() {
        return "KDSNoticeModel";
    }

    @Override
    public Class<KDSNoticeModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "KDSNoticeModel";
    }

    @Override
    public int getEntityId() {
        // Repeats the literal of __ENTITY_ID; the two must stay equal.
        return 22;
    }

    @Override
    public CursorFactory<KDSNoticeModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<KDSNoticeModel> getIdGetter() {
        return __ID_GETTER;
    }

    static final class KDSNoticeModelIdGetter implements IdGetter<KDSNoticeModel> {
        @Override
        public long getId(KDSNoticeModel object) {
            return object.getId();
        }
    }

}
