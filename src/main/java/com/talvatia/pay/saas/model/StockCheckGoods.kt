/*
 * Holds one goods line of a stock check. It compares the counted quantity with the recorded stock,
 * then derives the surplus or shortfall as a quantity and as an amount at the average purchase
 * price.
 */
package com.talvatia.pay.saas.model

import com.talvatia.pay.saas.amount.AmtHelps
import com.talvatia.pay.saas.utils.FormatUtils
import java.math.BigDecimal

class StockCheckGoods : BaseModel() {
    /**
     * 商品id
     */
    var goodsId: Long = 0L

    /**
     * 商品名称
     */
    var goodsName: String = ""

    /**
     * 盘点库存
     */
    var checkStock: Double = 0.0

    /**
     * 库存
     */
    var stock: Double = 0.0

    /**
     * 平均进价
     */
    var avgPurchasePrice: Double = 0.0

    /**
     * 条码
     */
    var barCode: String = ""

    /**
     * 创建时间
     */
    var createTime: String = ""

    /**
     * 库存单位
     */
    var stockZhUnit: String = ""


    /**
     * 是否正常库存
     */
    val isNormal: Boolean get() = checkStock == stock
    /**
     * 盈亏数量  盘点数量-库存数量
     */
    fun calProfitCount(): Double {
        // The sign shows the direction, positive for a surplus and negative for a shortfall:
        // checkStock 12.0 and stock 10.5 give a raw difference of 1.5. That value passes through
        // FormatUtils.formatNum4 and comes back as a Double.
        val formatNum4 = FormatUtils.formatNum4(BigDecimal(checkStock-stock))
        return formatNum4.toDouble();
    }

    /**
     * 盈亏金额  盈亏数量*平均进价
     */
    fun calProfitAmount(): Double {
        // Works from calProfitCount's formatted count, not the raw difference, so both results
        // rest on the same quantity; AmtHelps does the multiplication.
        return AmtHelps.multiply(calProfitCount(),avgPurchasePrice)
    }


    override fun toString(): String {
        return "StockCheckGoods(goodsId=$goodsId, checkStock=$checkStock, goodsName='$goodsName', stock=$stock, avgPurchasePrice=$avgPurchasePrice, barCode='$barCode', createTime='$createTime', stockZhUnit='$stockZhUnit')"
    }
}
