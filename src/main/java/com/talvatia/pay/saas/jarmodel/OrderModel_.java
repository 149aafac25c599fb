/*
 * Describes the OrderModel entity to ObjectBox: names, entity id, id property, cursor factory and
 * one Property per stored field. Each Property also serves as a handle in queries.
 * OrderModelCursor reads the property ids from here when it writes entities, and the store takes
 * the cursor factory and id getter from the getters below. All fields are static and set up in
 * declaration order. That order matters because every Property is built with __INSTANCE.
 */
package com.talvatia.pay.saas.jarmodel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Properties for entity "OrderModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class OrderModel_ implements EntityInfo<OrderModel> {
    /**
     * The name used in the database is the same text as the Java entity name returned by
     * getEntityName().
     */
    public static final String __DB_NAME = "OrderModel";

    /**
     * Model id of the entity; the store uses it, not the class name, to match this class to its
     * stored data.
     */
    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "OrderModel";

    public static final Class<OrderModel> __ENTITY_CLASS = OrderModel.class;

    /**
     * Creating the factory does not create a cursor; the store calls createCursor() on it for each
     * transaction it opens for this entity.
     */
    public static final CursorFactory<OrderModel> __CURSOR_FACTORY = new OrderModelCursor.Factory();

    /**
     * Package-private so OrderModelCursor can share the same getter instance.
     */
    static final OrderModelIdGetter __ID_GETTER = new OrderModelIdGetter();

    /**
     * Must be declared before the properties below. Java runs static initialisers in source order,
     * so a later declaration would hand null to every Property constructor.
     */
    public static final OrderModel_ __INSTANCE = new OrderModel_();

    /**
     * Arguments are the owning info, the ordinal (position in __ALL_PROPERTIES), the model
     * property id, the Java type and the name. For queryOrderInfo the ordinal is 0 and the id is
     * 61, so ordinal and id are different numbers.
     */
    public static final Property<OrderModel> queryOrderInfo = new Property<>(__INSTANCE, 0, 61, boolean.class, "queryOrderInfo");

    /**
     * The extra arguments mark this as the id property (true) and give its database name. Its
     * values are the keys that OrderModelCursor.put() receives and writes back through
     * setTableId().
     */
    public static final Property<OrderModel> tableId = new Property<>(__INSTANCE, 1, 49, long.class, "tableId", true, "tableId");

    /**
     * Numeric fields declared long.class are the ones OrderModelCursor sends in its long slots,
     * without a null check.
     */
    public static final Property<OrderModel> orderNo = new Property<>(__INSTANCE, 2, 1, long.class, "orderNo");

    public static final Property<OrderModel> thirdOrderNo = new Property<>(__INSTANCE, 3, 50, String.class, "thirdOrderNo");

    public static final Property<OrderModel> parentOrderNo = new Property<>(__INSTANCE, 4, 47, String.class, "parentOrderNo");

    public static final Property<OrderModel> isMainOrder = new Property<>(__INSTANCE, 5, 62, String.class, "isMainOrder");

    public static final Property<OrderModel> shopId = new Property<>(__INSTANCE, 6, 2, long.class, "shopId");

    public static final Property<OrderModel> tmTalvatiaId = new Property<>(__INSTANCE, 7, 3, String.class, "tmTalvatiaId");

    public static final Property<OrderModel> termName = new Property<>(__INSTANCE, 8, 4, String.class, "termName");

    public static final Property<OrderModel> orderType = new Property<>(__INSTANCE, 9, 5, String.class, "orderType");

    public static final Property<OrderModel> groupBuyingOrderState = new Property<>(__INSTANCE, 10, 64, String.class, "groupBuyingOrderState");

    public static final Property<OrderModel> orderAmt = new Property<>(__INSTANCE, 11, 6, long.class, "orderAmt");

    public static final Property<OrderModel> orderDisAmt = new Property<>(__INSTANCE, 12, 7, long.class, "orderDisAmt");

    public static final Property<OrderModel> payAmt = new Property<>(__INSTANCE, 13, 8, long.class, "payAmt");

    public static final Property<OrderModel> guestsCount = new Property<>(__INSTANCE, 14, 9, long.class, "guestsCount");

    public static final Property<OrderModel> userMemo = new Property<>(__INSTANCE, 15, 10, String.class, "userMemo");

    public static final Property<OrderModel> isAccountOrder = new Property<>(__INSTANCE, 16, 39, String.class, "isAccountOrder");

    public static final Property<OrderModel> mealCode = new Property<>(__INSTANCE, 17, 11, String.class, "mealCode");

    public static final Property<OrderModel> discountType = new Property<>(__INSTANCE, 18, 12, String.class, "discountType");

    public static final Property<OrderModel> discountTypeExtra = new Property<>(__INSTANCE, 19, 40, String.class, "discountTypeExtra");

    public static final Property<OrderModel> extraOrderType = new Property<>(__INSTANCE, 20, 65, String.class, "extraOrderType");

    public static final Property<OrderModel> couponAmt = new Property<>(__INSTANCE, 21, 13, long.class, "couponAmt");

    public static final Property<OrderModel> memberDayDisAmt = new Property<>(__INSTANCE, 22, 41, long.class, "memberDayDisAmt");

    public static final Property<OrderModel> integralDeductionAmt = new Property<>(__INSTANCE, 23, 14, long.class, "integralDeductionAmt");

    public static final Property<OrderModel> expressAmt = new Property<>(__INSTANCE, 24, 15, long.class, "expressAmt");

    public static final Property<OrderModel> fullMinusAmt = new Property<>(__INSTANCE, 25, 16, long.class, "fullMinusAmt");

    public static final Property<OrderModel> integral = new Property<>(__INSTANCE, 26, 17, long.class, "integral");

    /**
     * Date properties are stored as millisecond longs. OrderModelCursor passes id 0 when the Date
     * is null, so that property is left unset.
     */
    public static final Property<OrderModel> crtTm = new Property<>(__INSTANCE, 27, 18, Date.class, "crtTm");

    public static final Property<OrderModel> recUpdTm = new Property<>(__INSTANCE, 28, 20, String.class, "recUpdTm");

    public static final Property<OrderModel> recUpdTmDate = new Property<>(__INSTANCE, 29, 36, Date.class, "recUpdTmDate");

    public static final Property<OrderModel> payTm = new Property<>(__INSTANCE, 30, 35, String.class, "payTm");

    public static final Property<OrderModel> finshTm = new Property<>(__INSTANCE, 31, 19, String.class, "finshTm");

    public static final Property<OrderModel> payDeadlineTm = new Property<>(__INSTANCE, 32, 21, String.class, "payDeadlineTm");

    public static final Property<OrderModel> cashierDisAmt = new Property<>(__INSTANCE, 33, 22, long.class, "cashierDisAmt");

    public static final Property<OrderModel> cashierId = new Property<>(__INSTANCE, 34, 23, String.class, "cashierId");

    public static final Property<OrderModel> channelType = new Property<>(__INSTANCE, 35, 24, String.class, "channelType");

    public static final Property<OrderModel> orderState = new Property<>(__INSTANCE, 36, 25, String.class, "orderState");

    public static final Property<OrderModel> expressState = new Property<>(__INSTANCE, 37, 26, String.class, "expressState");

    public static final Property<OrderModel> payType = new Property<>(__INSTANCE, 38, 27, String.class, "payType");

    public static final Property<OrderModel> mchntExpressCost = new Property<>(__INSTANCE, 39, 28, long.class, "mchntExpressCost");

    public static final Property<OrderModel> orderCancelReason = new Property<>(__INSTANCE, 40, 29, String.class, "orderCancelReason");

    public static final Property<OrderModel> isMealOrder = new Property<>(__INSTANCE, 41, 30, String.class, "isMealOrder");

    public static final Property<OrderModel> orderModel = new Property<>(__INSTANCE, 42, 56, String.class, "orderModel");

    public static final Property<OrderModel> notConfirmDishCount = new Property<>(__INSTANCE, 43, 37, long.class, "notConfirmDishCount");

    public static final Property<OrderModel> commentState = new Property<>(__INSTANCE, 44, 38, String.class, "commentState");

    public static final Property<OrderModel> json = new Property<>(__INSTANCE, 45, 32, String.class, "json");

    public static final Property<OrderModel> mealConfirmOffline = new Property<>(__INSTANCE, 46, 58, boolean.class, "mealConfirmOffline");

    public static final Property<OrderModel> orderVersion = new Property<>(__INSTANCE, 47, 63, long.class, "orderVersion");

    public static final Property<OrderModel> invoiceState = new Property<>(__INSTANCE, 48, 33, String.class, "invoiceState");

    public static final Property<OrderModel> invoiceAmt = new Property<>(__INSTANCE, 49, 34, long.class, "invoiceAmt");

    /**
     * Boolean properties such as this one are written by the cursor as int 1 or 0.
     */
    public static final Property<OrderModel> canChooseCustomDis = new Property<>(__INSTANCE, 50, 59, boolean.class, "canChooseCustomDis");

    /**
     * The highest ordinal, 51, so the ordinals declared here run from 0 to 51 with no gaps.
     */
    public static final Property<OrderModel> thirdIsBaskets = new Property<>(__INSTANCE, 51, 43, String.class, "thirdIsBaskets");

    /**
     * The array order must match each property's ordinal: element n has ordinal n, from
     * queryOrderInfo at 0 to thirdIsBaskets at 51.
     */
    @SuppressWarnings("unchecked")
    public static final Property<OrderModel>[] __ALL_PROPERTIES = new Property[]{
        queryOrderInfo,
        tableId,
        orderNo,
        thirdOrderNo,
        parentOrderNo,
        isMainOrder,
        shopId,
        tmTalvatiaId,
        termName,
        orderType,
        groupBuyingOrderState,
        orderAmt,
        orderDisAmt,
        payAmt,
        guestsCount,
        userMemo,
        isAccountOrder,
        mealCode,
        discountType,
        discountTypeExtra,
        extraOrderType,
        couponAmt,
        memberDayDisAmt,
        integralDeductionAmt,
        expressAmt,
        fullMinusAmt,
        integral,
        crtTm,
        recUpdTm,
        recUpdTmDate,
        payTm,
        finshTm,
        payDeadlineTm,
        cashierDisAmt,
        cashierId,
        channelType,
        orderState,
        expressState,
        payType,
        mchntExpressCost,
        orderCancelReason,
        isMealOrder,
        orderModel,
        notConfirmDishCount,
        commentState,
        json,
        mealConfirmOffline,
        orderVersion,
        invoiceState,
        invoiceAmt,
        canChooseCustomDis,
        thirdIsBaskets
    };

    /**
     * Points at tableId, the property flagged as id above, so getIdProperty() and the cursor's key
     * agree.
     */
    public static final Property<OrderModel> __ID_PROPERTY = tableId;

    @Override
    public Property<OrderModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<OrderModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<OrderModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<OrderModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<OrderModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Maps an entity to its key by reading tableId; 0 marks an entity that has not been stored
     * yet.
     */
    static final class OrderModelIdGetter implements IdGetter<OrderModel> {
        @Override
        public long getId(OrderModel object) {
            return object.getTableId();
        }
    }
}
