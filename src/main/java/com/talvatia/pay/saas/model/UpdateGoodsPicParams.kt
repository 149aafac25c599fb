package com.talvatia.pay.saas.model

import java.io.Serializable

open class UpdateGoodsPicParams : Serializable {

    var goodsIdList: List<Long> = arrayListOf()
    /**
     * Only this list is nullable; the others default to empty.
     */
    var syncShopIdList: List<Long>? = arrayListOf()
    var channelTypeList: List<String> = arrayListOf()
    var goodsLogo: String = ""
    var goodsLogoList: Map<String, String> = linkedMapOf()
}
