/*
 * Holds one member's account data for checkout: identity, balances, points, coupons, times cards
 * and many string-coded flags, and turns those codes into boolean checks and display text. When
 * isFMVip is true, several getters (image, birthday, phone, total points, card number, show name)
 * read a second set of fields instead of the default ones, so that flag decides which values
 * callers see. updateByNewData copies a fresh instance's values into this one field by field, and
 * resetDiscount zeroes the computed discount amounts and used points. getLocalTimesCardList builds
 * a cached list from userTimesCardList on first use, and getSortCouponList groups usable coupons
 * behind header entries for display.
 */
package com.talvatia.pay.saas.jarmodel.member

import android.text.TextUtils
import com.talvatia.pay.saas.db.R
import com.talvatia.pay.saas.model.BaseModel
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.saas.order.client.member.timesCard.data.TimesCardInfo

/**
 * Almost every flag is a string code compared against literals, so any value outside the listed
 * codes (including null) makes each matching check below return false.
 */
class MemberInfoModel : BaseModel() {

    /**
     * True only when balLimitGoodsType is exactly "00"; null or any other code gives false.
     */
    val isBalancePayNoStint: Boolean
        /**
         * 是否无限制使用余额
         */
        get() = "00" == balLimitGoodsType

    /**
     * Private with no setter here and not copied by updateByNewData, so a refresh leaves it
     * unchanged; isBalancePayNoStint is its only reader in this class.
     */
    private var balLimitGoodsType: String? = null// 余额抵扣限制商品标识 00 余额可抵扣全部商品 01 可抵扣指定单品

    @JvmField
    var isCustomerbefourPay: Boolean = false

    var openId: String? = null
    var appId: String? = null//appId
    var userName: String = ""//用户名 性别+ 称呼
    private var imgUrl: String = ""//用户头像url
    var photoUrl: String? = null

    /**
     * No fallback between sources: for an isFMVip member this returns photoUrl even when it is
     * null and imgUrl is set.
     */
    fun getImgUrl(): String? {
        if (isFMVip) {
            return photoUrl
        }
        return imgUrl
    }

    var lockPoint: Int = 0//锁定积分
    var expTimeStr: String = "" //会员有效期 当前时间大于这个即会员过期
    private var userBirth: String = ""//用户生日 格式yyyy-MM-dd
    var birthday: String? = null

    /**
     * Same switch as getImgUrl: birthday for isFMVip members, otherwise userBirth, with no
     * fallback if the chosen one is empty.
     */
    fun getUserBirth(): String? {
        if (isFMVip) {
            return birthday
        }
        return userBirth
    }

    private var phone: String = ""//用户手机号
    var mobile: String? = null
    var areaCode: String? = null
    var nickName: String? = null

    /**
     * For isFMVip members this returns mobile, which setPhone never writes, so a value set through
     * setPhone is only visible to members with isFMVip false.
     */
    fun getPhone(): String? {
        if (isFMVip) {
            return mobile
        }
        return phone
    }

    fun setPhone(phone: String) {
        this.phone = phone
    }

    var sex: String = ""//用户性别 00 男 01女
    var country: String = ""//国家
    var province: String = ""//省
    var city: String = ""//城市
    var levelValue: Int = 0//用户等级值
    var levelName: String = ""//用户等级名 当前积分 = usrTotalPoint-totalPoint 无限额用户 标为无限额用户
    var currentScore: Long = 0
    var userTotalPoint: Long = 0
    var totalPoint: Long = 0
        /**
         * The JVM getter is renamed to getTotalPointValue so it does not clash with getTotalPoint
         * below; for isFMVip members it returns currentScore and the stored field is ignored.
         */
        @JvmName("getTotalPointValue") get() = if (isFMVip) currentScore else field

    /**
     * Reads through the custom getter above, so it also returns currentScore when isFMVip is true.
     */
    fun getTotalPoint(): Long {
        return totalPoint
    }

