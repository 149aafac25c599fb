/*
 * Describes ProductSpecModel to ObjectBox: entity name, database name, entity id 9, the cursor
 * factory and id getter it uses, and one Property per stored field. Only specId, goodsId,
 * specName, json, sort and isRequired are stored. Other state, such as the item list, comes back
 * by parsing json through getSpecItemList. __INSTANCE is created before the properties because
 * each property passes it to its constructor; if it were declared after them, they would receive
 * null.
 */
package com.talvatia.pay.saas.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ProductSpecModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ProductSpecModel_ implements EntityInfo<ProductSpecModel> {

    // Leading underscores for static constants to avoid possible conflicts with property names

    public static final String __ENTITY_NAME = "ProductSpecModel";

    public static final String __DB_NAME = "ProductSpecModel";

    public static final int __ENTITY_ID = 9;

    public static final Class<ProductSpecModel> __ENTITY_CLASS = ProductSpecModel.class;

    /**
     * One shared factory instance serves every getCursorFactory call.
     */
    public static final CursorFactory<ProductSpecModel> __CURSOR_FACTORY = new ProductSpecModelCursor.Factory();

    /**
     * Package-private and shared through getIdGetter.
     */
    static final ProductSpecModelIdGetter __ID_GETTER = new ProductSpecModelIdGetter();

    public final static ProductSpecModel_ __INSTANCE = new ProductSpecModel_();

    /**
     * Ordinal 0 and property id 1, flagged as the id property with db name specId; __ID_PROPERTY
     * points back to it.
     */
    public final static Property<ProductSpecModel> specId = new Property<>(__INSTANCE, 0, 1, long.class, "specId", true, "specId");

    public final static Property<ProductSpecModel> goodsId = new Property<>(__INSTANCE, 1, 2, long.class, "goodsId");

    public final static Property<ProductSpecModel> specName = new Property<>(__INSTANCE, 2, 3, String.class, "specName");

    public final static Property<ProductSpecModel> json = new Property<>(__INSTANCE, 3, 4, String.class, "json");

    public final static Property<ProductSpecModel> sort = new Property<>(__INSTANCE, 4, 5, long.class, "sort");

    public final static Property<ProductSpecModel> isRequired = new Property<>(__INSTANCE, 5, 6, String.class, "isRequired");

    /**
     * Listed in ordinal order 0 to 5, matching the second argument of each Property.
     */
    public final static Property<ProductSpecModel>[] __ALL_PROPERTIES = new Property[]{
            specId,
            goodsId,
            specName,
            json,
            sort,
            isRequired
    };

    public final static Property<ProductSpecModel> __ID_PROPERTY = specId;

    @Override
    public Property<ProductSpecModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ProductSpecModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ProductSpecModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ProductSpecModel> getCursorFactory() {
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

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ProductSpecModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Reads the id through getSpecId, the same value that ProductSpecModel.getId returns.
     */
    static final class ProductSpecModelIdGetter implements IdGetter<ProductSpecModel> {
        @Override
        public long getId(ProductSpecModel object) {
            return object.getSpecId();
        }
    }

}
