/*
 * A member coupon package with purchase limits, claim counts, usage time windows, prices in fen
 * and the coupons it contains. Identity rests only on id.
 */
package com.talvatia.pay.saas.model.vip

import com.talvatia.pay.saas.model.BaseModel
import com.talvatia.pay.saas.model.CouponModel

open class VipCouponPkgModel : BaseModel() {
    //限购数量
    var buyNum: Int = 0
    //"0":不能购买，"1"：可以购买
    var buyNumFlag: String = "0"
    //当前已购买套餐的数量
    var currentBuyNum: Long = 0
    //副标题
    var exDesc: String = ""
    //可领总次数
    var exTotalNum: Int = 0
    //可领剩余次数
    var exLeftNum: Int = 0
    //可领次数
    var exCount: Int = 0
    //  套餐卡券列表
    var couponRelates: MutableList<CouponModel> = mutableListOf()
    //可使用时间字符串
    var shopRelateStr: String = ""
    //15:00
    var startHours: String = ""
    //yyyy-MM-dd
    var startTm: String = ""
    //15:00
    var endHours: String = ""
    //yyyy-MM-dd
    var endTm: String = ""
    //1111111 支持星期几的标志
    var weekLimit: String = ""
    //前后台配置是否对时间限制 "00"：不支持当前时间限制，"01"：支持开始时间，"10"：支持结束时间
    var timeLimitFlag: String = "00"
    //套餐标题
    var packagesName: String = ""
    //价值价格  单位分
    var showPrice: Long = 0
    //实付价格  单位分
    var payPrice: Long = 0
    //套餐图标
    var packagePicUrl: String = ""
    //套餐ID
    var id: Long = 0
    //一次性限制购买套餐个数 -1不限制
    var limitNum:Long =0


    //会员级别名称
    var levelName: String = ""


    /**
     * Two packages are equal when their ids match, even if other fields differ; the javaClass
     * check keeps subclass instances from equaling this class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VipCouponPkgModel

        return id == other.id
    }

    /**
     * Hashes id alone so that hashing agrees with equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Only the exact string "1" allows buying; any other value, including the default "0", does
     * not.
     */
    fun isCanBuy():Boolean{
        return  "1" == buyNumFlag
    }
}
