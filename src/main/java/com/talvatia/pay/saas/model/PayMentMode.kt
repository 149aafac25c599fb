package com.talvatia.pay.saas.model

import com.talvatia.pay.saas.params.BaseParams

/**
 * 用于添加自定义的账户支付
 */
class PayMentMode : BaseParams() {
    var payId       : Long? = null
    var payName     : String? = null
    var payType     : String? = null
    /**
     * These codes are matched as exact strings by isCouponPayMentMode and isFreePay.
     */
    var types       : String    = "00"  //00:网关充值或支付  01:微信优惠券 02:储值卡支付 03:免单
    var srcThirdPay : String    = "0" //1：第三方支付 0: 商智
    var state       : String?   = null //状态 //00开通 01关闭 02删除
    var showState   : String?   = null //前台pos显示
    var supportRecharge : String    = "01" // 01 支持充值
    var isExcludeFixGoods: String = "00" // 00 不排除定做商品 01 排除
    var shopIds         : List<Long>? = null //店铺ID列表
    var discountList    : MutableList<PayMentDisInfo>? = null // 支付配置优惠金额信息
    /**
     * 支持充值
     */
    fun isSupportRecharge() = "01" == supportRecharge
    /**
     * 是否开通
     */
    fun isOpen() : Boolean{
        // Custom types (payId set, payType null) are open when showState is 01. Built-in types are
        // open when state is 00.
        return if(isDefinePayType()){ //自定义支付方式 使用状态字段 showState
            "01" == showState  //使用状态 为01的时候 才开通
        }else{
            "00" == state       //使用状态为00的时候 才开通
        }
    }
    /**
     * 是否可以删除
     */
    fun canDelete() : Boolean {
        // Built-in types can never be deleted. Custom ones can be deleted only when srcThirdPay is
        // 0.
        return if(isDefinePayType()){ //自定义支付方式
            "0" == srcThirdPay   //自定义支付方式 来源为0 可以删除
        }else false
    }


    /**
     * 用于添加账户支付
     */
    fun isDefineAccountPay() = "00" == types &&  payId != null && payType == null
    /**
     * 微信核销支付
     */
    fun isSaasCouponPay() : Boolean {
        // Only coupon types (types 01) can count as SaaS coupon payments. Every other type returns
        // false.
        return if(isCouponPayMentMode()){
            "0" == srcThirdPay  //第三方为0的时候  表示saas支持的
        }else false
    }

    /**
     * 是否优惠券支付方式
     */
    fun isCouponPayMentMode() = "01" == types

    /**
     * 是否免单支付方式
     */
    fun isFreePay() = "03" == types
    /**
     * 是否是扫码支付
     */
    fun isScanPay() : Boolean {
        return "scte" == payType
    }
    /**
     * 是否是现金支付
     */
    fun isCashPay() : Boolean {
        return "cash" == payType
    }
    /**
     * 是否是账户支付
     */
    fun isAccountPay() : Boolean {
        return "account" == payType
    }
    /**
     * 用于添加自定义 银行卡等支付配置信息
     */
    fun isDefinePayType() = payId != null && payType == null
}
