package com.talvatia.pay.saas.model

import java.io.Serializable

/**
 * 描述: 商品简单类型
 */

class ProductTypeSimpleModel : Serializable {

    /**
     * Ids default to 0 when not set, and typeName may be null.
     */
    var pid: Long = 0 //父id
    var typeId: Long = 0 //类型id
    var typeName: String? = null //类型名
}
