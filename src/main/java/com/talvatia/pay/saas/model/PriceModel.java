package com.talvatia.pay.saas.model;

import org.json.JSONObject;

/**
 * One row of an order's price breakdown. getType tells the row kind: 0 group title, 1 goods,
 * 2 discount, 3 refund, 4 label and content.
 */
public abstract class PriceModel extends BaseModel {

    public abstract int getType();

    /** Fills the row from the server's json; rows built in the app have nothing to read. */
    public void parseWithJSON(JSONObject jsonObject) {
    }
}
