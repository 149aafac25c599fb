/*
 * Carries a product found by barcode lookup and copies its fields onto a ProductModel.
 */
package com.talvatia.pay.saas.model

open class SearchBarcodeProductModel : BaseModel() {
    var standard: String = ""  // 规格
    var goodsName: String = ""  // 商品名称
    var madeIn: String = ""  // 产地
    var remark: String = ""  // 备注
    var barcode: String = ""  // 条码
    var goodsPrice: Long = 0L  // 价格
    var supplier: String = ""  // 供应商
    var id: Long = 0L  // id
    var brand: String = ""  // 品牌
    var unit: String = ""  // 单位
    var unitEn: String = ""  // 单位英文
    var sort: String = ""  // 分类名称

    fun copyToProductModel(tempProductModel: ProductModel?) {
        var tempProductModel = tempProductModel
        if (tempProductModel == null) {
            tempProductModel = ProductModel()
        }
        // Fills the given model in place. goodsName goes to both productSpecName and goodsName,
        // and goodsPrice goes to both cashierDisAmt and discountPrice. The count starts at 1.0
        // with cashierDiscount 100.0, and stockUnit takes unitEn rather than unit.
        tempProductModel.barCode = barcode
        tempProductModel.productSpecName = goodsName
        tempProductModel.cashierDisAmt = goodsPrice
        tempProductModel.discountPrice = goodsPrice
        tempProductModel.goodsCount= 1.0
        tempProductModel.cashierDiscount =100.0
        tempProductModel.goodsName = goodsName
        tempProductModel.stockUnit = unitEn
    }
}
