package com.talvatia.pay.saas.message;

import com.talvatia.pay.baselibrary.Messaage.BaseMessage;
import com.talvatia.pay.saas.model.ProductModel;

/**
 * A goods found to take the place of a spec item (specId, specDetailId) of a goods.
 */
public class FindProductMessage extends BaseMessage {
    public long specId;
    public long specDetailId;
    public ProductModel newProductModel;

    public FindProductMessage(long specId, long specDetailId, ProductModel newProductModel) {
        super(98);
        this.specId = specId;
        this.specDetailId = specDetailId;
        this.newProductModel = newProductModel;
    }
}
