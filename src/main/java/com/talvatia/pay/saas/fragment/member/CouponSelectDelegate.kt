/*
 * Holds the shared state for picking coupon and times-card discounts: coupon counts, two mode
 * flags, two display item models, the member discount data, two styled strings and maps of the
 * chosen coupons and times cards. It has no methods, so callers read and write the fields directly
 * and must keep the counts in step with the maps themselves.
 */
package com.talvatia.pay.saas.fragment.member

import android.text.SpannableStringBuilder

import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.model.vip.MemberDisItemModel
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.saas.order.client.data.DisTimesCardInfo
import com.talvatia.saas.order.client.data.OrderMemberDisData

import java.util.HashMap

class CouponSelectDelegate {
    // 券总数
    var vaildCouponCount: Int = 0

    //已选中的券数量
    var selectCouponCount: Int = 0

    //是否积分点
    var isMemberPricePoint:Boolean = false

    //是否多券模式
    var couponMulti:Boolean = false


    /**
     * Both item models look up their localized labels once, when the delegate is built, and each
     * starts with an empty third argument.
     */
    var couponItemModel: MemberDisItemModel = MemberDisItemModel(
        "02",
        I18nUtils.getString(R.string.you_hui_quan_you_hui),
        ""
    )
    var timeItemModel: MemberDisItemModel = MemberDisItemModel(
        "Time",
        I18nUtils.getString(R.string.ci_ka_you_hui),
        ""
    )

    var orderMemberDisData: OrderMemberDisData? = null

    var couponStr: SpannableStringBuilder = SpannableStringBuilder()
    var disAmtStr: SpannableStringBuilder = SpannableStringBuilder()


    /**
     * 券编号，优惠金额(单位:分)
     */
    var couponSelectMap: HashMap<Long, Long> = HashMap()

    /**
     * 次卡已选好的
     */
    var timeSelectMap: HashMap<Long, DisTimesCardInfo> = HashMap()

}
