package com.talvatia.pay.saas.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * @generated
 */
public final class TQMatchRecord_ implements EntityInfo<TQMatchRecord> {

    // @generated
    public static final String __DB_NAME = "TQMatchRecord";

    // @generated
    public static final int __ENTITY_ID = 30;

    // @generated
    public static final String __ENTITY_NAME = "TQMatchRecord";

    // @generated
    public static final Class<TQMatchRecord> __ENTITY_CLASS = TQMatchRecord.class;

    // @generated
    public static final CursorFactory<TQMatchRecord> __CURSOR_FACTORY = new TQMatchRecordCursor.Factory();

    // @generated
    static final TQMatchRecordIdGetter __ID_GETTER = new TQMatchRecordIdGetter();

    // @generated
    public static final TQMatchRecord_ __INSTANCE = new TQMatchRecord_();

    public static final Property<TQMatchRecord> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<TQMatchRecord> tableId = new Property<>(__INSTANCE, 1, 12, long.class, "tableId");

    public static final Property<TQMatchRecord> player1Name = new Property<>(__INSTANCE, 2, 2, String.class, "player1Name");

    public static final Property<TQMatchRecord> player2Name = new Property<>(__INSTANCE, 3, 3, String.class, "player2Name");

    public static final Property<TQMatchRecord> player1Score = new Property<>(__INSTANCE, 4, 4, int.class, "player1Score");

    public static final Property<TQMatchRecord> player2Score = new Property<>(__INSTANCE, 5, 5, int.class, "player2Score");

    public static final Property<TQMatchRecord> player1Wins = new Property<>(__INSTANCE, 6, 6, int.class, "player1Wins");

    public static final Property<TQMatchRecord> player2Wins = new Property<>(__INSTANCE, 7, 7, int.class, "player2Wins");

    public static final Property<TQMatchRecord> ruleType = new Property<>(__INSTANCE, 8, 8, String.class, "ruleType");

    public static final Property<TQMatchRecord> totalRounds = new Property<>(__INSTANCE, 9, 9, int.class, "totalRounds");

    public static final Property<TQMatchRecord> timestamp = new Property<>(__INSTANCE, 10, 10, long.class, "timestamp");

    public static final Property<TQMatchRecord> roundRecordsJson = new Property<>(__INSTANCE, 11, 11, String.class, "roundRecordsJson");

    @SuppressWarnings("unchecked")
    public static final Property<TQMatchRecord>[] __ALL_PROPERTIES = new Property[]{
            id,
            tableId,
            player1Name,
            player2Name,
            player1Score,
            player2Score,
            player1Wins,
            player2Wins,
            ruleType,
            totalRounds,
            timestamp,
            roundRecordsJson
    };

    // @generated
    public static final Property<TQMatchRecord> __ID_PROPERTY = id;

    @Override
    public Property<TQMatchRecord>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TQMatchRecord> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TQMatchRecord> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TQMatchRecord> getCursorFactory() {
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
    public Class<TQMatchRecord> getEntityClass() {
        return __ENTITY_CLASS;
    }

    static final class TQMatchRecordIdGetter implements IdGetter<TQMatchRecord> {

        @Override
        public long getId(TQMatchRecord object) {
            return object.getId();
        }
    }

}