    var preCardNo: String = ""//用户卡号
    var balance: Long = 0//总余额 溢价钱包+赠送钱包
    var trBal: Long = 0//转入余额
    var freeBal: Long = 0//赠送余额
    var realBal: Long = 0
    var trCanUseBal: Long = 0
    var freeCanUseBal: Long = 0
    var balDisableMsg: String = ""
    var couponSum: Long = 0//优惠券张数
    var registTime: String = ""//注册时间 yyyy-MM-dd HH:mm:ss
    var decutAmt: Long = 0//最高积分抵扣金额 分为单位
    var decutPoint: Long = 0//可用最高积分
    var lcType: String = ""//01 = 积分会员价 00 = 抵扣金额
    var lDisAmt: Long = 0
    var lDist: Long = 0
    var memberPriceDisAmt: Long = 0//会员价金额
    var memberLevelDisFlag: String = "0"//是否有等级优惠
    var memberLevelDisAmt: Long = 0//会员等级优惠
    var levelMaxDisAmt: Long = 0//会员等级优惠上限

    var fixedDiscount: Long = 0// 全天折扣

    var canUseCouponList: List<MemberCouponInfo> = ArrayList()
    var cannotUseCouponList: List<MemberCouponInfo> = ArrayList()
    var disCouponList: List<MemberCouponInfo> = ArrayList()
    var labelList: List<MemberLabelInfo> = ArrayList()
    var userTimesCardList: List<TimesCardInfo> = ArrayList()
    /**
     * Private cache filled lazily by getLocalTimesCardList and never copied or cleared by
     * updateByNewData.
     */
    private var localTimesCardList: MutableList<LocalTimesCardInfo> = ArrayList()
    var selectDisType: String = "00"
    var userType: String? = null// 用户类型00：粉喵主动绑定用户  01： 商户APP扫码录入用户 02： 虚拟用户，仅用于积分消费,不允许进行会员支付
    var groupId: String? = null//会员群组 当存在该属性，如果与当前门店群组id一致展示"折扣会员"(门店已经开启分组折扣),否则使用原会员折扣,
    var pwdFlag: String = "00"//余额支付密码 00：未设置 01：已设置
    var isFMVip: Boolean = false // 是否为粉金会员
    var balanceCouponFlag: String = "1"// 是否可以参与卡余额使用优惠券 0 不可以 1 可以
    var memberId: String? = null
    var offlineCardNo: String = ""// 线下卡号
    var realName: String = ""// 真实姓名
    var timesCardSum: Long = 0// 次卡张数

    /**
     * Builds the cache only while it is empty, wrapping each TimesCardInfo through
     * LocalTimesCardInfo.newData. Once filled, later changes to userTimesCardList are not picked
     * up; if userTimesCardList is empty, the check repeats on every call. The mutable list itself
     * is returned, so callers' edits persist across calls.
     */
    public fun getLocalTimesCardList(): MutableList<LocalTimesCardInfo> {
        if (localTimesCardList.isEmpty()) {
            for (info in this.userTimesCardList) {
                this.localTimesCardList.add(LocalTimesCardInfo.newData(info))
            }
        }
        return this.localTimesCardList
    }

    var wechatAliCouponFlag: String = "1"// 是否支持微信支付宝抵扣 0 不支持 1 支持

    /**
     * 如果粉金会员则展示粉金会员卡号，如果粉喵会员则展示线下卡号
     *
     * @return
     */
    fun getCardNum(): String? {
        // Priority order: memberId for isFMVip members (possibly null), then offlineCardNo, then
        // preCardNo, then "--". For example, offlineCardNo "" and preCardNo "A1" gives "A1".
        if (isFMVip) {
            return memberId// 会员卡号
        } else if (!TextUtils.isEmpty(offlineCardNo)) {
            return offlineCardNo// 线下卡号
        } else if (!TextUtils.isEmpty(preCardNo)) {
            return preCardNo// 前置卡号
        }
        return "--"
    }

    var cardList: List<MemberCardInfo> = ArrayList()
    var allShopUsable: String = "0"// 账户额度是否全品牌使用 0否 1是
    var memberDayFlag: String = "0"// 会员日是否享受优惠 0 不享受 1 享受
    var memberDayFixDisType: String = "01"// 会员日折扣类型 00 不享受 01 固定金额 02 单品折扣
    var memberDayFixDisAmt: Long = 0// 会员日固定金额抵扣
    var memberDayDisAmt: Long = 0// 会员日会员满减金额

