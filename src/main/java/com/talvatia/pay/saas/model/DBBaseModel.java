package com.talvatia.pay.saas.model;

/**
 * A model that is stored in the local ObjectBox database. Entities that keep their server json
 * rebuild their transient fields from it in parseWithJSON after a load.
 */
public abstract class DBBaseModel extends BaseModel {

    public abstract long getId();

    public void parseWithJSON() {
    }
}
