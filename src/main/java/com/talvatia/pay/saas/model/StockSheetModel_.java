package com.talvatia.pay.saas.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * @generated
 */
public final class StockSheetModel_ implements EntityInfo<StockSheetModel> {

    // @generated
    public static final String __DB_NAME = "StockSheetModel";

    // @generated
    public static final int __ENTITY_ID = 27;

    // @generated
    public static final String __ENTITY_NAME = "StockSheetModel";

    // @generated
    public static final Class<StockSheetModel> __ENTITY_CLASS = StockSheetModel.class;

    // @generated
    public static final CursorFactory<StockSheetModel> __CURSOR_FACTORY = new StockSheetModelCursor.Factory();

    // @generated
    static final StockSheetModelIdGetter __ID_GETTER = new StockSheetModelIdGetter();

    // @generated
    public static final StockSheetModel_ __INSTANCE = new StockSheetModel_();

    public static final Property<StockSheetModel> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public static final Property<StockSheetModel> mchntCd = new Property<>(__INSTANCE, 1, 2, String.class, "mchntCd");

    public static final Property<StockSheetModel> shopId = new Property<>(__INSTANCE, 2, 3, int.class, "shopId");

    public static final Property<StockSheetModel> shopName = new Property<>(__INSTANCE, 3, 4, String.class, "shopName");

    public static final Property<StockSheetModel> planNo = new Property<>(__INSTANCE, 4, 5, String.class, "planNo");

    public static final Property<StockSheetModel> takeStockNo = new Property<>(__INSTANCE, 5, 6, String.class, "takeStockNo");

    public static final Property<StockSheetModel> remark = new Property<>(__INSTANCE, 6, 7, String.class, "remark");

    public static final Property<StockSheetModel> status = new Property<>(__INSTANCE, 7, 8, String.class, "status");

    public static final Property<StockSheetModel> submitUser = new Property<>(__INSTANCE, 8, 9, String.class, "submitUser");

    public static final Property<StockSheetModel> createTime = new Property<>(__INSTANCE, 9, 10, String.class, "createTime");

    public static final Property<StockSheetModel> createTimeStr = new Property<>(__INSTANCE, 10, 11, String.class, "createTimeStr");

    public static final Property<StockSheetModel> crtUser = new Property<>(__INSTANCE, 11, 12, String.class, "crtUser");

    public static final Property<StockSheetModel> updateTime = new Property<>(__INSTANCE, 12, 13, String.class, "updateTime");

    public static final Property<StockSheetModel> updateTimeStr = new Property<>(__INSTANCE, 13, 14, String.class, "updateTimeStr");

    public static final Property<StockSheetModel> updUser = new Property<>(__INSTANCE, 14, 15, String.class, "updUser");

    public static final Property<StockSheetModel> goodsJson = new Property<>(__INSTANCE, 15, 16, String.class, "goodsJson");

    @SuppressWarnings("unchecked")
    public static final Property<StockSheetModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            mchntCd,
            shopId,
            shopName,
            planNo,
            takeStockNo,
            remark,
            status,
            submitUser,
            createTime,
            createTimeStr,
            crtUser,
            updateTime,
            updateTimeStr,
            updUser,
            goodsJson
    };

    // @generated
    public static final Property<StockSheetModel> __ID_PROPERTY = id;

    @Override
    public Property<StockSheetModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<StockSheetModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<StockSheetModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<StockSheetModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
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
    public Class<StockSheetModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    static final class StockSheetModelIdGetter implements IdGetter<StockSheetModel> {

        @Override
        public long getId(StockSheetModel object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
