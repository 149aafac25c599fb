/*
 * Writes DBOrderModel objects into an ObjectBox store: the store gets this cursor from
 * DBOrderModel_'s factory inside a transaction, and put copies each field into native collect
 * calls keyed by the property ids taken from DBOrderModel_. The calls run as one sequence: the
 * first passes flag 1, the middle ones 0, and the final one passes the entity's id with flag 2 and
 * returns the stored id, which put copies back into the entity.
 */
package com.talvatia.pay.saas.jarmodel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class DBOrderModelCursor extends Cursor<DBOrderModel> {

    /**
     * Reads entity.id directly, without going through DBOrderModel.getId.
     */
    private final static DBOrderModel_.DBOrderModelIdGetter ID_GETTER = DBOrderModel_.__ID_GETTER;


    /**
     * These are property ids, not indexes: DBOrderModel_ gives orderNo index 1 but id 9, and the
     * ids are what the collect calls below expect.
     */
    private final static int __ID_orderNo = DBOrderModel_.orderNo.id;
    private final static int __ID_timeCrt = DBOrderModel_.timeCrt.id;
    private final static int __ID_name = DBOrderModel_.name.id;
    private final static int __ID_cashier = DBOrderModel_.cashier.id;
    private final static int __ID_mechanicId = DBOrderModel_.mechanicId.id;
    private final static int __ID_totalAmt = DBOrderModel_.totalAmt.id;
    private final static int __ID_totalCount = DBOrderModel_.totalCount.id;
    private final static int __ID_productSize = DBOrderModel_.productSize.id;
    private final static int __ID_tableTermId = DBOrderModel_.tableTermId.id;
    private final static int __ID_type = DBOrderModel_.type.id;
    private final static int __ID_thirdOrderNo = DBOrderModel_.thirdOrderNo.id;
    private final static int __ID_lightTableId = DBOrderModel_.lightTableId.id;
    private final static int __ID_lightTableName = DBOrderModel_.lightTableName.id;
    private final static int __ID_cashierMemo = DBOrderModel_.cashierMemo.id;
    private final static int __ID_guestsCount = DBOrderModel_.guestsCount.id;
    private final static int __ID_json = DBOrderModel_.json.id;

    public DBOrderModelCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
        super(tx, cursorHandle, DBOrderModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DBOrderModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The entity ID.
     */
    @Override
    public final long put(DBOrderModel entity) {
        // getName fills in the name if it is empty, using the id before it is assigned, so a new
        // order with id 0 is stored as "001" unless a name was set.
        String name = entity.getName();
        // A null string gets property id 0, which leaves that slot unused instead of writing a
        // value.
        int __id3 = name != null ? __ID_name : 0;
        String cashier = entity.getCashier();
        int __id4 = cashier != null ? __ID_cashier : 0;
        String mechanicId = entity.getMechanicId();
        int __id19 = mechanicId != null ? __ID_mechanicId : 0;
        String tableTermId = entity.getTableTermId();
        int __id10 = tableTermId != null ? __ID_tableTermId : 0;

        String thirdOrderNo = entity.getThirdOrderNo();
        int __id16 = thirdOrderNo != null ? __ID_thirdOrderNo : 0;
        String lightTableId = entity.getLightTableId();
        int __id17 = lightTableId != null ? __ID_lightTableId : 0;
        String lightTableName = entity.getLightTableName();
        int __id18 = lightTableName != null ? __ID_lightTableName : 0;
        String cashierMemo = entity.getCashierMemo();
        int __id22 = cashierMemo != null ? __ID_cashierMemo : 0;

        String json = entity.getJson();
        int __id14 = json != null ? __ID_json : 0;


        collect400000(cursor, 0, 1,
                __id3, name, __id4, cashier, __id19, mechanicId, __id10, tableTermId);


        collect400000(cursor, 0, 0,
                __id16, thirdOrderNo, __id17, lightTableId, __id18, lightTableName, __id22, cashierMemo);

        // Unused slots are padded with a 0 id and a null or 0 value.
        collect313311(cursor, 0, 0,
                __id14, json,
                0, null, 0, null, 0, null,
                __ID_orderNo, entity.getOrderNo(),
                __ID_timeCrt, entity.getTimeCrt(),
                __ID_totalAmt, entity.getTotalAmt(),
                __ID_productSize, entity.getProductSize(),
                __ID_type, entity.getType(),
                0, 0, 0, 0,
                __ID_totalCount, entity.getTotalCount());


        // last call commits the entity and yields its (possibly new) ID
        long __assignedId = collect004000(cursor, entity.id, 2, __ID_guestsCount, entity.getGuestsCount(), 0, 0, 0, 0, 0, 0);

        // Copying the id back makes a later put of the same object update its record instead of
        // adding another.
        entity.id = __assignedId;
        return __assignedId;
    }

    static final class Factory implements CursorFactory<DBOrderModel> {
        @Override
        public Cursor<DBOrderModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new DBOrderModelCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
