/*
 * Stores one MQTT message as an ObjectBox entity: its target, request action id, JSON content and
 * creation time, keyed by mqttId. MqttInfoModelCursor writes these fields and sets mqttId back
 * after a put.
 */
package com.talvatia.pay.saas.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class MqttInfoModel extends DBBaseModel {
    /**
     * ObjectBox uses this as the row key; the cursor's put writes the assigned id back into it.
     */
    @Id
    private long mqttId;//MQTT消息ID
    /**
     * Set to the creation time in milliseconds, also when the no-argument constructor is used.
     */
    private long timeSpace=System.currentTimeMillis();
    private String toObject;//消息目标

    private String actionId;//请求的ActionId

    /**
     * Defaults to an empty string, so a message created without content is still stored with a
     * non-null json value.
     */
    private String json = ""; //消息内容

    public MqttInfoModel() {
    }

    public MqttInfoModel(String toObject, long mqttId, String actionId,
                         String json) {
        this.toObject = toObject;
        this.mqttId = mqttId;
        this.actionId = actionId;
        this.json = json;
    }

    public String getActionId() {
        return actionId;
    }

    /**
     * Reports mqttId as the DBBaseModel id, so generic code and ObjectBox see the same key.
     */
    @Override
    public long getId() {
        return mqttId;
    }

    public String getJson() {
        return json;
    }

    public long getMqttId() {
        return mqttId;
    }

    public long getTimeSpace() {
        return timeSpace;
    }

    public String getToObject() {
        return toObject;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setMqttId(long mqttId) {
        this.mqttId = mqttId;
    }

    public void setTimeSpace(long timeSpace) {
        this.timeSpace = timeSpace;
    }

    public void setToObject(String toObject) {
        this.toObject = toObject;
    }
}
