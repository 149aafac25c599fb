package com.talvatia.pay.saas.model

import java.io.Serializable

/**
 * 删除临时商品的参数
 */
class DeleteTempGoodsParams : Serializable {

    /** 规格临时商品id */
    var specTempId: Long? = null
    /* 商品规格名称 */
    var specName: String? = null
    /* 商品规格类型 */
    var specType: String? = null

}
