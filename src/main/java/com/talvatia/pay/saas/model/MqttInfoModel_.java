/*
 * Describes the MqttInfoModel entity to ObjectBox: its database name, entity id, the five
 * properties with their ordinals and ids, the id property and the cursor factory.
 * MqttInfoModelCursor reads property ids and the id getter from here, and queries can reference
 * the public Property fields.
 */
package com.talvatia.pay.saas.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "MqttInfoModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class MqttInfoModel_ implements EntityInfo<MqttInfoModel> {

    public static final String __DB_NAME = "MqttInfoModel";

    /**
     * Must match the entity id recorded for MqttInfoModel in the ObjectBox model.
     */
    public static final int __ENTITY_ID = 32;

    public static final String __ENTITY_NAME = "MqttInfoModel";

    public static final Class<MqttInfoModel> __ENTITY_CLASS = MqttInfoModel.class;

    public static final CursorFactory<MqttInfoModel> __CURSOR_FACTORY = new MqttInfoModelCursor.Factory();

    static final MqttInfoModelIdGetter __ID_GETTER = new MqttInfoModelIdGetter();

    /**
     * Declared before the Property fields because they take __INSTANCE as an argument; static
     * fields start in textual order, so moving it below them would pass null.
     */
    public final static MqttInfoModel_ __INSTANCE = new MqttInfoModel_();

    /**
     * Arguments are the ordinal, the property id, the Java type, the name, an id flag and the
     * database name; mqttId has ordinal 0 and id 1 and is the only one marked as the id.
     */
    public final static Property<MqttInfoModel> mqttId =
        new Property<>(__INSTANCE, 0, 1, long.class, "mqttId", true, "mqttId");

    public final static Property<MqttInfoModel> toObject =
        new Property<>(__INSTANCE, 1, 2, String.class, "toObject");

    public final static Property<MqttInfoModel> actionId =
        new Property<>(__INSTANCE, 2, 3, String.class, "actionId");

    /**
     * timeSpace has ordinal 3 but id 4, and json has ordinal 4 but id 5, so ordinals and ids
     * differ by one for every property.
     */
    public final static Property<MqttInfoModel> timeSpace =
        new Property<>(__INSTANCE, 3, 4, long.class, "timeSpace");

    public final static Property<MqttInfoModel> json =
        new Property<>(__INSTANCE, 4, 5, String.class, "json");

    /**
     * The array order follows the ordinals 0 to 4.
     */
    @SuppressWarnings("unchecked")
    public final static Property<MqttInfoModel>[] __ALL_PROPERTIES = new Property[]{
        mqttId,
        toObject,
        actionId,
        timeSpace,
        json
    };

    public final static Property<MqttInfoModel> __ID_PROPERTY = mqttId;

    @Override
    public Property<MqttInfoModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MqttInfoModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MqttInfoModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MqttInfoModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<MqttInfoModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class MqttInfoModelIdGetter implements IdGetter<MqttInfoModel> {
        @Override
        public long getId(MqttInfoModel object) {
            // mqttId is already a long, so the cast changes nothing.
            return (long) object.getMqttId();
        }
    }
}
