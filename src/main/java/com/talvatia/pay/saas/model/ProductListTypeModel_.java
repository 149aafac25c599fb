/*
 * Describes the ProductListTypeModel entity to ObjectBox: its names, its entity id, the four
 * stored properties with their converters, the id property, and how cursors and ids are obtained.
 * The cursor reads its property ids and id getter from the static fields here, so the two classes
 * must change together.
 */
package com.talvatia.pay.saas.model;

import com.talvatia.pay.saas.db.converter.MapStringConverter;
import com.talvatia.pay.saas.db.converter.SetLongConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.HashMap;
import java.util.HashSet;

public final class ProductListTypeModel_ implements EntityInfo<ProductListTypeModel> {

    public static final String __DB_NAME = "ProductListTypeModel";

    /**
     * getEntityId returns this same number as a literal, so both must be changed together.
     */
    public static final int __ENTITY_ID = 28;

    public static final String __ENTITY_NAME = "ProductListTypeModel";

    public static final Class<ProductListTypeModel> __ENTITY_CLASS = ProductListTypeModel.class;

    public static final CursorFactory<ProductListTypeModel> __CURSOR_FACTORY = new ProductListTypeModelCursor.Factory();

    @Internal
    static final ProductListTypeModelIdGetter __ID_GETTER = new ProductListTypeModelIdGetter();

    public static final ProductListTypeModel_ __INSTANCE = new ProductListTypeModel_();

    /**
     * The arguments are the property's position in __ALL_PROPERTIES, its property id, Java type,
     * name, whether it is the id property, and column name. typeId is the only property marked as
     * the id.
     */
    public static final Property<ProductListTypeModel> typeId =
        new Property<>(__INSTANCE, 0, 1, long.class, "typeId", true, "typeId");

    public static final Property<ProductListTypeModel> allGoodsIdList =
        new Property<>(__INSTANCE, 1, 2, String.class, "allGoodsIdList", false, "allGoodsIdList", SetLongConverter.class, HashSet.class);

    public static final Property<ProductListTypeModel> goodsIdList =
        new Property<>(__INSTANCE, 2, 3, String.class, "goodsIdList", false, "goodsIdList", SetLongConverter.class, HashSet.class);

    public static final Property<ProductListTypeModel> sceneTypeProductCountMap =
        new Property<>(__INSTANCE, 3, 4, String.class, "sceneTypeProductCountMap", false, "sceneTypeProductCountMap", MapStringConverter.class, HashMap.class);

    /**
     * The order here follows the ordinals 0 to 3 given to each property above.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ProductListTypeModel>[] __ALL_PROPERTIES = new Property[]{
        typeId,
        allGoodsIdList,
        goodsIdList,
        sceneTypeProductCountMap
    };

    public static final Property<ProductListTypeModel> __ID_PROPERTY = typeId;

    @Override
    public String getEntityName() {
        return "ProductListTypeModel";
    }

    @Override
    public int getEntityId() {
        return 28;
    }

    @Override
    public Class<ProductListTypeModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "ProductListTypeModel";
    }

    @Override
    public Property<ProductListTypeModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<ProductListTypeModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<ProductListTypeModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ProductListTypeModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    static final class ProductListTypeModelIdGetter implements IdGetter<ProductListTypeModel> {
        @Override
        public long getId(ProductListTypeModel object) {
            return object.getTypeId();
        }
    }

}
