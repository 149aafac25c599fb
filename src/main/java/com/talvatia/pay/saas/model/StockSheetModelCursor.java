package com.talvatia.pay.saas.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * @generated
 */
public final class StockSheetModelCursor extends Cursor<StockSheetModel> {
    private static final StockSheetModel_.StockSheetModelIdGetter ID_GETTER = StockSheetModel_.__ID_GETTER;
    private static final int __ID_mchntCd = StockSheetModel_.mchntCd.id;
    private static final int __ID_shopId = StockSheetModel_.shopId.id;
    private static final int __ID_shopName = StockSheetModel_.shopName.id;
    private static final int __ID_planNo = StockSheetModel_.planNo.id;
    private static final int __ID_takeStockNo = StockSheetModel_.takeStockNo.id;
    private static final int __ID_remark = StockSheetModel_.remark.id;
    private static final int __ID_status = StockSheetModel_.status.id;
    private static final int __ID_submitUser = StockSheetModel_.submitUser.id;
    private static final int __ID_createTime = StockSheetModel_.createTime.id;
    private static final int __ID_createTimeStr = StockSheetModel_.createTimeStr.id;
    private static final int __ID_crtUser = StockSheetModel_.crtUser.id;
    private static final int __ID_updateTime = StockSheetModel_.updateTime.id;
    private static final int __ID_updateTimeStr = StockSheetModel_.updateTimeStr.id;
    private static final int __ID_updUser = StockSheetModel_.updUser.id;
    private static final int __ID_goodsJson = StockSheetModel_.goodsJson.id;

    public StockSheetModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, StockSheetModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(StockSheetModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(StockSheetModel entity) {
        String mchntCd = entity.getMchntCd();
        int __id1 = mchntCd != null ? __ID_mchntCd : 0;
        String shopName = entity.getShopName();
        int __id4 = shopName != null ? __ID_shopName : 0;
        String planNo = entity.getPlanNo();
        int __id5 = planNo != null ? __ID_planNo : 0;
        String takeStockNo = entity.getTakeStockNo();
        int __id6 = takeStockNo != null ? __ID_takeStockNo : 0;
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, mchntCd, __id4, shopName, __id5, planNo, __id6, takeStockNo);
        String remark = entity.getRemark();
        int __id7 = remark != null ? __ID_remark : 0;
        String status = entity.getStatus();
        int __id8 = status != null ? __ID_status : 0;
        String submitUser = entity.getSubmitUser();
        int __id9 = submitUser != null ? __ID_submitUser : 0;
        String createTime = entity.getCreateTime();
        int __id10 = createTime != null ? __ID_createTime : 0;
        collect400000(cursor, 0, 0, __id7, remark, __id8, status, __id9, submitUser, __id10, createTime);
        String createTimeStr = entity.getCreateTimeStr();
        int __id11 = createTimeStr != null ? __ID_createTimeStr : 0;
        String crtUser = entity.getCrtUser();
        int __id12 = crtUser != null ? __ID_crtUser : 0;
        String updateTime = entity.getUpdateTime();
        int __id13 = updateTime != null ? __ID_updateTime : 0;
        String updateTimeStr = entity.getUpdateTimeStr();
        int __id14 = updateTimeStr != null ? __ID_updateTimeStr : 0;
        collect400000(cursor, 0, 0, __id11, createTimeStr, __id12, crtUser, __id13, updateTime, __id14, updateTimeStr);
        Long id = entity.getId();
        String updUser = entity.getUpdUser();
        int __id15 = updUser != null ? __ID_updUser : 0;
        String goodsJson = entity.getGoodsJson();
        int __id16 = goodsJson != null ? __ID_goodsJson : 0;
        long __assignedId = collect313311(cursor, id == null ? 0 : id,
                PUT_FLAG_COMPLETE, __id15, updUser, __id16, goodsJson, 0, null, 0, null, __ID_shopId, entity.getShopId(),
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<StockSheetModel> {

        @Override
        public Cursor<StockSheetModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new StockSheetModelCursor(tx, cursor, boxStore);
        }
    }
}
