/*
 * Plain mutable holder of one shop record, with every field starting empty or zero.
 */
package com.talvatia.pay.saas.model

class JDShopModel {
    var id = 0
    var cityName = ""
    var coordinateAddress = ""
    var poiId = ""
    var poiName = ""
    var couponAuth = ""
    var shopId = ""
    var createTime = ""
    var mchntCd = ""
}
