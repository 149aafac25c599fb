package com.talvatia.pay.saas.message;

import com.talvatia.pay.baselibrary.Messaage.BaseMessage;

/**
 * A change of the shopping cart of one scene (sceneType), with the product it concerns and the
 * cart line index.
 */
public class ShopCartMessage extends BaseMessage {

    public int sceneType;
    public Object model;
    public int index = -1;

    public ShopCartMessage(int sceneType, Object model) {
        this.sceneType = sceneType;
        this.model = model;
    }
}
