/*
 * Holds one member coupon's data, turns its string codes into display text, and converts it into a
 * UserCouponInfo for the order client. Id accessors fall back from the raw coupon id to
 * mchntCouponId when the raw id is not positive. goodsIdSet and getJarCouponModel both build their
 * result on first use and cache it, so field changes after that first call are not reflected in
 * the cached values. Each getJarCouponModel call also resets the cached object's selection and
 * discount fields before returning it.
 */
package com.talvatia.pay.saas.jarmodel.member

import android.text.TextUtils
import com.elvishew.xlog.XLog
import com.talvatia.pay.saas.db.R
import com.talvatia.pay.saas.model.BaseModel
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.saas.order.client.member.coupon.data.CouponStairInfo
import com.talvatia.saas.order.client.member.coupon.data.UserCouponInfo

class MemberCouponInfo : BaseModel() {

    /**
     * Backs the couponId setter; zero or negative means unset. Example: raw 0 and mchntCouponId 55
     * give couponId 55 and verityCouponId "55", while realCouponId stays 0.
     */
    private var rawCouponId: Long = 0
    /**
     * 会员优惠券ID
     */
    var mchntCouponId: Long = 0L
    var couponId: Long
        get() = if (rawCouponId <= 0L) mchntCouponId else rawCouponId
        set(value) { rawCouponId = value }

    var orderAmt: Long = 0

    var realDisAmt: Long = 0

    var isCanUse: Boolean = false
    var rmk: String = ""
    var couponDesc: String = ""
    var useCreateType: String? = null
    var createPer: Long = 0
    var usableCycle: String? = null
    var usableDate: String? = null
    @JvmField
    var favbType: String? = null
    var subFavbType: String? = null
    var discount: Long = 0
    var couponFee: Long = 0

    /**
     * 会员优惠券名称
     */
    var couponName: String? = null

    var couponSum: Long = 0L
    /**
     * Only the exact window 0 to 24 counts as having no hour limit. Begin 8 with end 24 returns
     * true.
     */
    fun hasUseTime(): Boolean {
        return "0" != useBeginTime.toString() || "24" != useEndTime.toString()
    }

    /** 限制星期几使用 */
    var weekLimit: String? = null
    var useState: String? = null
    // weekLimit 全部七天时长度为 13
    fun hasUseDays(): Boolean {
        // Null or empty means no weekday limit. Any length other than 13, including a shorter list
        // of days, counts as a limit.
        return if (TextUtils.isEmpty(weekLimit)) {
            false
        } else weekLimit!!.length != 13
    }

    var multiUse: String? = null


    var couponState: String? = null

    /**
     * Indexed by the numbers in weekLimit: entry 0 is the first resource and entries 1 to 6 follow
     * in order. A number outside 0 to 6 makes showLimitDayTxt throw.
     */
    var days: Array<String> = arrayOf(
        I18nUtils.getString(R.string.label_print_activity_date_split_day),
        I18nUtils.getString(R.string.yi),
        I18nUtils.getString(R.string.er),
        I18nUtils.getString(R.string.san),
        I18nUtils.getString(R.string.si),
        I18nUtils.getString(R.string.wu_1),
        I18nUtils.getString(R.string.liu)
    )
    var effTime: String? = null
    var expTimeStr: String? = null
    var expDay: String? = null
    var useBeginTime: Long = 0
    var useBeginMinute: String? = null
    var useEndTime: Long = 0
    var useEndMinute: String? = null
    var goodsId: String? = null
    var shopId: String? = null
    var idArr: String? = null
    var shopName: String? = null
    var goodsName: String? = null
    var totalSum: Long = 0
    var disNum: Long = 0
    var freeSum: Long = 0
    var goodsAmt: Long = 0
    var useLimitType: String? = null
    fun isSingleProductCoupon(): Boolean {
        return "02" == favbType
    }

    /** 是否为可多选的优惠券 */
    fun isCanMultiUse(): Boolean {
        return "1" == multiUse
    }

    var limitUseMsg: String? = null
    val verityCouponId: String
        get() = if (rawCouponId <= 0L) "" + mchntCouponId else "" + rawCouponId
    val couponTypeName: String
        get() {
            // Codes "00", "03" and "02" each map to their own label. Any other value, including
            // null and the "999" placeholder, gets the else label.
            return when (favbType) {
                "00" -> {
                    I18nUtils.getString(R.string.man_jian_quan)
                }
                "03" -> {
                    I18nUtils.getString(R.string.jie_ti_quan)
                }
                "02" -> {
                    I18nUtils.getString(R.string.dan_pin_dui_huan_quan)
                }
                else -> {
                    I18nUtils.getString(R.string.zhe_kou_quan)
                }
            }
        }

