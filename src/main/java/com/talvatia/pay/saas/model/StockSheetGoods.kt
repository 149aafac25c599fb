/*
 * Holds one goods line of a stock sheet as a mutable data class on BaseModel. profitCount and
 * profitAmount are stored as given, not derived here.
 */
package com.talvatia.pay.saas.model

data class StockSheetGoods(var goodsId : Long,
                           var goodsName : String,
                           var stock : Double,
                           var checkStock : Double,
                           var stockUnit : String,
                           var avgPurchasePrice : Double,
                           var profitCount : Double,
                           var profitAmount : Double) : BaseModel()