    var promoterNo: String = ""// 推广员编号
    var extraDecutFlag: String = "01"// 00 和多品券一起使用 01 与多品券排他 02与多品券和会员价共享率
    var decutRuleAmt: Long = 0// 积分抵扣金额
    var decutRuleItg: Long = 0// 积分抵扣积分数
    var unionPayFlag: String = "1"// 是否支持银联卡支付，0 不支持 1 支持
    var userState: String? = null// T：正常状态 F：冻结状态
    var expTime: String? = null// 会员卡有效期 yyyy-MM-dd
    var totalPage: Long = 0
    var totalSize: Long = 0
    var noticeMsg: String? = null//提示信息 “如有疑问，请联系店员”
    /**
     * Type is inferred as String from the default; isOutPoint reads it.
     */
    var cutOutFlag = "1"// 积分是否可以超额抵扣
    var rmkInfoList: List<MemberRmkValue> = ArrayList()
    var age: String? = null// 年龄
    var maxLimitType: String? = null// 积分上限类型 0 积分上限 1金额上限
    var itgMaxCutPer: Long = 0
    var itgStartAmt: Long = 0
    var maxUseItg: Long = 0
    var timesCardCouponFlag: String = "0"// 次卡是否可以使用优惠券 0 不可以 1 可以
    var oilCardCouponFlag: String = "0"// 油卡是否可以使用优惠券 0 不可以 1 可以
    var verifyType: String = "pwd"// 余额支付验证方式  openid:免密, pwd:密码验证, sms:短信验证码,为空值，由客户端自己去判断，填入的信息，是哪种验证，走哪种验证流程
    var firstOrderDisAmt: Long = 0// 首单折扣(按次),如果 *100 >0 展示这个元素值到状态和页面
    var firstOrderId: Long = 0// 首单折扣(按次)ID
    var firstOrderDisFlag: String = "0"  // 首单折扣 是否支持首单折扣,0,1 （标识是否支持）
    var firstOrderDiscount: Long = 0// 首单折扣 是折扣（%），*100 使用标准
    var memberPriceFlag: String = "0"// 会员权益价 0：不支持 1：享受
    var sourceShopId: String? = null// 客户是几号店的，没有为老数据因为没有域展示
    var sourceShopName: String? = null// 店铺名

    var depositAmt: Long = 0// 押金
    var lockAmt: Long = 0// 锁定金额

    var pointDisFlag: String = "1"// 积分折扣是否启用 0：不启用 1：启用
    var couponDisFlag: String = "1"// 优惠券折扣是否启用 0：不启用 1：启用
    var memPriceDisFlag: String = "1"// 会员价折扣是否启用 0：不启用 1：启用
    var singleSalesDisFlag: String? = null// 特价活动 01：不可用 02：可用
    var levelDisFlag: String = "1"// 等级折扣是否启用 0：不启用 1：启用
    var memActivityDisFlag: String = "1"// 会员活动折扣是否启用 0：不启用 1：启用
    var rechargeFlag: String = "01"// 会员是否有充值资格 00 充值资格 01 无充值资格
    var showFavbFlag: String = "00"// 00 会员卡详情的活动信息 01 会员卡详情中不显示
    var mchntRechargeRuleList: List<MchntRechargeRule> = ArrayList()
    var focusState: String = "01"// 首次进入获取关注状态 00 有微信 01 没微信
    var needReigst: String = "0" // 是否需要收银台需要立即注册 0 不需要 1 需要

    var  usableCouponSum:Long = 0 //可用优惠券张数

    var yfkBarPay: Boolean = false

    /**
     * 密码支付需要密码
     *
     * @return
     */
    fun hasUserPwd(): Boolean {
        // Empty, "pwd" and "undefined" are all treated as password verification, and then the
        // answer depends on pwdFlag: verifyType "" with pwdFlag "01" gives true, while verifyType
        // "openid" or "sms" gives false whatever pwdFlag is.
        if (TextUtils.isEmpty(verifyType)
            || "pwd" == verifyType
            || "undefined" == verifyType
        ) {
            return "01" == pwdFlag
        }
        return false
    }

    /**
     * 短信验证码验证方式
     *
     * @return
     */
    fun isbalancePayNeedSmsCode(): Boolean {
        return "sms" == verifyType
    }

    /**
     * 余额支付是否需要验证
     *
     * @return
     */
    val isBalancePayNeedVerify: Boolean
        get() {
            // SMS verification is checked first, so verifyType "sms" needs verification even when
            // pwdFlag is "00"; otherwise the password rule in hasUserPwd decides.
            if (isbalancePayNeedSmsCode()) {
                return true
            }
            return hasUserPwd()
        }

