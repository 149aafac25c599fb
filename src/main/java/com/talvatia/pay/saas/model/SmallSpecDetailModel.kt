/*
 * Spec detail entry with a price, a sell state and linked products, plus a lazily filled display
 * amount and a create-time check.
 */
package com.talvatia.pay.saas.model

import android.text.TextUtils

open class SmallSpecDetailModel : BaseModel() {
    var detailTempId: Long = 0
    var detailDesc: String? = null
    var detailSn: Long = 0
    var price: Long = 0
    var specGoodsInfoList: MutableList<SpecBindProduct> = mutableListOf()//关联商品信息
    var sellState: String = "01" //01:可售
    var relateGoodsCount: Long = 0

    @Transient
    var tmpPrice: Long = -1

    /**
     * A tmpPrice of -1 or below means unset, so the first call copies price and later changes to
     * price do not show.
     */
    fun getShowAmt():Long{
        if(tmpPrice <= -1){
            tmpPrice = price
        }
        return tmpPrice
    }

    val isCanSell: Boolean
        get() = "01" == sellState

    fun checkDataForCreate(): Boolean {
        if (TextUtils.isEmpty(detailDesc)) {
            return false
        }
        return price >= 0
    }
}
