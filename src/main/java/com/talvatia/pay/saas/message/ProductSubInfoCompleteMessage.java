package com.talvatia.pay.saas.message;

import com.talvatia.pay.baselibrary.Messaage.BaseMessage;
import com.talvatia.pay.saas.model.ProductModel;

/**
 * The sub goods at specItemIndex of spec specIndex was edited into productModel.
 */
public class ProductSubInfoCompleteMessage extends BaseMessage {
    public int specIndex;
    public int specItemIndex;
    public ProductModel productModel;

    public ProductSubInfoCompleteMessage(int specIndex, int specItemIndex, ProductModel productModel) {
        super(99);
        this.specIndex = specIndex;
        this.specItemIndex = specItemIndex;
        this.productModel = productModel;
    }
}
