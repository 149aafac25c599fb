/*
 * Collects the fields for pushing goods edits to other shops: the target shop ids, the goods ids,
 * and many optional field values with nested spec, sell time and category data. Most values are
 * nullable and start as null. The exceptions are goodsIdList and cashierSellState, which start
 * empty, and senOpeShopId, which starts at zero.
 */
package com.talvatia.pay.saas.params

import com.talvatia.pay.saas.model.PackageSetInfoModel
import java.io.Serializable

class SyncUpdateGoodsFiledParams : Serializable {
    //  店铺id
    var syncShopIdList: List<Long>? = null
    //  商品id列表
    var goodsIdList: List<Long> = arrayListOf()
    //  是否是定价商品
    var isFixedPriceGoods: String? = null
    //  是否售罄
    var isSellOut: String? = null
    //  可售状态
    var sellState: String? = null
    //  是否改价
    var cashierSellState: String = ""
    //  加料套餐
    var goodsFeedingInfoReqData: ShopSpecInfo? = null
    //  商品属性
    var goodsAttrInfoReqData: ShopSpecInfo? = null
    //  修改pos打印标签
    var markPrint: String? = null

    var limitedCopies: String? = null
    //  售卖间隔
    var startSellCopies: String? = null
    //  同步上架时间
    var sellTimeInfo: PackageSetInfoModel? = null
    //  同步批量修改类型  分类id列表为空的时候，同步时间
    var bacthGroupReqData: BatchTypeParams? = null
    //  同步所有店铺
    var senOpeShopId: Long? = 0
    //  是否生成条码
    var batchCreateBarCode: String? = null
    //    生成条码按什么
    var barCodeNumType: String? = null
    //    同步所有商品修改时间
    var sellTimeFlag:String? = null
    //同步超售属性
    var overSold: String? = null
    //同步虚拟销量
    var virtualSaleCnt: String? = null
    /**
     * eatInState and takeOut follow the same pattern: nullable strings that start as null.
     */
    var eatInState:String?=null
    var takeOut:String?=null
}