    /**
     * 是否为虚拟用户
     *
     * @return
     */
    val isVirtualUserType: Boolean
        get() = "02" == userType

    /**
     * 是否可以使用余额抵扣优惠券
     *
     * @return
     */
    val isCanUseCoupon: Boolean
        get() = "1" == balanceCouponFlag

    /**
     * @return 是否与多品券排他
     */
    val isOneDiscount: Boolean
        get() = "01" == extraDecutFlag

    /**
     * Uses the raw phone field rather than getPhone, so isFMVip members show this field, not
     * mobile.
     */
    override fun toString(): String {
        return "MemberInfoModel{" +
                "openId='" + openId + '\''.toString() +
                ", balance='" + balance + '\''.toString() +
                ", phone='" + phone + '\''.toString() +
                '}'.toString()
    }


    /**
     * Joins the three parts with no separator, and empty parts simply drop out: country "",
     * province "A", city "B" gives "AB".
     */
    public fun getAddress(): String{
        return country +
                province +
                city
    }

    public fun getPromoterNoTxt(): String {
        // Writes "--" back into promoterNo, so after the first call the field itself holds "--"
        // and that value is what updateByNewData copies to another instance.
        if (TextUtils.isEmpty(promoterNo)) {
            promoterNo = "--"
        }
        return promoterNo
    }

    /**
     * 优先使用手机号查询，没有手机号则使用卡号，两个都没有返回空串
     *
     * @return
     */
    public fun getQueryTxt(): String {
        // getPhone follows the isFMVip switch, so this checks mobile or phone; the !! does not
        // throw, because TextUtils.isEmpty returns true for null and that case skips this branch.
        // Unlike getCardNum, there is no fallback to preCardNo or memberId.
        if (!TextUtils.isEmpty(getPhone())) {
            return getPhone()!!
        } else if (!TextUtils.isEmpty(offlineCardNo)) {
            return offlineCardNo
        }
        return ""
    }

    public fun getPhoneWithAreaCode(): String {
        var areaCode = this.areaCode

        // An empty area code or "86" is dropped, so areaCode "852" with phone "12345678" gives
        // "85212345678", while "86" gives just "12345678".
        if (TextUtils.isEmpty(areaCode) || "86" == areaCode) {
            areaCode = ""
        }

        if (isFMVip) {
            return areaCode + mobile
        }
        return areaCode + phone
    }

    /**
     * 是否可使用微信支付宝抵扣
     *
     * @return
     */
    public fun isWeiChatAliUseCoupon(): Boolean{
        return "1" == wechatAliCouponFlag
    }

    /**
     * Shares extraDecutFlag with isOneDiscount: "00" makes this true, "01" makes that one true,
     * and "02" makes neither true.
     */
    val isCanUseExtraDecut: Boolean
        get() = "00" == extraDecutFlag

    /**
     * maxLimitType "0" and "1" are the only codes these two check; null makes both false.
     */
    public val isLimitPoint: Boolean
        get() = "0" == maxLimitType
    public fun isLimitAmt(): Boolean {
        return "1" == maxLimitType
    }
    public fun isOutPoint(): Boolean {
        return "1" == cutOutFlag
    }
    /**
     * Checks only the flag, while isMemberDay also requires a positive memberDayDisAmt.
     */
    public fun isCanMemberDay(): Boolean {
        return "1" == memberDayFlag
    }

    val isCanMemberLevel: Boolean
        get() = "1" == memberLevelDisFlag

    val isCanMemberPrice: Boolean
        get() = "1" == memberPriceFlag

    /**
     * 获取购买人所拥有的优惠券
     *
     * @param couponId
     * @return
     */
    fun getTheCoupon(couponId: Long): MemberCouponInfo? {

        // Searches canUseCouponList only, returning the first coupon whose couponId matches; a
        // coupon held only in cannotUseCouponList gives null.
        for (couponInfo in canUseCouponList) {

            if (couponId == couponInfo.couponId) {

                return couponInfo
            }
        }
        return null
    }

