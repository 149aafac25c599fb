/*
 * Describes the ProductTypeModel entity to ObjectBox: its name, entity id, cursor factory, id
 * getter, one Property per stored field and the subTypeList relation. Query builders and
 * ProductTypeModelCursor read property ids from here, so these numbers tie Java fields to the
 * stored data. Changing an id or ordinal breaks that link for records already written.
 */
package com.talvatia.pay.saas.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

/**
 * Properties for entity "ProductTypeModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ProductTypeModel_ implements EntityInfo<ProductTypeModel> {

    public static final String __DB_NAME = "ProductTypeModel";

    /**
     * Must match getEntityId, which hard-codes the same 2.
     */
    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "ProductTypeModel";

    public static final Class<ProductTypeModel> __ENTITY_CLASS = ProductTypeModel.class;

    public static final CursorFactory<ProductTypeModel> __CURSOR_FACTORY = new ProductTypeModelCursor.Factory();
    @Internal
    static final ProductTypeModelIdGetter __ID_GETTER = new ProductTypeModelIdGetter();
    /**
     * Declared after __CURSOR_FACTORY and __ID_GETTER but before every Property, because each
     * Property and the relation take this instance in their constructor and static fields
     * initialise top to bottom; moving it lower would hand them null.
     */
    public static final ProductTypeModel_ __INSTANCE = new ProductTypeModel_();
    /**
     * Arguments are ordinal, property id, Java type and name; typeId alone passes true as the id
     * flag. Ordinals run 0 to 14 in declaration order, while property ids such as 6 for pid need
     * not be sequential.
     */
    public static final Property<ProductTypeModel> typeId = new Property<>(__INSTANCE, 0, 1, long.class, "typeId", true, "typeId");
    public static final Property<ProductTypeModel> pid = new Property<>(__INSTANCE, 1, 6, long.class, "pid");
    public static final Property<ProductTypeModel> typeName = new Property<>(__INSTANCE, 2, 2, String.class, "typeName");
    public static final Property<ProductTypeModel> typeNameMainLanguage = new Property<>(__INSTANCE, 3, 20, String.class, "typeNameMainLanguage");
    public static final Property<ProductTypeModel> tState = new Property<>(__INSTANCE, 4, 3, String.class, "tState");
    public static final Property<ProductTypeModel> tPadState = new Property<>(__INSTANCE, 5, 19, String.class, "tPadState");
    public static final Property<ProductTypeModel> tAppletState = new Property<>(__INSTANCE, 6, 18, String.class, "tAppletState");
    public static final Property<ProductTypeModel> sort = new Property<>(__INSTANCE, 7, 4, long.class, "sort");
    public static final Property<ProductTypeModel> json = new Property<>(__INSTANCE, 8, 5, String.class, "json");
    public static final Property<ProductTypeModel> typePic = new Property<>(__INSTANCE, 9, 12, String.class, "typePic");
    public static final Property<ProductTypeModel> goodsSum = new Property<>(__INSTANCE, 10, 15, long.class, "goodsSum");
    public static final Property<ProductTypeModel> actonCode = new Property<>(__INSTANCE, 11, 13, String.class, "actonCode");
    public static final Property<ProductTypeModel> reserve1 = new Property<>(__INSTANCE, 12, 14, String.class, "reserve1");

    public static final Property<ProductTypeModel> hasSubTypesWithProducts = new Property<>(__INSTANCE, 13, 10, boolean.class, "hasSubTypesWithProducts");
    public static final Property<ProductTypeModel> strResId = new Property<>(__INSTANCE, 14, 21, int.class, "strResId");

    @SuppressWarnings("CheckStyle")
    public static final Property<ProductTypeModel>[] __ALL_PROPERTIES = new Property[]{
            typeId,
            pid,
            typeName,
            typeNameMainLanguage,
            tState,
            tPadState,
            tAppletState,
            sort,
            json,
            typePic,
            goodsSum,
            actonCode,
            reserve1,
            hasSubTypesWithProducts,
            strResId
    };

    public static final Property<ProductTypeModel> __ID_PROPERTY = typeId;

    /**
     * Self relation from a category to its subcategories, read through getSubTypeList; 3 is the
     * relation id in the model.
     */
    public static final RelationInfo<ProductTypeModel, ProductTypeModel> subTypeList = new RelationInfo<>(__INSTANCE, __INSTANCE, new ToManyGetter<ProductTypeModel>() {
        @Override
        public List<ProductTypeModel> getToMany(ProductTypeModel entity) {
            return entity.getSubTypeList();
        }
    }, 3);

    @Override
    public Property<ProductTypeModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ProductTypeModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ProductTypeModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        // Returns a literal equal to __ENTITY_NAME rather than the constant.
        return "ProductTypeModel";
    }

    @Override
    public int getEntityId() {
        return 2;
    }

    @Override
    public CursorFactory<ProductTypeModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ProductTypeModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    static final class ProductTypeModelIdGetter implements IdGetter<ProductTypeModel> {
        @Override
        public long getId(ProductTypeModel object) {
            return object.getTypeId();
        }
    }

}
