/*
 * Flags reporting whether a product's barcode or name already exists.
 */
package com.talvatia.pay.saas.model

import java.io.Serializable

/**
 * 描述: 商品信息校验model
 */

class ProductInfoCheckModel : Serializable {

    var isExistGoodsBarCode = false  //条码是否存在
    var isExistGoodsName = false //名称是否存在
}
