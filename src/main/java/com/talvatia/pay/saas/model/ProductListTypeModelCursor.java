/*
 * Writes ProductListTypeModel entities into the ObjectBox store. The nested Factory creates one
 * cursor per transaction. put turns each collection field into its string column using this
 * cursor's own converter instances, passes the row to the native collect call, and then stores the
 * returned id back into the entity.
 */
package com.talvatia.pay.saas.model;

import com.talvatia.pay.saas.db.converter.MapStringConverter;
import com.talvatia.pay.saas.db.converter.SetLongConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.HashMap;
import java.util.HashSet;

@Internal
public final class ProductListTypeModelCursor extends Cursor<ProductListTypeModel> {
    // @formatter:off
    @Internal
    static final class Factory implements CursorFactory<ProductListTypeModel> {
        @Override
        public Cursor<ProductListTypeModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ProductListTypeModelCursor(tx, cursor, boxStore);
        }
    }
    // @formatter:on

    private static final ProductListTypeModel_.ProductListTypeModelIdGetter ID_GETTER = ProductListTypeModel_.__ID_GETTER;

    /**
     * Property ids taken from the ProductListTypeModel_ metadata; they tell the native call which
     * column each converted string fills.
     */
    private static final int __ID_allGoodsIdList = ProductListTypeModel_.allGoodsIdList.id;
    private static final int __ID_goodsIdList = ProductListTypeModel_.goodsIdList.id;
    private static final int __ID_sceneTypeProductCountMap = ProductListTypeModel_.sceneTypeProductCountMap.id;


    /**
     * Each field has its own converter instance, which belongs to this cursor alone.
     */
    private final SetLongConverter allGoodsIdListConverter = new SetLongConverter();

    private final SetLongConverter goodsIdListConverter = new SetLongConverter();

    private final MapStringConverter sceneTypeProductCountMapConverter = new MapStringConverter();



    public ProductListTypeModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ProductListTypeModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ProductListTypeModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its BoxStore.
     *
     * @param entity to put.
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(ProductListTypeModel entity) {
        HashSet<Long> allGoodsIdList = entity.getAllGoodsIdList();
        // A null collection passes property id 0 and a null string, so the converter is never
        // given null and that column receives no value.
        int __id1 = allGoodsIdList != null ? __ID_allGoodsIdList : 0;
        String __converted1 = __id1 != 0 ? allGoodsIdListConverter.convertToDatabaseValue(allGoodsIdList) : null;

        HashSet<Long> goodsIdList = entity.getGoodsIdList();
        int __id2 = goodsIdList != null ? __ID_goodsIdList : 0;
        String __converted2 = __id2 != 0 ? goodsIdListConverter.convertToDatabaseValue(goodsIdList) : null;

        HashMap<String, Integer> sceneTypeProductCountMap = entity.getSceneTypeProductCountMap();
        int __id3 = sceneTypeProductCountMap != null ? __ID_sceneTypeProductCountMap : 0;
        String __converted3 = __id3 != 0 ? sceneTypeProductCountMapConverter.convertToDatabaseValue(sceneTypeProductCountMap) : null;

        // Three string properties are supplied and every other slot is zeroed; a typeId of 0 asks
        // ObjectBox to assign a new id.
        long __assignedId = collect313311(cursor, entity.getTypeId(), 3, __id1, __converted1, __id2, __converted2, __id3, __converted3, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writing the assigned id back means a later put of the same object updates the same row
        // instead of adding a new one.
        entity.setTypeId(__assignedId);
        return __assignedId;
    }
}
