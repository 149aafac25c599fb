package com.talvatia.pay.saas.model

import java.io.Serializable

/**
 * Serializable, so every field type, including ShopSpecModel in the lists, must stay serializable.
 * The last three strings default to empty, not null.
 */
open class GoodsInfo : Serializable {
    var discountPrice:Long=0L//折扣价
    var eatInState:String?=null //是否够在本店可售卖  Y是  N否
    var goodsDetailPics: List<String>?=null//商品详请图片
    var goodsLogo: String?=null//  商品图片链接
    var goodsPicture: String?=null//     商品IMG 字符串
    var lunchBoxFee:Long=0L//餐盒费
    var memberPoints:Long=0L//会员积分
    var memberPrice:Long=0L//会员价
    var practiceSpecInfoList: List<ShopSpecModel>?=null//菜品做法规格选项
    var specFlag:String?=null//菜品是否包含规格信息   (Y是/N否)
    var specInfoList: List<ShopSpecModel>?=null//商品规格选项
    var takeOut:String?=null//     是否够够外卖售卖(Y/N)
    var typeIdArr: List<Long>?=null   //  商品所属分类列表

    var goodsLogoList:String=""
    var goodsDesc:String=""

    var reserve3:String=""
}
