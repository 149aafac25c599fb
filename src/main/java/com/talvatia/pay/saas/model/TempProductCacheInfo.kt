/*
 * Serializable cache entry for a temporary dish's name, price and print id.
 */
package com.talvatia.pay.saas.model

import java.io.Serializable

//缓存临时菜保存信息
class TempProductCacheInfo : Serializable {
    var productName = ""
    var productPrice = 0L
    var printId = ""

    override fun toString(): String {
        // Prints all three fields.
        return "TempProductCacheInfo(productName='$productName', productPrice=$productPrice, printId='$printId')"
    }

}
