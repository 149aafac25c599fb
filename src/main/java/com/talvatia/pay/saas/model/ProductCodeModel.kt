package com.talvatia.pay.saas.model

import java.io.Serializable

/**
 * 描述: 商品二维码
 */

class ProductCodeModel : Serializable {
    var eCode: String = "" //二维码
    var eCodeName: String = "" //二维码显示值
    var qrCodeUrl: String = "" //二维码url
    /**
     * Starts as an empty list, never null, so callers can add to it directly.
     */
    var goodsIdList = mutableListOf<Long>() //商品列表
}
