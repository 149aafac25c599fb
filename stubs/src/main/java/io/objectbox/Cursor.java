/*
 * Stand-in for ObjectBox (io.objectbox), whose served library needs a native library that no
 * registry here has for Linux on Arm; this pure-Java store keeps the data in Java. Base of the
 * generated XxxCursor classes: their put() hands the object's values to the collect calls, each
 * value tagged with its property id (id 0: slot not used). The call with PUT_FLAG_FIRST starts a
 * new row, the one with PUT_FLAG_COMPLETE stores it under its key (0: the next free id) and returns
 * the id. In a method's name the digits count its slots of each kind, in this order: strings, byte
 * arrays, longs, ints, floats, doubles.
 */
package io.objectbox;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.objectbox.relation.ToMany;

public abstract class Cursor<T> {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 2;

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;
    private Map<Integer, Object> row;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    protected long collect400000(long cursor, long keyIfComplete, int flags,
                                 int idStr1, String valueStr1, int idStr2, String valueStr2,
                                 int idStr3, String valueStr3, int idStr4, String valueStr4) {
        start(flags);
        value(idStr1, valueStr1);
        value(idStr2, valueStr2);
        value(idStr3, valueStr3);
        value(idStr4, valueStr4);
        return end(flags, keyIfComplete);
    }

    protected long collect430000(long cursor, long keyIfComplete, int flags,
                                 int idStr1, String valueStr1, int idStr2, String valueStr2,
                                 int idStr3, String valueStr3, int idStr4, String valueStr4,
                                 int idBytes1, byte[] valueBytes1, int idBytes2, byte[] valueBytes2,
                                 int idBytes3, byte[] valueBytes3) {
        start(flags);
        value(idStr1, valueStr1);
        value(idStr2, valueStr2);
        value(idStr3, valueStr3);
        value(idStr4, valueStr4);
        value(idBytes1, valueBytes1);
        value(idBytes2, valueBytes2);
        value(idBytes3, valueBytes3);
        return end(flags, keyIfComplete);
    }

    protected long collect313311(long cursor, long keyIfComplete, int flags,
                                 int idStr1, String valueStr1, int idStr2, String valueStr2,
                                 int idStr3, String valueStr3, int idBytes1, byte[] valueBytes1,
                                 int idLong1, long valueLong1, int idLong2, long valueLong2,
                                 int idLong3, long valueLong3, int idInt1, long valueInt1,
                                 int idInt2, long valueInt2, int idInt3, long valueInt3,
                                 int idFloat1, double valueFloat1, int idDouble1, double valueDouble1) {
        start(flags);
        value(idStr1, valueStr1);
        value(idStr2, valueStr2);
        value(idStr3, valueStr3);
        value(idBytes1, valueBytes1);
        value(idLong1, valueLong1);
        value(idLong2, valueLong2);
        value(idLong3, valueLong3);
        value(idInt1, valueInt1);
        value(idInt2, valueInt2);
        value(idInt3, valueInt3);
        value(idFloat1, valueFloat1);
        value(idDouble1, valueDouble1);
        return end(flags, keyIfComplete);
    }

    protected long collect004000(long cursor, long keyIfComplete, int flags,
                                 int idLong1, long valueLong1, int idLong2, long valueLong2,
                                 int idLong3, long valueLong3, int idLong4, long valueLong4) {
        start(flags);
        value(idLong1, valueLong1);
        value(idLong2, valueLong2);
        value(idLong3, valueLong3);
        value(idLong4, valueLong4);
        return end(flags, keyIfComplete);
    }

    protected long collect002033(long cursor, long keyIfComplete, int flags,
                                 int idLong1, long valueLong1, int idLong2, long valueLong2,
                                 int idFloat1, double valueFloat1, int idFloat2, double valueFloat2,
                                 int idFloat3, double valueFloat3, int idDouble1, double valueDouble1,
                                 int idDouble2, double valueDouble2, int idDouble3, double valueDouble3) {
        start(flags);
        value(idLong1, valueLong1);
        value(idLong2, valueLong2);
        value(idFloat1, valueFloat1);
        value(idFloat2, valueFloat2);
        value(idFloat3, valueFloat3);
        value(idDouble1, valueDouble1);
        value(idDouble2, valueDouble2);
        value(idDouble3, valueDouble3);
        return end(flags, keyIfComplete);
    }

    /** Stores the list's changes when it is a ToMany (see ToMany#applyToDb); other lists are not stored. */
    @SuppressWarnings("unchecked")
    protected <TARGET> void checkApplyToManyToDb(List<TARGET> orderedList, Class<TARGET> targetClass) {
        if (orderedList instanceof ToMany) {
            ((ToMany<TARGET>) orderedList).applyToDb(boxStoreForEntities, targetClass);
        }
    }

    private void start(int flags) {
        if ((flags & PUT_FLAG_FIRST) != 0 || row == null) {
            row = new HashMap<>();
        }
    }

    private void value(int propertyId, Object value) {
        if (propertyId != 0 && value != null) {
            row.put(propertyId, value);
        }
    }

    private long end(int flags, long keyIfComplete) {
        if ((flags & PUT_FLAG_COMPLETE) == 0) {
            return 0;
        }
        Map<Integer, Object> complete = row;
        row = null;
        return tx.store.commit(entityInfo, keyIfComplete, complete);
    }
}
