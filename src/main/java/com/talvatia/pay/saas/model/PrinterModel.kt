package com.talvatia.pay.saas.model

import java.io.Serializable

/**
 * 描述:打印机信息
 */

class PrinterModel : Serializable {

    var tmTalvatiaId: String = "" //打印机编号
    var shopId: String = "" //店铺编号
    var bindType: String = "" //绑定类型 1 商品 2 商品分类
    /**
     * Both lists start empty, never null, so callers can add to them directly.
     */
    var goodsIdList = mutableListOf<Long>() //商品ID列表
    var typesIdList = mutableListOf<Long>() //商品分类列表

}