    /**
     * The single-product test runs before favbType, so a single-product coupon always goes to
     * dpList whatever its favbType is. Other coupons with a favbType outside "00", "01" and "03"
     * are left out of the result.
     */
    public fun getSortCouponList(): List<MemberCouponInfo>{
        val dpList: MutableList<MemberCouponInfo> = ArrayList() // 单品券
        val zkList: MutableList<MemberCouponInfo> = ArrayList() // 折扣券
        val mjList: MutableList<MemberCouponInfo> = ArrayList() // 满减券
        val dtList: MutableList<MemberCouponInfo> = ArrayList() // 阶梯券
        for (info in canUseCouponList) {
            // Marks each coupon object in place, so the flag also stays set on the instances held
            // in canUseCouponList.
            info.isCanUse = true
            if (info.isSingleProductCoupon()) {
                dpList.add(info)
            } else if ("00" == info.favbType) {
                mjList.add(info)
            } else if ("01" == info.favbType) {
                zkList.add(info)
            } else if ("03" == info.favbType) {
                dtList.add(info)
            }
        }

        // Output order is single-product, "01", "00", then "03", each non-empty group preceded by
        // a header built by createNoneModel. For example, coupon A with "00" and B with "01" gives
        // [header, B, header, A]; an empty canUseCouponList gives an empty list.
        val resultList: MutableList<MemberCouponInfo> = ArrayList()


        if (!dpList.isEmpty()) {
            resultList.add(
                MemberCouponInfo.createNoneModel(
                    I18nUtils.getString(R.string.dan_pin_quan)
                )
            )
            resultList.addAll(dpList)
        }

        if (!zkList.isEmpty()) {
            resultList.add(
                MemberCouponInfo.createNoneModel(
                    I18nUtils.getString(R.string.zhe_kou_quan)
                )
            )
            resultList.addAll(zkList)
        }

        if (!mjList.isEmpty()) {
            resultList.add(
                MemberCouponInfo.createNoneModel(
                    I18nUtils.getString(R.string.man_jian_quan)
                )
            )
            resultList.addAll(mjList)
        }

        if (!dtList.isEmpty()) {
            resultList.add(
                MemberCouponInfo.createNoneModel(
                    I18nUtils.getString(R.string.jie_ti_quan)
                )
            )
            resultList.addAll(dtList)
        }



        return resultList
    }

    val showName: String?
        get() {
            // isFMVip members get nickName even when it is null; other members fall back from
            // realName to userName to "--".
            if (isFMVip) {
                return nickName
            }

            if (!TextUtils.isEmpty(realName)) {
                return realName
            } else if (!TextUtils.isEmpty(userName)) {
                return userName
            }

            return "--"

        }
    /**
     * Requires both the flag "1" and a positive amount, so resetDiscount, which zeroes
     * memberDayDisAmt, turns this false until new data arrives.
     */
    val isMemberDay: Boolean
        get() = "1" == memberDayFlag && memberDayDisAmt > 0

