/*
 * ObjectBox entity that records one app action: a numeric action type, a record id, a report id, a
 * message, a cashier id, a timestamp and an unused json field. String fields start as empty
 * strings, and actionTime defaults to the time the object is created. tableId is the ObjectBox
 * primary key; getId exposes it to DBBaseModel.
 */
package com.talvatia.pay.saas.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class AppActionModel extends DBBaseModel {

    public AppActionModel() {

    }

    public AppActionModel(int actionType) {
        this.actionType = actionType;
    }

    /**
     * Defaults to 0 when the no-argument constructor is used.
     */
    private int actionType = 0;

    /**
     * 该id
     * 表示该记录 唯一
     */
    private String talvatiaTableId = "";

    /**
     * 上报id
     */
    private String actionId = "";

    /**
     * msg
     */
    private String msg = "";

    /**
     * cashierId
     */
    private String cashierId = "";

    /**
     * actionTime
     */
    private long actionTime = System.currentTimeMillis();

    /**
     * 保留不用
     */
    private String json = "";

    /**
     * ObjectBox primary key. While it is 0, ObjectBox treats the object as new and assigns an id
     * on put.
     */
    @Id
    private long tableId;

    /**
     * Shows only actionType and msg; the ids and the time are left out.
     */
    @Override
    public String toString() {
        return "{" +
                "actionType=" + actionType +
                ", msg='" + msg + '\'' +
                '}';
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public long getActionTime() {
        return actionTime;
    }

    public void setActionTime(long actionTime) {
        this.actionTime = actionTime;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getCashierId() {
        return cashierId;
    }

    public void setCashierId(String cashierId) {
        this.cashierId = cashierId;
    }

    public String getTalvatiaTableId() {
        return talvatiaTableId;
    }

    public void setTalvatiaTableId(String talvatiaTableId) {
        this.talvatiaTableId = talvatiaTableId;
    }

    /**
     * Returns the same value as getTableId, so DBBaseModel callers and ObjectBox see one id.
     */
    @Override
    public long getId() {
        return tableId;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    public long getTableId() {
        return tableId;
    }

    public void setTableId(long tableId) {
        this.tableId = tableId;
    }
}