    /**
     * Text is built in pieces. The expiry part is added only when expTimeStr is non-empty. When
     * both limits apply, the hour window comes first, then a newline, then the day list. With
     * begin 9, end 21 and weekLimit "1,3", the text holds 9-21 on one line and the names for days
     * 1 and 3 on the next.
     */
    fun showUseUntilTime(): String {
        val msg = StringBuilder()
        if (!TextUtils.isEmpty(expTimeStr)) {
            msg.append(I18nUtils.getString(R.string.you_xiao_qi_zhi)).append(expTimeStr)
        }
        if (hasUseDays() && hasUseTime()) {
            msg.append(" ").append(I18nUtils.getString(R.string.jin_xian)).append(useBeginTime)
                .append("-").append(useEndTime).append(I18nUtils.getString(R.string.dian_shi_yong))
                .append("\n")
                .append(I18nUtils.getString(R.string.jin_xian_1)).append(showLimitDayTxt())
                .append(I18nUtils.getString(R.string.shi_yong))
        } else if (hasUseTime()) {
            msg.append(" ").append(I18nUtils.getString(R.string.jin_xian_1)).append(useBeginTime)
                .append("-")
                .append(useEndTime).append(I18nUtils.getString(R.string.dian_shi_yong))
        } else if (hasUseDays()) {
            msg.append("\n").append(I18nUtils.getString(R.string.jin_xian_1))
                .append(showLimitDayTxt())
                .append(I18nUtils.getString(R.string.shi_yong))
        }
        return msg.toString()
    }

    /**
     * Requires a non-null weekLimit and throws otherwise. showUseUntilTime only calls it after
     * hasUseDays. Each number is replaced in the whole text and the commas are kept, so "1,3"
     * becomes days[1], a comma, then days[3].
     */
    fun showLimitDayTxt(): String {
        val sb = StringBuilder()
        sb.append(I18nUtils.getString(R.string.week))
        var weekTxt = weekLimit
        val dayNumArr: Array<String> = weekLimit!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        for (dayNum in dayNumArr) {
            weekTxt = weekTxt!!.replace(dayNum, days[dayNum.toInt()])
        }
        sb.append(weekTxt).append(" ")
        return sb.toString()
    }

    fun isLimitProductToUse(): Boolean {
        // Any non-empty goodsId, even one that yields no valid ids, counts as product-limited.
        return !TextUtils.isEmpty(goodsId)
    }

    fun isNoneModel(): Boolean {
        return "999" == favbType
    }

    /**
     * Single-product coupons ("02") have no threshold text. A positive createPer produces text
     * only for useCreateType "01" (amount) or "02" (quantity); any other type returns an empty
     * string. A createPer of zero or less gives the no-threshold label.
     */
    fun limitContent(): String {
        if ("02" == favbType) {
            return ""
        }
        val sb = StringBuilder()
        if (createPer > 0) {
            if ("01" == useCreateType) {
                sb.append(I18nUtils.getString(R.string.man)).append(createPer).append(I18nUtils.getString(R.string.yuan_ke_yong))
            } else if ("02" == useCreateType) {
                sb.append(I18nUtils.getString(R.string.xiao_fei_shang_pin_shu_liang_nman)).append(createPer).append(I18nUtils.getString(R.string.ke_yong))
            }
        } else {
            sb.append(I18nUtils.getString(R.string.wu_men_jian))
        }
        return sb.toString()
    }

    var thresholdType: String? = null
    var fixedPrice: Long = 0
    var disStartNum: Long = 0
    var limitHolidayUse: String? = null
    var goodsLimit: String? = null
    var singleOrderUseSum = 0

    var stairInfoList: List<StairCouponInfo>? = ArrayList()

    /**
     * 当前已使用数量
     */
    @JvmField
    var currentUseCount: Long = 0

    /**
     * 最大可使用数量
     */
    @JvmField
    var maxUseCount: Long = 0