    /**
     * Copies most values from newData, but several fields keep their current values, including
     * isFMVip, memberId, mobile, areaCode, nickName, photoUrl, birthday, currentScore,
     * balLimitGoodsType, balDisableMsg, isCustomerbefourPay, yfkBarPay and the times-card cache.
     * Lists are assigned as references, so both instances then share the same list objects.
     */
    fun updateByNewData(newData: MemberInfoModel) {
        this.openId = newData?.openId
        this.userName = newData!!.userName
        // imgUrl, userBirth and phone are private, but Kotlin allows reading them on another
        // instance of the same class, so these lines copy the stored fields directly and bypass
        // the isFMVip switch in their getters.
        this.imgUrl = newData.imgUrl
        lockPoint = newData.lockPoint
        expTimeStr = newData.expTimeStr
        userBirth = newData.userBirth
        phone = newData.phone
        sex = newData.sex
        country = newData.country
        province = newData.province
        city = newData.city
        levelValue = newData.levelValue
        levelName = newData.levelName
        userTotalPoint = newData.userTotalPoint
        // Reading newData.totalPoint goes through its custom getter, so when newData is an isFMVip
        // member its currentScore is what ends up in this totalPoint.
        totalPoint = newData.totalPoint
        preCardNo = newData.preCardNo
        balance = newData.balance
        trBal = newData.trBal
        freeBal = newData.freeBal
        realBal = newData.realBal
        trCanUseBal = newData.trCanUseBal
        freeCanUseBal = newData.freeCanUseBal
        couponSum = newData.couponSum
        registTime = newData.registTime
        decutAmt = newData.decutAmt
        decutPoint = newData.decutPoint
        memberPriceDisAmt = newData.memberPriceDisAmt
        lcType = newData.lcType
        lDisAmt = newData.lDisAmt
        lDist = newData.lDist
        memberLevelDisFlag = newData.memberLevelDisFlag
        memberLevelDisAmt = newData.memberLevelDisAmt
        levelMaxDisAmt = newData.levelMaxDisAmt
        appId = newData.appId
        canUseCouponList = newData.canUseCouponList
        cannotUseCouponList = newData.cannotUseCouponList
        disCouponList = newData.disCouponList
        labelList = newData.labelList
        // Replaces the source list only; if getLocalTimesCardList has already filled its cache, it
        // keeps returning the old entries.
        userTimesCardList = newData.userTimesCardList
        selectDisType = newData.selectDisType
        userType = newData.userType
        groupId = newData.groupId
        pwdFlag = newData.pwdFlag
        balanceCouponFlag = newData.balanceCouponFlag
        memberPoints = newData.memberPoints
        offlineCardNo = newData.offlineCardNo
        realName = newData.realName
        timesCardSum = newData.timesCardSum
        wechatAliCouponFlag = newData.wechatAliCouponFlag
        cardList = newData.cardList
        allShopUsable = newData.allShopUsable
        memberDayFlag = newData.memberDayFlag
        memberDayFixDisType = newData.memberDayFixDisType
        memberDayFixDisAmt = newData.memberDayFixDisAmt
        fixedDiscount = newData.fixedDiscount
        memberDayDisAmt = newData.memberDayDisAmt
        promoterNo = newData.promoterNo
        extraDecutFlag = newData.extraDecutFlag
        decutRuleAmt = newData.decutRuleAmt
        decutRuleItg = newData.decutRuleItg
        unionPayFlag = newData.unionPayFlag
        userState = newData.userState
        expTime = newData.expTime
        totalPage = newData.totalPage
        totalSize = newData.totalSize
        noticeMsg = newData.noticeMsg
        cutOutFlag = newData.cutOutFlag
        rmkInfoList = newData.rmkInfoList
        age = newData.age
        maxLimitType = newData.maxLimitType
        itgMaxCutPer = newData.itgMaxCutPer
        itgStartAmt = newData.itgStartAmt
        maxUseItg = newData.maxUseItg
        timesCardCouponFlag = newData.timesCardCouponFlag
        oilCardCouponFlag = newData.oilCardCouponFlag
        verifyType = newData.verifyType
        firstOrderDisAmt = newData.firstOrderDisAmt
        firstOrderId = newData.firstOrderId
        firstOrderDisFlag = newData.firstOrderDisFlag
        firstOrderDiscount = newData.firstOrderDiscount
        memberPriceFlag = newData.memberPriceFlag
        sourceShopId = newData.sourceShopId
        sourceShopName = newData.sourceShopName
        depositAmt = newData.depositAmt
        lockAmt = newData.lockAmt
        pointDisFlag = newData.pointDisFlag
        couponDisFlag = newData.couponDisFlag
        memPriceDisFlag = newData.memPriceDisFlag
        singleSalesDisFlag = newData.singleSalesDisFlag
        levelDisFlag = newData.levelDisFlag
        memActivityDisFlag = newData.memActivityDisFlag
        rechargeFlag = newData.rechargeFlag
        showFavbFlag = newData.showFavbFlag
        mchntRechargeRuleList = newData.mchntRechargeRuleList
        focusState = newData.focusState
        needReigst = newData.needReigst
        usableCouponSum = newData.usableCouponSum
    }

    /**
     * Copied by updateByNewData and zeroed by resetDiscount; hasMemberPiceUsePoints is true only
     * when it is above zero.
     */
    var memberPoints: Long = 0//会员积分 已使用

    fun hasMemberPiceUsePoints(): Boolean {
        return memberPoints > 0
    }

    /**
     * 重置各项优惠金额
     *
     */
    public fun resetDiscount() {

        // Zeroes only the computed amounts and used points; the decutPoint limit,
        // memberDayFixDisAmt, firstOrderDisAmt and all flags keep their values.
        this.decutAmt = 0

        this.memberPriceDisAmt = 0

        this.memberDayDisAmt = 0

        this.memberLevelDisAmt = 0

        this.memberPoints = 0

    }
}
