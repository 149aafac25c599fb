package com.talvatia.pay.saas.params

/**
 * Every instance passes the fixed code "12" to BaseMsgParams; subclasses cannot choose another.
 */
open class TranferDishMsgParams : BaseMsgParams("12") {
    //原菜品订单号：订单号+详细流水集合：orderNo+srcDetailSet
    // 或 第三方订单号+第三方菜品编号：thirdOrderNo+srcThirdDetailNo +第三方菜品编号
    var orderNo: Long = 0
    var thirdOrderNo: String? = null    //第三方订单号
    /**
     * A Double, so fractional dish quantities can be carried.
     */
    var dishNumber: Double? = null    //换菜数量
    /**
     * Held as a Set, so a repeated detail number is sent only once.
     */
    var srcDetailSet: Set<Long>? = null    //原订单详细流水集合
    var srcDetailNo: Long? = null     //换前菜品详细流水号
    var srcThirdDetailSet: Set<String>? = null  //第三方订单集合
    var srcThirdDetailNo: String? = null //第三方菜品编号
    var fromTableTalvatiaId: String? = null //换前桌台 talvatiaId
    var oldTableNm: String = ""   //换前桌台号
    /*
    下面二选一
     */
    var toTableTalvatiaId: String?= null //换后桌台 talvatiaId
    var phoneSn:String?= null   //换后收银机
}
