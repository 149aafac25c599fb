/*
 * Describes a batch change of goods categories: which goods, the target category ids, the channel,
 * optional shops to sync, and an action code fixed at 00.
 */
package com.talvatia.pay.saas.params

import java.io.Serializable

class BatchTypeParams : Serializable {

    /**
     * 同步的店铺 id
     */
    var syncShopIdList: List<Long>? = null
    /**
     * 需要更改类型的菜品id列表
     */
    var goodsIdList: List<Long> = arrayListOf()

    /**
     * 渠道类型  1 收银，

     */
    var channelType: String = ""

    /**
     * 目标分类id列表
     */
    var typeIdList: List<Long>  = arrayListOf()

    /**
     * 操作代码 <classcode>00</classcode>  批量更改商品分类一直为本操作
     */
    var actionCode: String = "00"

}
