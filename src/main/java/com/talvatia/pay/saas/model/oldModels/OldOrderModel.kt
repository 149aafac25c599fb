/*
 * Abstract base for order models that adds display and print state on top of DBBaseModel. It holds
 * error details, flags for dish completion, product-list visibility and price changes, and lists
 * of prices, changed-price goods and overtime goods. It also holds a goods-list JSON string that
 * printing checks to decide whether to show price changes.
 */
package com.talvatia.pay.saas.model.oldModels

import com.talvatia.pay.saas.jarmodel.OrderProductModel
import com.talvatia.pay.saas.model.ChangeOrderProductModel
import com.talvatia.pay.saas.model.DBBaseModel
import com.talvatia.pay.saas.model.ErrorOrderModel
import com.talvatia.pay.saas.model.PriceModel
import com.google.gson.annotations.Expose

abstract class OldOrderModel : DBBaseModel() {

    /**
     * With serialize and deserialize both false, Gson skips these fields whenever it is built with
     * excludeFieldsWithoutExposeAnnotation.
     */
    @Expose(serialize =  false , deserialize = false)
    open var errorModel : ErrorOrderModel? = null

    @Expose(serialize =  false , deserialize = false)
    open var isAllFinshDish: Boolean = false

    //是否展示商品列表
    @Expose(serialize =  false , deserialize = false)
    open var showProduct: Boolean = false

    // 订单支付方式
    @Expose(serialize =  false , deserialize = false)
    open var priceList: MutableList<PriceModel> = mutableListOf()

    //转台订单   所有价格容器
    @Expose(serialize =  false , deserialize = false)
    open var orderDetailDisplayList: MutableList<PriceModel> = mutableListOf()

    //是否包含改价数据
    @Expose(serialize = false, deserialize = false)
    open var updateGoods: Boolean = false

    //包含改价商品
    @Expose(serialize = false, deserialize = false)
    open var updateGoodsList: MutableList<ChangeOrderProductModel> = mutableListOf()

    //打印时 用于判断是否显示改价
    @Expose(serialize = false, deserialize = false)
    open var curGoodsListJSON = ""
        //超时商品列表
    @Expose(serialize = false, deserialize = false)
    open var tmList: MutableList<OrderProductModel> = mutableListOf()
}
