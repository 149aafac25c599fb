/*
 * Describes the LanguageInfoModel entity to the ObjectBox store: one Property per persisted field,
 * plus the entity name, numeric entity id, cursor factory and id getter. Every value is a static
 * constant built once when the class loads, and the interface methods only hand those constants
 * back. Queries refer to the Property fields directly. The store reads getAllProperties,
 * getIdProperty and getIdGetter to map LanguageInfoModel objects to stored rows.
 */
package com.talvatia.pay.saas.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "LanguageInfoModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class LanguageInfoModel_ implements EntityInfo<LanguageInfoModel> {

    // Leading underscores for static constants to avoid naming conflicts with property names

    public static final String __ENTITY_NAME = "LanguageInfoModel";

    /**
     * Returned by getDbName and kept equal to the entity name.
     */
    public static final String __DB_NAME = "LanguageInfoModel";

    /**
     * Numeric entity id reported through getEntityId.
     */
    public static final int __ENTITY_ID = 33;

    public static final Class<LanguageInfoModel> __ENTITY_CLASS = LanguageInfoModel.class;

    /**
     * Returned by getCursorFactory, through which the store creates cursors that read and write
     * LanguageInfoModel objects.
     */
    public static final CursorFactory<LanguageInfoModel> __CURSOR_FACTORY = new LanguageInfoModelCursor.Factory();

    /**
     * Package-private, so only code in this package can reach it; outside callers get it through
     * getIdGetter.
     */
    static final LanguageInfoModelIdGetter __ID_GETTER = new LanguageInfoModelIdGetter();

    /**
     * This must stay declared above the Property fields. Static initialisers run in text order, so
     * moving it below them would hand null to every Property constructor as its owning entity.
     */
    public final static LanguageInfoModel_ __INSTANCE = new LanguageInfoModel_();

    /**
     * Arguments are the owning entity info, the ordinal (position in __ALL_PROPERTIES), the
     * property id, the Java type, the field name, the id flag and the stored name. Only this
     * property sets the id flag.
     */
    public final static Property<LanguageInfoModel> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Each later property keeps the same pattern: the ordinal is one less than the property id.
     * For example, type has ordinal 1 and id 2, and the last one, km, has ordinal 24 and id 25.
     */
    public final static Property<LanguageInfoModel> type =
            new Property<>(__INSTANCE, 1, 2, int.class, "type");

    public final static Property<LanguageInfoModel> relateId =
            new Property<>(__INSTANCE, 2, 3, long.class, "relateId");

    public final static Property<LanguageInfoModel> relateParentId =
            new Property<>(__INSTANCE, 3, 4, long.class, "relateParentId");

    /**
     * From here to km, all 21 properties are String-typed and use the shorter constructor, without
     * the id flag or a separate stored name.
     */
    public final static Property<LanguageInfoModel> zh =
            new Property<>(__INSTANCE, 4, 5, String.class, "zh");

    public final static Property<LanguageInfoModel> hk =
            new Property<>(__INSTANCE, 5, 6, String.class, "hk");

    public final static Property<LanguageInfoModel> en =
            new Property<>(__INSTANCE, 6, 7, String.class, "en");

    public final static Property<LanguageInfoModel> th =
            new Property<>(__INSTANCE, 7, 8, String.class, "th");

    public final static Property<LanguageInfoModel> ja =
            new Property<>(__INSTANCE, 8, 9, String.class, "ja");

    public final static Property<LanguageInfoModel> in =
            new Property<>(__INSTANCE, 9, 10, String.class, "in");

    public final static Property<LanguageInfoModel> kr =
            new Property<>(__INSTANCE, 10, 11, String.class, "kr");

    public final static Property<LanguageInfoModel> hu =
            new Property<>(__INSTANCE, 11, 12, String.class, "hu");

    public final static Property<LanguageInfoModel> ru =
            new Property<>(__INSTANCE, 12, 13, String.class, "ru");

    public final static Property<LanguageInfoModel> ms =
            new Property<>(__INSTANCE, 13, 14, String.class, "ms");

    public final static Property<LanguageInfoModel> vi =
            new Property<>(__INSTANCE, 14, 15, String.class, "vi");

    public final static Property<LanguageInfoModel> si =
            new Property<>(__INSTANCE, 15, 16, String.class, "si");

    public final static Property<LanguageInfoModel> ta =
            new Property<>(__INSTANCE, 16, 17, String.class, "ta");

    public final static Property<LanguageInfoModel> ug =
            new Property<>(__INSTANCE, 17, 18, String.class, "ug");

    public final static Property<LanguageInfoModel> fr =
            new Property<>(__INSTANCE, 18, 19, String.class, "fr");

    public final static Property<LanguageInfoModel> es =
            new Property<>(__INSTANCE, 19, 20, String.class, "es");

    public final static Property<LanguageInfoModel> de =
            new Property<>(__INSTANCE, 20, 21, String.class, "de");

    public final static Property<LanguageInfoModel> uz =
            new Property<>(__INSTANCE, 21, 22, String.class, "uz");

    public final static Property<LanguageInfoModel> pt =
            new Property<>(__INSTANCE, 22, 23, String.class, "pt");

    public final static Property<LanguageInfoModel> bn =
            new Property<>(__INSTANCE, 23, 24, String.class, "bn");

    public final static Property<LanguageInfoModel> km =
            new Property<>(__INSTANCE, 24, 25, String.class, "km");

    /**
     * Creating a generic array needs a raw Property[] plus this suppression. The 25 entries sit in
     * ordinal order 0 to 24, so an element's index equals its ordinal.
     */
    @SuppressWarnings("unchecked")
    public final static Property<LanguageInfoModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            type,
            relateId,
            relateParentId,
            zh,
            hk,
            en,
            th,
            ja,
            in,
            kr,
            hu,
            ru,
            ms,
            vi,
            si,
            ta,
            ug,
            fr,
            es,
            de,
            uz,
            pt,
            bn,
            km
    };

    /**
     * An alias of id, so getIdProperty returns the very same object as the id field.
     */
    public final static Property<LanguageInfoModel> __ID_PROPERTY = id;

    @Override
    public Class<LanguageInfoModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Returns the shared static array itself rather than a copy, so writing into the returned
     * array changes it for every later caller.
     */
    @Override
    public Property<LanguageInfoModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<LanguageInfoModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<LanguageInfoModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LanguageInfoModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the id through the object's getId. The object must not be null, since the call is made
     * on it directly.
     */
    static final class LanguageInfoModelIdGetter implements IdGetter<LanguageInfoModel> {
        @Override
        public long getId(LanguageInfoModel object) {
            return object.getId();
        }
    }
}
