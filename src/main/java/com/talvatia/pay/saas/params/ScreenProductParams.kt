/*
 * Holds goods screening criteria. Most are flag strings, several documented as Y or N, and they
 * start as null; the last three state and channel fields start empty instead.
 */
package com.talvatia.pay.saas.params

class ScreenProductParams() {
    /**
     *是否是定价商品(Y：是；N：非)
     */
    var isFixedPriceGoods: String? = null

    /**
     *是否售罄(Y：是；N：否)
     */
    var isSellOut: String? = null

    /**
     *是否需要标记打印（Y:是；N:否）
     */
    var markPrint: String? = null

    /**
     * 是否拥有商品属性
     */
    var hasGoodsAttr: String? = null
    /**
     * 是否拥有加料列表
     */
    var hasGoodsFeeding: String? = null




    /**
     *是否能改价
     */
    var isChangePrice: String? = null

    /**
     *最大折扣
     */
    var maxDiscountPrice: String? = null
    /**
     *最小折扣
     */
    var minDiscountPrice: String? = null

    /**
     * 菜品来源
     */
    var source: String? = null


    /**
     * 是否是默认商品（Y：是；N：非）
     */
    var isDefGoods: String? = null
    /**
     * 是否可以出餐(Y:是；N:否)
     */
    var isConfSpecGoods: String? = null
    /**
     * 是否绑定了term
     */
    var isBindPrint: String?=null
    /**
     * 是否称重商品(Y：是；N：非)
     */
    var isWeighGoods: String? = null

    /**
     * Unlike the fields above, these are non-null and default to an empty string, so callers
     * cannot mark them unset with null.
     */
    var sellState: String = ""
    var cashierSellState:String=""
    var channelType:String=""

}
