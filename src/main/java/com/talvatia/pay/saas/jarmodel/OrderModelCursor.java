/*
 * Writes OrderModel entities into an ObjectBox store by handing each field to native collect
 * calls, one property-id/value pair at a time. The property ids are read once from OrderModel_
 * into static constants when the class loads. put() sends the fields in a fixed chain of batches.
 * The first batch carries PUT_FLAG_FIRST and the last carries the entity key and
 * PUT_FLAG_COMPLETE, which returns the stored id. That id is then written back into the entity.
 * Factory lets the store build this cursor for a transaction without a direct reference to the
 * class.
 */
package com.talvatia.pay.saas.jarmodel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class OrderModelCursor extends Cursor<OrderModel> {
    /**
     * Shared with OrderModel_, so getId() and the metadata class resolve an entity's key the same
     * way, through getTableId().
     */
    private static final OrderModel_.OrderModelIdGetter ID_GETTER = OrderModel_.__ID_GETTER;
    /**
     * Each constant holds the model property id, not the ordinal, of the matching OrderModel_
     * property; for example thirdOrderNo is declared with id 50, so __ID_thirdOrderNo is 50.
     * Reading these fields forces OrderModel_ to initialise first.
     */
    private static final int __ID_queryOrderInfo = OrderModel_.queryOrderInfo.id;
    private static final int __ID_orderNo = OrderModel_.orderNo.id;
    private static final int __ID_thirdOrderNo = OrderModel_.thirdOrderNo.id;
    private static final int __ID_parentOrderNo = OrderModel_.parentOrderNo.id;
    private static final int __ID_isMainOrder = OrderModel_.isMainOrder.id;
    private static final int __ID_shopId = OrderModel_.shopId.id;
    private static final int __ID_tmTalvatiaId = OrderModel_.tmTalvatiaId.id;
    private static final int __ID_termName = OrderModel_.termName.id;
    private static final int __ID_orderType = OrderModel_.orderType.id;
    private static final int __ID_groupBuyingOrderState = OrderModel_.groupBuyingOrderState.id;
    private static final int __ID_orderAmt = OrderModel_.orderAmt.id;
    private static final int __ID_orderDisAmt = OrderModel_.orderDisAmt.id;
    private static final int __ID_payAmt = OrderModel_.payAmt.id;
    private static final int __ID_guestsCount = OrderModel_.guestsCount.id;
    private static final int __ID_userMemo = OrderModel_.userMemo.id;
    private static final int __ID_isAccountOrder = OrderModel_.isAccountOrder.id;
    private static final int __ID_mealCode = OrderModel_.mealCode.id;
    private static final int __ID_discountType = OrderModel_.discountType.id;
    private static final int __ID_discountTypeExtra = OrderModel_.discountTypeExtra.id;
    private static final int __ID_extraOrderType = OrderModel_.extraOrderType.id;
    private static final int __ID_couponAmt = OrderModel_.couponAmt.id;
    private static final int __ID_memberDayDisAmt = OrderModel_.memberDayDisAmt.id;
    private static final int __ID_integralDeductionAmt = OrderModel_.integralDeductionAmt.id;
    private static final int __ID_expressAmt = OrderModel_.expressAmt.id;
    private static final int __ID_fullMinusAmt = OrderModel_.fullMinusAmt.id;
    private static final int __ID_integral = OrderModel_.integral.id;
    private static final int __ID_crtTm = OrderModel_.crtTm.id;
    private static final int __ID_recUpdTm = OrderModel_.recUpdTm.id;
    private static final int __ID_recUpdTmDate = OrderModel_.recUpdTmDate.id;
    private static final int __ID_payTm = OrderModel_.payTm.id;
    private static final int __ID_finshTm = OrderModel_.finshTm.id;
    private static final int __ID_payDeadlineTm = OrderModel_.payDeadlineTm.id;
    private static final int __ID_cashierDisAmt = OrderModel_.cashierDisAmt.id;
    private static final int __ID_cashierId = OrderModel_.cashierId.id;
    private static final int __ID_channelType = OrderModel_.channelType.id;
    private static final int __ID_orderState = OrderModel_.orderState.id;
    private static final int __ID_expressState = OrderModel_.expressState.id;
    private static final int __ID_payType = OrderModel_.payType.id;
    private static final int __ID_mchntExpressCost = OrderModel_.mchntExpressCost.id;
    private static final int __ID_orderCancelReason = OrderModel_.orderCancelReason.id;
    private static final int __ID_isMealOrder = OrderModel_.isMealOrder.id;
    private static final int __ID_orderModel = OrderModel_.orderModel.id;
    private static final int __ID_notConfirmDishCount = OrderModel_.notConfirmDishCount.id;
    private static final int __ID_commentState = OrderModel_.commentState.id;
    private static final int __ID_json = OrderModel_.json.id;
    private static final int __ID_mealConfirmOffline = OrderModel_.mealConfirmOffline.id;
    private static final int __ID_orderVersion = OrderModel_.orderVersion.id;
    private static final int __ID_invoiceState = OrderModel_.invoiceState.id;
    private static final int __ID_invoiceAmt = OrderModel_.invoiceAmt.id;
    private static final int __ID_canChooseCustomDis = OrderModel_.canChooseCustomDis.id;
    private static final int __ID_thirdIsBaskets = OrderModel_.thirdIsBaskets.id;

    /**
     * OrderModel_.__INSTANCE gives the base cursor the entity metadata: property list, id property
     * and entity id.
     */
    public OrderModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OrderModel_.__INSTANCE, boxStore);
    }

    /**
     * Delegates to the shared id getter, which returns getTableId(); a value of 0 means the entity
     * has not been stored yet.
     */
    @Override
    public final long getId(OrderModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(OrderModel entity) {
        // For every String field a null value turns its id into 0, so the pair is passed as (0,
        // null) and no value is stored for that property. For example a null thirdOrderNo gives
        // __id50 = 0, while a non-null one gives 50.
        String thirdOrderNo = entity.thirdOrderNo;
        int __id50 = thirdOrderNo != null ? __ID_thirdOrderNo : 0;
        String parentOrderNo = entity.parentOrderNo;
        int __id47 = parentOrderNo != null ? __ID_parentOrderNo : 0;
        String isMainOrder = entity.isMainOrder;
        int __id62 = isMainOrder != null ? __ID_isMainOrder : 0;
        String tmTalvatiaId = entity.tmTalvatiaId;
        int __id3 = tmTalvatiaId != null ? __ID_tmTalvatiaId : 0;
        // The first call uses key 0 and PUT_FLAG_FIRST to open a new record on the native cursor;
        // it must come before all the other collect calls of this put.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id50, thirdOrderNo, __id47, parentOrderNo, __id62, isMainOrder,
                __id3, tmTalvatiaId);

        String termName = entity.termName;
        int __id4 = termName != null ? __ID_termName : 0;
        String orderType = entity.orderType;
        int __id5 = orderType != null ? __ID_orderType : 0;
        String groupBuyingOrderState = entity.groupBuyingOrderState;
        int __id64 = groupBuyingOrderState != null ? __ID_groupBuyingOrderState : 0;
        String userMemo = entity.userMemo;
        int __id10 = userMemo != null ? __ID_userMemo : 0;
        // Middle batches pass key 0 and flags 0, adding fields to the open record. Each
        // collect400000 call takes four String pairs, so the 33 string fields are sent in eight
        // such groups plus one leftover string.
        collect400000(cursor, 0, 0, __id4, termName, __id5, orderType, __id64, groupBuyingOrderState, __id10,
                userMemo);

        String isAccountOrder = entity.isAccountOrder;
        int __id39 = isAccountOrder != null ? __ID_isAccountOrder : 0;
        String mealCode = entity.mealCode;
        int __id11 = mealCode != null ? __ID_mealCode : 0;
        String discountType = entity.discountType;
        int __id12 = discountType != null ? __ID_discountType : 0;
        String discountTypeExtra = entity.discountTypeExtra;
        int __id40 = discountTypeExtra != null ? __ID_discountTypeExtra : 0;
        collect400000(cursor, 0, 0, __id39, isAccountOrder, __id11, mealCode, __id12, discountType, __id40,
                discountTypeExtra);

        String extraOrderType = entity.extraOrderType;
        int __id65 = extraOrderType != null ? __ID_extraOrderType : 0;
        String recUpdTm = entity.recUpdTm;
        int __id20 = recUpdTm != null ? __ID_recUpdTm : 0;
        String payTm = entity.payTm;
        int __id35 = payTm != null ? __ID_payTm : 0;
        String finshTm = entity.finshTm;
        int __id19 = finshTm != null ? __ID_finshTm : 0;
        collect400000(cursor, 0, 0, __id65, extraOrderType, __id20, recUpdTm, __id35, payTm, __id19, finshTm);

        String payDeadlineTm = entity.payDeadlineTm;
        int __id21 = payDeadlineTm != null ? __ID_payDeadlineTm : 0;
        String cashierId = entity.cashierId;
        int __id23 = cashierId != null ? __ID_cashierId : 0;
        String channelType = entity.channelType;
        int __id24 = channelType != null ? __ID_channelType : 0;
        String orderState = entity.orderState;
        int __id25 = orderState != null ? __ID_orderState : 0;
        collect400000(cursor, 0, 0, __id21, payDeadlineTm, __id23, cashierId, __id24, channelType, __id25, orderState);

        String expressState = entity.expressState;
        int __id26 = expressState != null ? __ID_expressState : 0;
        String payType = entity.payType;
        int __id27 = payType != null ? __ID_payType : 0;
        String orderCancelReason = entity.orderCancelReason;
        int __id29 = orderCancelReason != null ? __ID_orderCancelReason : 0;
        String isMealOrder = entity.isMealOrder;
        int __id30 = isMealOrder != null ? __ID_isMealOrder : 0;
        collect400000(cursor, 0, 0, __id26, expressState, __id27, payType, __id29, orderCancelReason, __id30,
                isMealOrder);

        String orderModel = entity.orderModel;
        int __id56 = orderModel != null ? __ID_orderModel : 0;
        String commentState = entity.commentState;
        int __id38 = commentState != null ? __ID_commentState : 0;
        String json = entity.json;
        int __id32 = json != null ? __ID_json : 0;
        String invoiceState = entity.invoiceState;
        int __id33 = invoiceState != null ? __ID_invoiceState : 0;
        collect400000(cursor, 0, 0, __id56, orderModel, __id38, commentState, __id32, json, __id33, invoiceState);

        String thirdIsBaskets = entity.thirdIsBaskets;
        int __id43 = thirdIsBaskets != null ? __ID_thirdIsBaskets : 0;
        // The call shape is three String slots, one byte-array slot, three long slots, three int
        // slots, one float slot and one double slot. Unused slots get id 0 with null or zero.
        // Booleans go in as ints: true becomes 1 and false becomes 0.
        collect313311(cursor, 0, 0, __id43, thirdIsBaskets, 0, null, 0, null, 0, null, __ID_orderNo,
                entity.orderNo, __ID_shopId, entity.shopId, __ID_orderAmt, entity.orderAmt,
                __ID_queryOrderInfo, entity.queryOrderInfo ? 1 : 0, __ID_mealConfirmOffline,
                entity.mealConfirmOffline ? 1 : 0, __ID_canChooseCustomDis, entity.canChooseCustomDis ? 1 : 0,
                0, 0.0F, 0, 0.0);
        // Numeric-only batches leave every string and byte-array slot empty and fill only the long
        // slots with amounts and counts.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_orderDisAmt, entity.orderDisAmt,
                __ID_payAmt, entity.payAmt, __ID_guestsCount, entity.guestsCount, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0,
                0.0);
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_couponAmt, entity.couponAmt,
                __ID_memberDayDisAmt, entity.memberDayDisAmt, __ID_integralDeductionAmt,
                entity.integralDeductionAmt, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_expressAmt, entity.expressAmt,
                __ID_fullMinusAmt, entity.fullMinusAmt, __ID_integral, entity.integral, 0, 0, 0, 0, 0, 0, 0,
                0.0F, 0, 0.0);
        // collect004000 carries exactly four long pairs; here none is null-checked because these
        // are primitive long fields that always have a value.
        collect004000(cursor, 0, 0, __ID_cashierDisAmt, entity.cashierDisAmt, __ID_mchntExpressCost,
                entity.mchntExpressCost, __ID_notConfirmDishCount, entity.notConfirmDishCount,
                __ID_orderVersion, entity.orderVersion);
        // Dates are stored as epoch milliseconds through getTime(). A null Date gives id 0 and
        // value 0, and the null check on the id keeps getTime() from being called on null.
        Date crtTm = entity.crtTm;
        int __id18 = crtTm != null ? __ID_crtTm : 0;
        Date recUpdTmDate = entity.recUpdTmDate;
        int __id36 = recUpdTmDate != null ? __ID_recUpdTmDate : 0;
        // Only this last call passes the real key and PUT_FLAG_COMPLETE, which closes the record
        // and returns its id. With tableId 0 the store assigns a new id; otherwise the record with
        // that id is written.
        long __assignedId = collect004000(cursor, entity.getTableId(), PUT_FLAG_COMPLETE, __ID_invoiceAmt,
                entity.invoiceAmt, __id18, __id18 != 0 ? crtTm.getTime() : 0, __id36,
                __id36 != 0 ? recUpdTmDate.getTime() : 0, 0, 0);
        // Writing the id back means a later put of the same object updates that record instead of
        // creating another one.
        entity.setTableId(__assignedId);
        return __assignedId;
    }

    /**
     * Referenced from OrderModel_.__CURSOR_FACTORY. The store calls it with the transaction and
     * the native cursor handle it has already opened.
     */
    @SuppressWarnings("unused")
    static final class Factory implements CursorFactory<OrderModel> {
        @Override
        public Cursor<OrderModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Each call builds a fresh cursor bound to the given transaction; the cursor is only
            // usable inside that transaction.
            return new OrderModelCursor(tx, cursor, boxStore);
        }
    }
}
