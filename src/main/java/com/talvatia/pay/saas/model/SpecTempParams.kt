package com.talvatia.pay.saas.model

import com.talvatia.pay.saas.params.BaseParams

/**
 * Request body for a spec template. showBindGoods and bindGoodsFlag are vals, so every instance
 * sends "1" for both. The other flags keep their defaults unless set.
 */
class SpecTempParams : BaseParams() {
    // 商品规格序号
    var specSn: Long = 0

    // 商品规格模板id
    var specTempId: Long? = 0

    // 商品规格名称
    var specName:String = ""

    // 是否新版本 1:是 0:否
    var newVer:String = "1"

    // 商品规格类型
    var specType:String = "02"

    // 是否显示绑定商品
    val showBindGoods = "1"

    // 1:开启 0:关闭
    val bindGoodsFlag = "1"

    // 是否同步商品规格价格到商品 1是 0否
    var syncGoodsSpecPrice:String = "0"

    // 是否同步商品售卖状态
    var syncGoodsSellState:String = "1"

    // 规格明细模板列表
    var detailTempList: MutableList<DetailTempParams> = mutableListOf()

    /**
     * One detail row of the template. Channels default to "00" and "01". isCanSell holds only for
     * sellState "01".
     */
    class DetailTempParams : BaseParams() {
        // 明细序号
        var detailSn:Long = 0L

        // 明细模板id
        var detailTempId:Long? = null

        // 价格
        var price:Long = 0L

        // 绑定商品id列表
        var bindGoodsIdList:MutableList<Long?> = mutableListOf()

        // 上架渠道
        var channelTypeList:MutableList<String?> = mutableListOf("00","01")

        // 是否允许售卖 01 可售 02 不可售
        var sellState:String = "01"

        // 描述
        var detailDesc:String? = null

        // 预览图
        var detailPic:String? = null

        // 刷新状态
        var refreshState:String = "1"

        /** 是否可售 */
        val isCanSell: Boolean
            get() = "01" == sellState
    }
}
