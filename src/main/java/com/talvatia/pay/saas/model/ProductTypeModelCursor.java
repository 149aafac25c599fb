/*
 * Writes ProductTypeModel objects into ObjectBox by flattening fields into native collect calls
 * keyed by property ids from ProductTypeModel_. A put is a chain of three calls: the first opens
 * the record, the second adds more strings, and the last sends the remaining values and returns
 * the id. The id is then copied back to the entity and the subcategory relation is saved in the
 * same transaction.
 */
package com.talvatia.pay.saas.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class ProductTypeModelCursor extends Cursor<ProductTypeModel> {
    /**
     * Property ids are cached statically so each put avoids a lookup; they must match
     * ProductTypeModel_ or values land under the wrong property.
     */
    private static final ProductTypeModel_.ProductTypeModelIdGetter ID_GETTER = ProductTypeModel_.__ID_GETTER;

    private static final int __ID_pid = ProductTypeModel_.pid.id;
    private static final int __ID_typeName = ProductTypeModel_.typeName.id;
    private static final int __ID_typeNameMainLanguage = ProductTypeModel_.typeNameMainLanguage.id;
    private static final int __ID_tState = ProductTypeModel_.tState.id;
    private static final int __ID_tPadState = ProductTypeModel_.tPadState.id;
    private static final int __ID_tAppletState = ProductTypeModel_.tAppletState.id;
    private static final int __ID_sort = ProductTypeModel_.sort.id;
    private static final int __ID_json = ProductTypeModel_.json.id;
    private static final int __ID_typePic = ProductTypeModel_.typePic.id;
    private static final int __ID_goodsSum = ProductTypeModel_.goodsSum.id;
    private static final int __ID_actonCode = ProductTypeModel_.actonCode.id;
    private static final int __ID_reserve1 = ProductTypeModel_.reserve1.id;
    private static final int __ID_hasSubTypesWithProducts = ProductTypeModel_.hasSubTypesWithProducts.id;
    private static final int __ID_strResId = ProductTypeModel_.strResId.id;

    public ProductTypeModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ProductTypeModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ProductTypeModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ProductTypeModel entity) {
        // A null string is sent with property id 0, which makes the native side skip it rather
        // than store a value.
        String typeName = entity.getTypeName();
        int __id2 = typeName != null ? __ID_typeName : 0;
        // Read through the getter, so an empty main-language name is stored as typeName.
        String typeNameMainLanguage = entity.getTypeNameMainLanguage();
        int __id3 = typeNameMainLanguage != null ? __ID_typeNameMainLanguage : 0;
        String tState = entity.getTState();
        int __id5 = tState != null ? __ID_tState : 0;
        String tPadState = entity.getTPadState();
        int __id20 = tPadState != null ? __ID_tPadState : 0;
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, typeName,
                __id3, typeNameMainLanguage,
                __id5, tState,
                __id20, tPadState);
        String tAppletState = entity.getTAppletState();
        int __id18 = tAppletState != null ? __ID_tAppletState : 0;
        String json = entity.getJson();
        int __id8 = json != null ? __ID_json : 0;
        String typePic = entity.getTypePic();
        int __id12 = typePic != null ? __ID_typePic : 0;
        String actonCode = entity.getActonCode();
        int __id13 = actonCode != null ? __ID_actonCode : 0;
        collect400000(cursor, 0, 0,
                __id18, tAppletState,
                __id8, json,
                __id12, typePic,
                __id13, actonCode);
        String reserve1 = entity.getReserve1();
        int __id14 = reserve1 != null ? __ID_reserve1 : 0;
        // The zero and null pairs fill unused slots of the fixed-arity call, and the boolean
        // travels as 1 or 0 in a long slot. A typeId of 0 makes ObjectBox assign a new id.
        long __assignedId = collect313311(cursor, entity.getTypeId(), PUT_FLAG_COMPLETE,
                __id14, reserve1,
                0, null, 0, null, 0, null,
                __ID_pid, entity.getPid(),
                __ID_sort, entity.getSort(),
                __ID_goodsSum, entity.getGoodsSum(), __ID_strResId, entity.strResId,
                __ID_hasSubTypesWithProducts, entity.isHasSubTypesWithProducts() ? 1 : 0, 0, 0, 0, 0, 0, 0);
        // Written back before the relation is applied, so the ToMany sees the stored id of its
        // source.
        entity.setTypeId(__assignedId);
        attachEntity(entity);
        // Saves pending additions and removals in subTypeList within the same transaction.
        checkApplyToManyToDb(entity.getSubTypeList(), ProductTypeModel.class);
        return __assignedId;
    }

    private void attachEntity(ProductTypeModel entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Internal
    static final class Factory implements CursorFactory<ProductTypeModel> {
        @Override
        public Cursor<ProductTypeModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new ProductTypeModelCursor(tx, cursorHandle, boxStore);
        }
    }
}
