/*
 * Serializable product summary whose computed properties choose display values by fallback: a
 * picture, a unit label, and the discounted price joined with that label.
 */
package com.talvatia.pay.saas.model

import android.text.TextUtils
import com.talvatia.pay.saas.utils.StringHelp
import java.io.Serializable

data class SimpleProductModel(
    var goodsId: Long,
    var goodsName: String,
) : Serializable {
    var goodsPicTiny: String? = null //首图
    var goodsLogo: String? = null
    var discountPrice: Long = 0 //折后价格
    var stockUnit: String? = null //库存单位
    var stockZhUnit: String? = null

    /**
     * Uses goodsPicTiny first, then goodsLogo, and gives an empty string when both are null or
     * empty.
     */
    val picUrl: String
        get() = if (!TextUtils.isEmpty(goodsPicTiny)) {
            goodsPicTiny!!
        } else if (!TextUtils.isEmpty(goodsLogo)) {
            goodsLogo!!
        } else {
            ""
        }

    /**
     * A non-empty stockZhUnit is used as it is, while stockUnit is passed through
     * StringHelp.getUnitName.
     */
    val showUnit: String
        get() = if (!TextUtils.isEmpty(stockZhUnit)) {
            stockZhUnit!!
        } else if (!TextUtils.isEmpty(stockUnit)) {
            StringHelp.getUnitName(stockUnit)
        } else {
            ""
        }

    val showPriceAndUnit: String
        get() {
            return StringHelp.formatSymbolMoneyFen(discountPrice) + "/" + showUnit
        }
}
