/*
 * Carries a product's id and list index as a message with what code 53; callers set the delete, H5
 * flags and edited product after construction.
 */
package com.talvatia.pay.saas.message

import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.saas.model.ProductModel

class UpdateGoodsMessage(productGoodId: Long, productIndex: Int) : BaseMessage() {
    var productIndex: Int
    var productGoodId: Long
    var isDelete = false
    var isAddFromH5 = false
    var editProduct: ProductModel? = null

    init {
        what = 53
        this.productIndex = productIndex
        this.productGoodId = productGoodId
    }
}
