/*
 * Holds the pricing state of one order and derives the member-card and coupon amounts from it. The
 * order total is split into discountable and non-discountable parts, alongside a manual
 * whole-order discount, the selected member-card payment parameters, the coupon pay model and an
 * automatic discount item. Subclasses fill in the empty hooks setCouponPayType, updateDisCount and
 * upgradeAmt. The base class calls these hooks from clearAllDiscont and getMaxGroupDiscountCount,
 * so the recomputed fields depend on the subclass. Coupon totals are summed from extPayModel's
 * selected discounts, and are zero while free pay is active.
 */
package com.talvatia.pay.saas.delegate

import com.talvatia.pay.saas.jarmodel.DiscountItemModel
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.jarmodel.PayTypeModel
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel
import com.talvatia.pay.saas.params.OrderParams
import com.talvatia.pay.saas.params.VipPayParams

import java.math.BigDecimal

/**
 * desction:计算各种价格
 * 注意：这里计算的价格存在相互覆盖的情况，需要特别注意使用场景，需要条理清楚满减和会员，优惠券的使用上的先后顺序限制
 */
abstract class BaseOrderAmtCalcDelegate {
    /**
     * 自动满减列表
     */
    var discountItemModel: DiscountItemModel? = null
        set(value) {
            // Setting null resets discountItemModelAmt to 0, but a non-null value leaves the
            // amount unchanged, so it has to be set separately.
            if (value == null) {
                discountItemModelAmt = 0
            }
            field = value
        }

    /**
     * 订单数据
     */
    @JvmField
    var orderModel: OrderModel? = null

    /**
     * 会员
     */
    var memberModel: MemberInfoModel? = null


    /**
     * 会员支付参数  这里只体现会员卡支付的信息
     */
    var memPayParams: VipPayParams? = null

    /**
     * 优惠券信息
     */
    var extPayModel: PayTypeModel? = null


    /**
     * 在选择会员之前的会员优惠部分(服务器会员价，发售价，自定义提价，打折)
     */
    var befourMemberParams: OrderParams.OrderMemberDisReqData? = null

    /**
     * Only grows through applyBefourMemberDisAmt; nothing in this class resets it, including
     * clearAllDiscont.
     */
    var befourMemberDisAmt: Long = 0

    var befourMemberOrderAmt: Long = 0

    /**
     * 表单复用
     */
    @JvmField
    var formRePay: Boolean = false

    /**
     * 可支持参与优惠分
     */
    var canDisOrderAmt: Long = 0

    /**
     * 不可支持参与优惠分
     */
    var noCanDisOrderAmt: Long = 0

    /**
     * 真实支付金额（额外支付）
     */
    @JvmField
    var extraPayAmt: Long = 0

    /**
     * 真实会员支付+优惠金额
     */
    @JvmField
    var vipBalanceAndDisAmt: Long = 0

    /**
     * 优惠券支付实际面额
     */
    @JvmField
    var couponPayFaceAmt: Long = 0

    /**
     * 优惠券支付真实金额
     */
    @JvmField
    var couponPayRealAmt: Long = 0


    /**
     * 免单
     */
    var isFreePay: Boolean = false

    @JvmField
    var mPayAmtNoVip: Long = 0

    /**
     * getMaxGroupDiscountCount reads this as the amount a multi-item discount must cover.
     */
    @JvmField
    var payAmtNoVipAndCouponPay: Long = 0

    /**
     * 弹价
     */
    var discountItemModelAmt: Long = 0


    /**
     * 是否快捷收款的重点单
     */
    var isHeavyConfirmedOrder: Boolean = false

    /**
     * 真实的支付订单金额
     */
    @JvmField
    var needPayAmt: Long = 0

    /**
     * 当前展示的总的优惠金额
     */
    @JvmField
    var showTotalDisAmt: Long = 0

    /**
     * 订单总价（原价）
     */
    var originAmt: Long = 0


    /**
     * 自定义和整单折扣部分的钱
     */
    var manualOrderDiscountAmt: Long = 0

    /**
     * 100.0 means no whole-order discount; clearAllDiscont restores it, and manualOrderDiscountNum
     * exposes it read-only.
     */
    var manualOrderDiscounNum: Double = 100.0

    val manualOrderDiscountNum: Double
        get() = manualOrderDiscounNum

    /**
     * 当前选择的支付类型
     */
    var selectPayType: String = ""

    /**
     * These three hooks do nothing here, and clearAllDiscont calls the first two with null.
     */
    open fun setCouponPayType(payTypeModel: PayTypeModel?) {}

    open fun updateDisCount(model: DiscountItemModel?) {}

    open fun upgradeAmt() {

    }

    /**
     * 正常的 仅仅优惠全部金额
     */
    fun setAmt(originAmt: Long) {
        // Treats the whole total as discountable, for example 1200 becomes origin 1200,
        // non-discountable 0, discountable 1200.
        setAmt(originAmt, 0, originAmt)
    }


