package com.talvatia.pay.saas.message;

import com.talvatia.pay.baselibrary.Messaage.BaseMessage;
import com.talvatia.pay.saas.model.ProductModel;

/**
 * The cart of a scene changed (what 6 unless set); productModel is the line changed, if any.
 */
public class ShopCartMessage extends BaseMessage {
    public int sceneType;
    public ProductModel productModel;
    /** index of the changed line in the cart */
    public int index;

    public ShopCartMessage(int sceneType, ProductModel productModel) {
        super(6);
        this.sceneType = sceneType;
        this.productModel = productModel;
    }
}
