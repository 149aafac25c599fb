/*
 * A serializable stock entry for one goods item with value-based equality. equals compares the id,
 * name, count, formula flag, alarm count and unit. hashCode uses only a subset of those fields, so
 * objects that are equal always hash alike.
 */
package com.talvatia.pay.saas.model

import java.io.Serializable
import java.util.Objects

class StockGoodsModel : Serializable {
    /**
     * 	商品id
     */
    var goodsId: Long = 0

    /**
     * 	商品名称
     */
    var goodsName: String? = null

    /**
     * 	商品数量
     */
    var goodsCount: Double = 0.0

    /**
     * 	是否是组合商品
     */
    var isFormulaGoods: String? = null

    /**
     * 	警告库存
     */
    var alarmCount: Double = 0.0

    /**
     * 	条码
     */
    var barCode: String? = null


    /**
     * 	单位
     */
    var stockUnit: String? = null

    /**
     * equals 和 hashCode 重写用来判断两个对象是否相等
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as StockGoodsModel
        // barCode is not compared, so two entries that differ only in barcode count as equal; the
        // Double counts are compared exactly.
        return goodsId == that.goodsId && goodsName == that.goodsName && goodsCount == that.goodsCount && isFormulaGoods == that.isFormulaGoods && alarmCount == that.alarmCount &&
                stockUnit == that.stockUnit
    }

    override fun hashCode(): Int {
        // Every field hashed here is also compared in equals, which keeps the equals and hashCode
        // contract. All of them are var, though, so changing one while the object sits in a
        // hash-based set or map breaks lookups.
        return Objects.hash(goodsId, goodsName, alarmCount, goodsCount)
    }

    override fun toString(): String {
        return "StockGoodsModel(goodsId=$goodsId, goodsName=$goodsName, goodsCount=$goodsCount, isFormulaGoods=$isFormulaGoods, alarmCount=$alarmCount, barCode=$barCode, stockUnit=$stockUnit)"
    }
}