    /**
     * @param originAmt:总金额
     * @param noCanDisOrderAmt:不可优惠的金额
     * @param canDisOrderAmt:可优惠的金额
     */
    fun setAmt(originAmt: Long, noCanDisOrderAmt: Long, canDisOrderAmt: Long) {
        // The values are stored as given, with no check that the two parts add up to originAmt.
        this.originAmt = originAmt
        this.canDisOrderAmt = canDisOrderAmt
        this.noCanDisOrderAmt = noCanDisOrderAmt
    }

    /**
     * 设置整单折扣
     */
    fun setManualDiscountInfo(manualOrderDiscountAmt: Long, manualOrderDiscounNum: Double) {
        this.manualOrderDiscountAmt = manualOrderDiscountAmt
        this.manualOrderDiscounNum = manualOrderDiscounNum
    }

    /**
     * 获取会员卡优惠信息
     */
    open val vipDisCountAmt: Long
        get() = if (memPayParams != null) {
            memPayParams!!.totalDisAmt
        } else {
            0
        }


    /**
     * 获取会员卡支付
     */
    open fun getVIPBalanceAndDiscountAmt(): Long {
        return if (memPayParams != null) {
            if (memPayParams!!.isMixRechargePay) {
                // With mixed recharge pay, the card balance counts together with the discount, for
                // example balance 3000 plus discount 500 gives 3500; otherwise only the discount
                // counts.
                memPayParams!!.balance + memPayParams!!.totalDisAmt
            } else {
                memPayParams!!.totalDisAmt
            }
        } else {
            0
        }
    }


    /**
     * 多件打折
     */
    fun getMaxGroupDiscountCount(model: DiscountItemModel): Int {
        // Free pay is left first so that upgradeAmt can recompute the amounts before
        // payAmtNoVipAndCouponPay is read.
        if (isFreePay) {
            //去掉上一个免单模式
            isFreePay = false
            upgradeAmt()
        }
        val mFinalTotalPay: Long = payAmtNoVipAndCouponPay
        if (mFinalTotalPay <= 0L) {
            return 0
        }
        val freeNum: BigDecimal = BigDecimal.valueOf(mFinalTotalPay)
        // Avoids dividing by zero when the item has no face value.
        if (model.faceValue == 0L) {
            return 0
        }
        // Rounds up, so 2500 over a face value of 1000 gives 3 items, while 2000 gives exactly 2.
        val bigResult: BigDecimal = freeNum.divide(
            BigDecimal.valueOf(
                model.faceValue
            ), 0, BigDecimal.ROUND_UP
        )
        val finalNum: Int = bigResult.toInt()
        // Clamps a negative quotient, which a negative face value would produce, to 0.
        return Math.max(finalNum, 0)
    }

    fun clearAllDiscont() {
        manualOrderDiscounNum = 100.0
        manualOrderDiscountAmt = 0
        // Hooks run before memPayParams and free pay are cleared; the discount item itself is left
        // to the updateDisCount override.
        updateDisCount(null)
        setCouponPayType(null)
        memPayParams = null
        isFreePay = false
    }

    fun applyBefourMemberDisAmt(amt: Long) {
        befourMemberDisAmt += amt
    }

    /**
     * 实收=面额 1:1
     */
    val couponFaceAmt: Long
        get() {
            var faceAmt: Long = 0
            // Counts only when a coupon model exists, its hasDiscount is not false, and free pay
            // is off; otherwise the total is 0.
            if (extPayModel != null && extPayModel?.hasDiscount() != false && !isFreePay) {
                if (extPayModel != null && extPayModel!!.selectDiscountList != null) {
                    for (disCount: DiscountItemModel in extPayModel!!.selectDiscountList) {
                        // Face value times the quantity selected, for example 500 × 2 = 1000.
                        faceAmt += disCount.faceValue * disCount.selectCount
                    }
                }
            }
            return faceAmt
        }

    /**
     * 优惠券优惠金额合计
     */
    val couponRealPayAmt: Long
        get() =
            (if (extPayModel != null && extPayModel?.hasDiscount() != false && !isFreePay) {
                if (extPayModel != null && extPayModel!!.selectDiscountList != null) {
                    var faceAmt: Long = 0
                    for (disCount: DiscountItemModel in extPayModel!!.selectDiscountList) {
                        // Adds each item's calcDisAmt once, without multiplying by selectCount as
                        // the other two coupon sums do.
                        faceAmt += disCount.calcDisAmt
                    }
                    faceAmt
                } else 0L
            } else 0L).toLong()

    /**
     * 优惠券实际收款
     */
    val couponActlAmt: Long
        get() {
            var couponActlAmt: Long = 0
            if (extPayModel != null && extPayModel?.hasDiscount() != false && !isFreePay) {
                if (extPayModel != null && extPayModel!!.selectDiscountList != null) {
                    for (disCount: DiscountItemModel in extPayModel!!.selectDiscountList) {
                        // Actual receipts per coupon times the quantity selected, for example 450
                        // × 2 = 900.
                        couponActlAmt += disCount.actualReceipts * disCount.selectCount
                    }
                }
            }
            return couponActlAmt
        }
}
