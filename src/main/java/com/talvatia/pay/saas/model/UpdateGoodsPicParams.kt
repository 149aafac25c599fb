/*
 * Serializable parameters for updating goods pictures; goodsLogoList defaults to a LinkedHashMap,
 * so its entries keep insertion order.
 */
package com.talvatia.pay.saas.model

import java.io.Serializable

open class UpdateGoodsPicParams : Serializable {

    var goodsIdList: MutableList<Long> = arrayListOf()
    var syncShopIdList: MutableList<Long>? = arrayListOf()
    var channelTypeList: MutableList<String> = arrayListOf()
    var goodsLogo: String = ""
    var goodsLogoList: Map<String, String> = linkedMapOf()
}
