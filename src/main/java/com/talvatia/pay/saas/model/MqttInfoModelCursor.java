/*
 * Writes MqttInfoModel objects to ObjectBox through the native collect call, passing each string
 * property with its property id and the timeSpace long. Property ids come from MqttInfoModel_, and
 * put stores the id ObjectBox returns back on the entity. The nested Factory is what
 * MqttInfoModel_ hands to ObjectBox to create these cursors.
 */
package com.talvatia.pay.saas.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for {@link MqttInfoModel}.
 *
 * Generated code -- do not modify.
 */
public final class MqttInfoModelCursor extends Cursor<MqttInfoModel> {
  private static final MqttInfoModel_.MqttInfoModelIdGetter ID_GETTER = MqttInfoModel_.__ID_GETTER;

  /**
   * Property ids copied from MqttInfoModel_ once at class load, for example toObject is 2 and
   * timeSpace is 4.
   */
  private final static int __ID_toObject = MqttInfoModel_.toObject.id;
  private final static int __ID_actionId = MqttInfoModel_.actionId.id;
  private final static int __ID_json = MqttInfoModel_.json.id;
  private final static int __ID_timeSpace = MqttInfoModel_.timeSpace.id;

  public MqttInfoModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, MqttInfoModel_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(MqttInfoModel entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(MqttInfoModel entity) {
    String toObject = entity.getToObject();
    // A null string gets property id 0, so it is passed with no id; the same holds for actionId
    // and json below.
    int __id1 = toObject != null ? __ID_toObject : 0;
    String actionId = entity.getActionId();
    int __id2 = actionId != null ? __ID_actionId : 0;
    String json = entity.getJson();
    int __id3 = json != null ? __ID_json : 0;

    // Passes the entity's current mqttId, the three strings, an empty (0, null) slot and timeSpace
    // as the only filled number slot; the remaining zero pairs carry no property.
    long __assignedId = collect313311(cursor, entity.getMqttId(), 3,
    __id1, toObject, __id2, actionId, __id3, json, 0, null,
    __ID_timeSpace, entity.getTimeSpace(),
    0, 0, 0, 0,
    0, 0, 0, 0, 0, 0,
    0, 0, 0, 0);
    // Writing the returned id back means a second put of the same object targets the same stored
    // row.
    entity.setMqttId(__assignedId);
    return __assignedId;
  }

  @Internal
  static final class Factory implements CursorFactory<MqttInfoModel> {
    @Override
    public Cursor<MqttInfoModel> createCursor(Transaction tx, long cursorHandle,
        BoxStore boxStoreForEntities) {
      // Wraps the native cursor handle and transaction given by ObjectBox in a typed cursor.
      return new MqttInfoModelCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }
}
