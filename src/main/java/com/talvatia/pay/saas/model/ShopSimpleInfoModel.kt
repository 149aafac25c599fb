/*
 * Holds a shop's basic profile, mostly as nullable strings, plus boolean helpers that each compare
 * one coded field with a fixed literal. With the literal on the left of ==, a null field makes a
 * positive check false instead of throwing. The class is open, so subclasses can add fields while
 * reusing these checks.
 */
package com.talvatia.pay.saas.model

open class ShopSimpleInfoModel : BaseModel() {
    var gitu: String? = null

    /**
     * 门店号
     */
    var shopId: String? = null

    /**
     * 商户号
     */
    var mchntCd: String? = null

    /**
     * 门店名称
     */
    var shopName: String? = null

    /**
     * 门店联系人
     */
    var contacts: String? = null

    /**
     * 门店联系方式
     */
    var phone: String? = null

    /**
     * 门店地址
     */
    var address: String? = null

    /**
     * 省
     */
    var provCd: String? = null

    /**
     * 市
     */
    var cityId: String? = null

    /**
     * 区
     */
    var countyCd: String? = null

    /**
     * 是否开通外卖业务:01-是
     */
    var takeOut: String? = null

    var tmTalvatiaId: String? = null

    /**
     * 收银员 ID
     */
    var cashierId: String? = null

    /**
     * 门店图片
     */
    var shopLogo: String = ""

    /**
     * 门店业务模式
     */
    var busiModel: String? = null

    /**
     * 营业状态:01-开业
     */
    var openState: String? = null

    /**
     * 是否可通过收银App销售:01-是
     */
    var reserve1: String? = null

    /**
     * 外卖营业时间
     */
    var takeOutOpenTimeList: Array<String>? = null
    /**
     * 堂食营业时间
     */
    var eatInOpenTimeList: Array<String>? = null

    /**
     * 是否开通堂食：01-是
     */
    var eatInState: String? = null

    var titu: String? = null

    var sign: String? = null // 门店 sign
    var appType: String? = null // App 类型
    var appSn: String? = null
    var channelType: String? = null // 渠道类型
    var systemType: String? = null // 系统类型
    var version: String? = null
    var secBusiModel: String? = null // 二级业务分类
    /**
     * Defaults to "1", so canCountryCanModify returns true unless the value is set to exactly "0".
     */
    var countryCanModify: String = "1"
    var country: String = ""
    var timeZoneVal: String = ""  // 时区offset
    var defTermId: String? = null

    var cityName: String? = null

    //堂食天数限制
    var eatInDays: String? = null
    var regionCd: String? = null

    /**
     * True only for busiModel "12"; null or any other code gives false.
     */
    fun isQiPaiBusi(): Boolean {
        return "12" == busiModel
    }

    /**
     * Exact, case-sensitive match on country; the empty default gives false.
     */
    fun isChina(): Boolean {
        return "CN" == country
    }

    fun isOpen(): Boolean {
        return "01" == openState
    }

    /**
     * Reads reserve1, the field documented above as the cashier-app sale flag.
     */
    fun canSellByCashierApp(): Boolean {
        return "01" == reserve1
    }

    fun canSellByTakeOut(): Boolean {
        return "01" == takeOut
    }

    fun isSellByEatIn(): Boolean {
        return "01" == eatInState
    }

    /**
     * Inverted test: any value other than "0", including an empty string, allows modification.
     */
    fun canCountryCanModify(): Boolean {
        return "0" != countryCanModify
    }
}
