/*
 * Describes the TypeBindProductModel entity to the ObjectBox runtime as entity id 3, with three
 * long properties: the id key, productId and typeId. The static descriptors are built once at
 * class load. The EntityInfo methods return those shared objects, or literals equal to them, so
 * the store and query code all see the same metadata.
 */
package com.talvatia.pay.saas.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class TypeBindProductModel_ implements EntityInfo<TypeBindProductModel> {

    public static final String __DB_NAME = "TypeBindProductModel";

    /**
     * Entity id 3 is repeated as a literal in getEntityId; keep them equal.
     */
    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "TypeBindProductModel";

    public static final Class<TypeBindProductModel> __ENTITY_CLASS = TypeBindProductModel.class;

    public static final CursorFactory<TypeBindProductModel> __CURSOR_FACTORY = new TypeBindProductModelCursor.Factory();

    @Internal
    static final TypeBindProductModelIdGetter __ID_GETTER = new TypeBindProductModelIdGetter();

    /**
     * Must stay above the Property fields, because they are built with __INSTANCE during static
     * initialisation in textual order.
     */
    public static final TypeBindProductModel_ __INSTANCE = new TypeBindProductModel_();

    /**
     * Gives the store the entity's key through TypeBindProductModel.getId.
     */
    static final class TypeBindProductModelIdGetter implements IdGetter<TypeBindProductModel> {
        @Override
        public long getId(TypeBindProductModel object) {
            return object.getId();
        }
    }

    /**
     * Ordinal 0, model property id 1, flagged as the id property.
     */
    public static final Property<TypeBindProductModel> id = new Property<TypeBindProductModel>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<TypeBindProductModel> productId = new Property<TypeBindProductModel>(__INSTANCE, 1, 2, long.class, "productId");

    public static final Property<TypeBindProductModel> typeId = new Property<TypeBindProductModel>(__INSTANCE, 2, 3, long.class, "typeId");

    /**
     * Listed in ordinal order 0 to 2, matching the Property constructors.
     */
    @SuppressWarnings("unchecked")
    public static final Property<TypeBindProductModel>[] __ALL_PROPERTIES = new Property[] {
        id,
        productId,
        typeId
    };

    public static final Property<TypeBindProductModel> __ID_PROPERTY = id;

    @Override
    public Property<TypeBindProductModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TypeBindProductModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        // Literal duplicate of __DB_NAME; a rename must change both.
        return "TypeBindProductModel";
    }

    @Override
    public IdGetter<TypeBindProductModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getEntityName() {
        return "TypeBindProductModel";
    }

    @Override
    public int getEntityId() {
        return 3;
    }

    @Override
    public Class<TypeBindProductModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public CursorFactory<TypeBindProductModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

}
