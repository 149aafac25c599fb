/*
 * ObjectBox entity metadata for ProductExpireModel: it gives the entity and database names, lists
 * the three stored properties id, goodsId and json, marks id as the id property, and supplies the
 * cursor factory and an id getter. Only those three fields reach the database; the other
 * ProductExpireModel values are rebuilt by parsing json.
 */
package com.talvatia.pay.saas.jarmodel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ProductExpireModel_ implements EntityInfo<ProductExpireModel> {

    public static final Class<ProductExpireModel> __ENTITY_CLASS = ProductExpireModel.class;

    public static final String __DB_NAME = "ProductExpireModel";

    public static final String __ENTITY_NAME = "ProductExpireModel";

    public static final int __ENTITY_ID = 12;

    public static final CursorFactory<ProductExpireModel> __CURSOR_FACTORY = new ProductExpireModelCursor.Factory();

    static final ProductExpireModelIdGetter __ID_GETTER = new ProductExpireModelIdGetter();

    /**
     * Must be declared before the Property fields, which pass it in; static fields initialise in
     * text order, so placed later it would still be null when they read it.
     */
    public static final ProductExpireModel_ __INSTANCE = new ProductExpireModel_();

    /**
     * Arguments: owning entity info, ordinal in __ALL_PROPERTIES, property id, Java type, name, an
     * id flag and the database column name.
     */
    public static final Property<ProductExpireModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<ProductExpireModel> goodsId = new Property<>(__INSTANCE, 1, 2, long.class, "goodsId");

    public static final Property<ProductExpireModel> json = new Property<>(__INSTANCE, 2, 3, String.class, "json");

    @SuppressWarnings("unchecked")
    public static final Property<ProductExpireModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            goodsId,
            json
    };
    
    public static final Property<ProductExpireModel> __ID_PROPERTY = id;

    @Override
    public Property<ProductExpireModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ProductExpireModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ProductExpireModel> getEntityClass() {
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

    @Override
    public IdGetter<ProductExpireModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ProductExpireModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class ProductExpireModelIdGetter implements IdGetter<ProductExpireModel> {
        @Override
        public long getId(ProductExpireModel object) {
            // Reads the entity's own id field through its getId override.
            return object.getId();
        }
    }

}
