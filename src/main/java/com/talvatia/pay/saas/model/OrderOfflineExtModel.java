/*
 * Stores an action id and an order version as an ObjectBox entity, with the key held in tableId.
 * The getId override returns tableId, so the key can be read under either name.
 */
package com.talvatia.pay.saas.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class OrderOfflineExtModel extends DBBaseModel{

    @Id
    private long tableId;

    /**
     * actionId
     */
    private String actionId;

    /**
     * 版本号
     */
    private long orderVersion;

    public OrderOfflineExtModel() {
    }

    /**
     * This constructor leaves tableId at 0, so the row receives its key when it is stored.
     */
    public OrderOfflineExtModel(String actionId, long orderVersion) {
        this.actionId = actionId;
        this.orderVersion = orderVersion;
    }

    @Override
    public long getId() {
        return tableId;
    }

    public long getTableId() {
        return tableId;
    }

    public void setTableId(long tableId) {
        this.tableId = tableId;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public long getOrderVersion() {
        return orderVersion;
    }

    public void setOrderVersion(long orderVersion) {
        this.orderVersion = orderVersion;
    }
}