    /**
     * 每人可使用数量
     */
    @JvmField
    var canUserCount: Long = 0
    /**
     * Null until goodsIdSet is first read; after that the parsed set is reused.
     */
    private var goodsIdSetCache: MutableSet<Long>? = null
    /**
     * Splits goodsId on commas and skips empty and "null" entries, so "12,null,34" gives {12, 34}
     * in input order. A non-numeric entry throws, which is caught and logged. Ids parsed before it
     * are kept, and the set is still cached, so parsing is never retried.
     */
    val goodsIdSet: Set<Long>
        get() {
            if (goodsIdSetCache == null) {
                goodsIdSetCache = LinkedHashSet()
                try {
                    if (isLimitProductToUse()) {
                        val begins = goodsId!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                        for (str in begins) {
                            if (!TextUtils.isEmpty(str) && "null" != str) {
                                goodsIdSetCache?.add(str.toLong())
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    XLog.i(" 会员优惠券 getGoodsIdSet 报错 " + e.message)
                }
            }
            return goodsIdSetCache!!
        }

    @JvmField
    var handleIndex: Long = 0

    @JvmField
    var discountDetailNoMap: Map<Long, Long> = LinkedHashMap()

    var jarCouponInfo: UserCouponInfo? = null

    /**
     * Unlike couponId, this has no fallback; it returns 0 if the id was never set.
     */
    val realCouponId: Long
        get() = rawCouponId

    /**
     * Replaces the cached model, so getJarCouponModel returns this object, with its per-call
     * fields reset, instead of building one.
     */
    fun setJarCouponModel(couponInfo: UserCouponInfo) {
        jarCouponInfo = couponInfo
    }

    fun getJarCouponModel(): UserCouponInfo {
        if (jarCouponInfo == null) {
            jarCouponInfo = UserCouponInfo()
            jarCouponInfo!!.mchntCouponId = this.mchntCouponId
            jarCouponInfo!!.couponName = this.couponName
            // The target couponSum is taken from totalSum, not from this class's couponSum.
            jarCouponInfo!!.couponSum = this.totalSum
            jarCouponInfo!!.favbType = this.favbType
            jarCouponInfo!!.subFavbType = this.subFavbType
            jarCouponInfo!!.multiUse = this.multiUse
            jarCouponInfo!!.useCreateType = this.useCreateType
            jarCouponInfo!!.createPer = this.createPer
            jarCouponInfo!!.discount = this.discount
            jarCouponInfo!!.couponFee = this.couponFee
            jarCouponInfo!!.disNum = this.disNum
            jarCouponInfo!!.weekLimit = this.weekLimit
            jarCouponInfo!!.goodsId = this.goodsId
            jarCouponInfo!!.useBeginTime = this.useBeginTime
            jarCouponInfo!!.useBeginMinute = this.useBeginMinute
            jarCouponInfo!!.useEndTime = this.useEndTime
            jarCouponInfo!!.useEndMinute = this.useEndMinute
            jarCouponInfo!!.thresholdType = this.thresholdType
            jarCouponInfo!!.fixedPrice = this.fixedPrice
            // The target holds disStartNum as a Double.
            jarCouponInfo!!.disStartNum = this.disStartNum.toDouble()
            jarCouponInfo!!.singleOrderUseSum = this.singleOrderUseSum
            jarCouponInfo!!.usableCycle = this.usableCycle
            jarCouponInfo!!.usableDate = this.usableDate
            jarCouponInfo!!.couponState = this.couponState
            jarCouponInfo!!.limitHolidayUse = this.limitHolidayUse
            jarCouponInfo!!.goodsLimit = this.goodsLimit
            jarCouponInfo!!.limitUseMsg = this.limitUseMsg
            // Stair entries are copied only when the list is non-null and non-empty. Only three
            // fields of each entry are copied. Otherwise couponStairList keeps whatever the new
            // UserCouponInfo starts with.
            val mchntCouponStairInfoList = this.stairInfoList
            if (null != mchntCouponStairInfoList) {
                val size = mchntCouponStairInfoList.size
                if (size > 0) {
                    jarCouponInfo!!.couponStairList = ArrayList(size)
                    for (mchntCouponStairInfo in mchntCouponStairInfoList) {
                        val couponStairInfo: CouponStairInfo = CouponStairInfo()
                        jarCouponInfo!!.couponStairList.add(couponStairInfo)
                        couponStairInfo.stairCreatePer = mchntCouponStairInfo.stairCreatePer
                        couponStairInfo.stairCouponFee = mchntCouponStairInfo.stairCouponFee
                        couponStairInfo.stairFavbType = mchntCouponStairInfo.stairFavbType
                    }
                }
            }
        }
        // This runs on every call, whether the model was just built or cached. Discount counters
        // are zeroed, hasSelected is set to "0", and the detail lists are cleared or created.
        // Because the same instance is returned each time, anyone still holding it from an earlier
        // call sees these resets too.
        jarCouponInfo!!.disCouponSum = 0
        jarCouponInfo!!.disGoodsNum = 0
        jarCouponInfo!!.disAmt = 0
        jarCouponInfo!!.hasSelected = "0"
        if (jarCouponInfo!!.disDetailNoList != null) {
            jarCouponInfo!!.disDetailNoList.clear()
        } else {
            jarCouponInfo!!.disDetailNoList = ArrayList()
        }
        if (jarCouponInfo!!.disDetailList != null) {
            jarCouponInfo!!.disDetailList.clear()
        } else {
            jarCouponInfo!!.disDetailList = ArrayList()
        }
        return jarCouponInfo!!
    }

    companion object {
        /**
         * Builds a placeholder entry: favbType "999" makes isNoneModel true, and the title becomes
         * couponName. All other fields keep their defaults.
         */
        fun createNoneModel(titleName: String?): MemberCouponInfo {
            val noneItem = MemberCouponInfo()
            noneItem.favbType = "999"
            noneItem.couponName = titleName
            return noneItem
        }
    }
}
