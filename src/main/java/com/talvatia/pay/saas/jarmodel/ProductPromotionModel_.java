/*
 * Describes the ProductPromotionModel entity to ObjectBox: its names, entity id, cursor factory,
 * id getter, and one Property per stored field. __INSTANCE is declared before the Property
 * constants because static fields initialise in textual order and every Property receives it. Only
 * eight fields are listed (id, goodsId, recUpdTm, promotionId, promotionType, promotionMemo, json
 * and check), so the rule fields of the model are not stored and come back from json through
 * parseWithJSON.
 */
package com.talvatia.pay.saas.jarmodel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ProductPromotionModel_ implements EntityInfo<ProductPromotionModel> {

    public static final String __DB_NAME = "ProductPromotionModel";

    public static final int __ENTITY_ID = 8;

    public static final String __ENTITY_NAME = "ProductPromotionModel";

    public static final Class<ProductPromotionModel> __ENTITY_CLASS = ProductPromotionModel.class;

    /**
     * ObjectBox obtains this through getCursorFactory to create the cursors that read and write
     * entities.
     */
    public static final CursorFactory<ProductPromotionModel> __CURSOR_FACTORY = new ProductPromotionModelCursor.Factory();

    static final ProductPromotionModelIdGetter __ID_GETTER = new ProductPromotionModelIdGetter();

    public static final ProductPromotionModel_ __INSTANCE = new ProductPromotionModel_();

    /**
     * The arguments are the entity info, the ordinal (the position in __ALL_PROPERTIES), the model
     * property id, the Java type and the name. The extra true marks this as the id property, and
     * the last string is its database name.
     */
    public static final Property<ProductPromotionModel> id = new Property<>(__INSTANCE, 0, 6, long.class, "id", true, "id");

    public static final Property<ProductPromotionModel> goodsId = new Property<>(__INSTANCE, 1, 2, long.class, "goodsId");

    public static final Property<ProductPromotionModel> recUpdTm = new Property<>(__INSTANCE, 2, 7, String.class, "recUpdTm");

    public static final Property<ProductPromotionModel> promotionId = new Property<>(__INSTANCE, 3, 1, long.class, "promotionId");

    public static final Property<ProductPromotionModel> promotionType = new Property<>(__INSTANCE, 4, 3, String.class, "promotionType");

    public static final Property<ProductPromotionModel> promotionMemo = new Property<>(__INSTANCE, 5, 4, String.class, "promotionMemo");

    public static final Property<ProductPromotionModel> json = new Property<>(__INSTANCE, 6, 5, String.class, "json");

    public static final Property<ProductPromotionModel> check = new Property<>(__INSTANCE, 7, 8, boolean.class, "check");

    /**
     * The order matches each property's ordinal from 0 to 7, so a property's ordinal is its index
     * in this array.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ProductPromotionModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            goodsId,
            recUpdTm,
            promotionId,
            promotionType,
            promotionMemo,
            json,
            check
    };

    /**
     * The same object as id, exposed separately so getIdProperty can return it without searching.
     */
    public static final Property<ProductPromotionModel> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    @Override

    public Property<ProductPromotionModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override

    public Property<ProductPromotionModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override

    public IdGetter<ProductPromotionModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override

    public CursorFactory<ProductPromotionModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override

    public String getDbName() {
        return __DB_NAME;
    }

    @Override

    public Class<ProductPromotionModel> getEntityClass() {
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

    /**
     * Reads the id through the model's getId rather than the private field, which this class
     * cannot access.
     */
    static final class ProductPromotionModelIdGetter implements IdGetter<ProductPromotionModel> {

        @Override
        public long getId(ProductPromotionModel object) {
            return object.getId();
        }

    }

}
