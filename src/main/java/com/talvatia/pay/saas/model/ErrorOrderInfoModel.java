/*
 * Stores an error-order record in the ObjectBox database, keyed by tableId, with an action id and
 * a free-form extra-info string.
 */
package com.talvatia.pay.saas.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class ErrorOrderInfoModel extends DBBaseModel{

    /**
     * With assignable = true the app supplies tableId itself instead of ObjectBox generating it,
     * so set it before putting the entity.
     */
    @Id(assignable = true)
    private long tableId;

    private String actionId;

    private String extInfo;

    public String getActionId() {
        return actionId;
    }

    public String getExtInfo() {
        return extInfo;
    }

    /**
     * Exposes tableId as the id that DBBaseModel asks for.
     */
    @Override
    public long getId() {
        return tableId;
    }

    public long getTableId() {
        return tableId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public void setTableId(long tableId) {
        this.tableId = tableId;
    }
}
