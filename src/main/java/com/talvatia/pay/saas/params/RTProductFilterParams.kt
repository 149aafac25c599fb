/*
 * Holds optional product filter criteria as nullable strings that start as null. reSet returns
 * every one to null, so the same instance can be reused for a new filter.
 */
package com.talvatia.pay.saas.params

class RTProductFilterParams() {

    /**
     *是否有图
     */
    var hasPicture: String? = null
    /**
     *商品类型
     */
    var goodsType: String? = null
    /**
     *可售状态
     */
    var sellState: String? = null
    /**
     *改价状态
     */
    var cashierSellState: String? = null

    /**
     * 核算主体列表
     */
    var financialTypeIdList: String? = null
    /**
     *是否为定价商品
     */
    var isFixedPriceGoods: String? = null
    /**
     *是否为超售商品
     */
    var overSold: String? = null
    /**
     *产地
     */
    var producer: String? = null

    var counterId: String? = null

    var stockType: String? = null
    /**
     * Sets all ten filter fields back to null, their initial values. A new filter field must also
     * be cleared here, or its value will survive a reset.
     */
    fun reSet() {
        hasPicture = null
        goodsType = null
        sellState = null
        cashierSellState = null
        financialTypeIdList = null
        isFixedPriceGoods = null
        overSold = null
        producer = null
        counterId = null
        stockType = null
    }

}
