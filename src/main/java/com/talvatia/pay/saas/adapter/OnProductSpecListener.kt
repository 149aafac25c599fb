package com.talvatia.pay.saas.adapter

import com.talvatia.pay.saas.model.ProductModel
import com.talvatia.pay.saas.model.ProductSpecModel
import com.talvatia.pay.saas.model.SpecItemModel

/**
 * A spec item's count of a product being edited changed; isSelectType is true when the item was
 * just picked (its count went from 0 to 1).
 */
interface OnProductSpecListener {
    fun onSpecCountChange(
        productModel: ProductModel,
        productSpecModel: ProductSpecModel,
        itemModel: SpecItemModel?,
        isSelectType: Boolean
    )
}
