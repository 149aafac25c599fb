/*
 * Product entry whose equals and hashCode use only goodsId, so same-ID entries with different
 * names are treated as duplicates.
 */
package com.talvatia.pay.saas.model

import java.io.Serializable

/**
 * 商品信息
 */
class ShopBDProductModel : KeyValueModel(), Serializable {
    var goodsId: Long = 0 // 商品ID
    var goodsName: String = "" // 商品名称

    override fun equals(other: Any?): Boolean {
        return other != null && other is ShopBDProductModel && goodsId == other.goodsId
    }

    override fun hashCode(): Int {
        return goodsId.hashCode()
    }
}
