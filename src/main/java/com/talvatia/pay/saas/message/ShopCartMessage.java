package com.talvatia.pay.saas.message;

import com.talvatia.pay.baselibrary.Messaage.BaseMessage;

/**
 * A change of the shopping cart of one scene (sceneType), with the product it concerns and the
 * cart line index. what is 6 (cart changed) unless the poster sets another.
 */
public class ShopCartMessage extends BaseMessage {

    public int sceneType;
    public Object model;
    public int index = -1;

    public ShopCartMessage(int sceneType, Object model) {
        super(6);
        this.sceneType = sceneType;
        this.model = model;
    }
}
