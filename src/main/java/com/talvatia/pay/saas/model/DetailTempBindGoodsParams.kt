package com.talvatia.pay.saas.model

import java.io.Serializable

/**
 * All fields start null, and nothing here fills them, so callers set only the ones they need.
 */
class DetailTempBindGoodsParams : Serializable {

    /**
     * 渠道列表	channelTypeList	List
     * 明细模板ID列表	detailTempIdList	List
     * 规格模板ID	specTempId	Long
     * 商品绑定列表	bindGoodsIdList	List
     * 商品解绑列表	unbindGoodsIdList	List
     */
    var channelTypeList: List<String>? = null
    var detailTempIdList: List<Long>? = null
    var specTempId: Long? = null
    var bindGoodsIdList: List<Long>? = null
    var unbindGoodsIdList: List<Long>? = null
}
