/*
 * Holds a table notice from MQTT with a content type, a send time, a table name and a table id,
 * each with a plain getter and setter. Setters store the given value as is, so null can replace
 * the empty-string defaults.
 */
package com.talvatia.pay.saas.model;

public class NotifyDeskModel extends BaseModel {

    /**
     * contentType and tableTalvatiaId default to an empty string, tableName defaults to null, and
     * mqttSendTime defaults to 0.
     */
    private String contentType = "";
    private long mqttSendTime;
    private String tableName;
    private String tableTalvatiaId = "";

    public String getContentType() {
        return contentType;
    }

    public long getMqttSendTime() {
        return mqttSendTime;
    }

    public String getTableTalvatiaId() {
        return tableTalvatiaId;
    }

    public String getTableName() {
        return tableName;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setMqttSendTime(long mqttSendTime) {
        this.mqttSendTime = mqttSendTime;
    }

    public void setTableTalvatiaId(String tableTalvatiaId) {
        this.tableTalvatiaId = tableTalvatiaId;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
