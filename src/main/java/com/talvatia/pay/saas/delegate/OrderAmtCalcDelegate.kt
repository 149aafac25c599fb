/*
 * Holds one order's amounts in fen and works out what is left to pay after an activity discount, a
 * manual discount, group-buy vouchers and member balance or discount. Callers set the base amounts
 * with setAmt, choose an activity through discountItemModel or updateDisCount, vouchers through
 * setCouponPayType and member data through memPayParams, then call upgradeAmt. upgradeAmt zeroes
 * and rebuilds every derived field from that shared state. When orderModel is present, most totals
 * are copied from it, except for a reissued order that has not been confirmed. Free pay drops
 * every discount and leaves the derived amounts at zero.
 */
package com.talvatia.pay.saas.delegate

import com.elvishew.xlog.XLog
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.jarmodel.DiscountItemModel
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.jarmodel.PayTypeModel
import com.talvatia.pay.saas.params.VipPayParams
import com.talvatia.pay.translate.I18nUtils
import java.math.BigDecimal

class OrderAmtCalcDelegate {



    /**
     * 当前数据原始交易金额
     */
    var originAmt: Long = 0
        private set

    /**
     * 当前数据原始交易金额不可参与优惠的金额
     */
    var noCanDisOrderAmt: Long = 0
        private set

    /**
     * 当前数据原始交易金额可参与优惠的金额
     */
    private var canDisOrderAmt: Long = 0

    /**
     * 手动修改的订单折扣金额
     */
    var manualOrderDiscountAmt: Long = 0
        private set

    /**
     * 手动修改的订单折扣比例
     */
    @get:JvmName("getManualOrderDiscountNum")
    var manualOrderDiscounNum: Double = 100.0
        private set

    /**
     * 满减/阶梯满减  优惠券可优惠的金额
     */
    var discountItemModelAmt: Long = 0
    /**
     * Copy of couponFaceAmt taken by upgradeAmt; zero when no voucher pay type is selected.
     */
    @JvmField
    var couponPayFaceAmt: Long = 0
    /**
     * Copy of couponRealPayAmt taken by upgradeAmt: the sum of what each selected voucher actually
     * deducts.
     */
    @JvmField
    var couponPayRealAmt: Long = 0
    @JvmField
    var vipBalanceAndDisAmt: Long = 0
    /**
     * Amount after activity, manual and voucher deductions but before the member deduction.
     */
    @JvmField
    var mPayAmtNoVip: Long = 0
    /**
     * Amount after the manual and activity discounts only; setCouponPayType and
     * getMaxGroupDiscountCount read it, so upgradeAmt must have run before them.
     */
    @JvmField
    var payAmtNoVipAndCouponPay: Long = 0
    /**
     * Sum of actualReceipts times selectCount of the selected vouchers, or the order's payAmtExtra
     * when taken from orderModel.
     */
    @JvmField
    var extraPayAmt: Long = 0
    /**
     * Final amount to collect, clamped to zero at the end of upgradeAmt.
     */
    @JvmField
    var needPayAmt: Long = 0
    @JvmField
    var showTotalDisAmt: Long = 0
    /**
     * When true, upgradeAmt clears all discounts and the voucher getters return 0.
     */
    var isFreePay = false
    @JvmField
    var orderModel: OrderModel? = null;
    //当前订单的会员支付信息
    var memPayParams: VipPayParams? = null

    /**
     * Clearing the item also zeroes its discount; setting a non-null item does not recalculate,
     * which is left to updateDisCount.
     */
    var discountItemModel: DiscountItemModel? = null
        set(value) {
            if (value == null) {
                discountItemModelAmt = 0
            }
            field = value
        }


    /**
     * Written only by setCouponPayType.
     */
    var extPayModel: PayTypeModel? = null
        private set

    //选择的支付方式
    var selectPayType: String = ""

    //是否为重新支付
    @JvmField
    var formRePay = false

    //是否重打一笔已确认的订单
    var isHeavyConfirmedOrder = false

    /**
     * 选中团购券的实收金额合计
     */
    val couponActlAmt: Long
        get() {
            // Sums actualReceipts times selectCount over the selected vouchers; 0 when no voucher
            // type is selected or in free pay.
            var amt: Long = 0
            if (extPayModel != null && extPayModel!!.hasDiscount() && !isFreePay) {
                val disList: List<DiscountItemModel>? = extPayModel?.selectDiscountList;
                //遍历当前选中所有的优惠券，累加实收金额

                disList?.let {
                    for (d in disList) {
                        val disAmt: Long = d.actualReceipts * d.selectCount
                        amt += disAmt
                    }
                }

            }
            return amt
        }

    //会员余额和优惠
    fun getVIPBalanceAndDiscountAmt(): Long {
        if (memPayParams != null) {
            // In mixed recharge pay the balance counts as a deduction along with the discount;
            // otherwise only the discount does.
            return if (memPayParams!!.isMixRechargePay) memPayParams!!.balance + memPayParams!!.totalDisAmt else memPayParams!!.totalDisAmt
        }
        return 0
    }

    /**
     * 会员优惠金额
     */
    fun getVipDisCountAmt(): Long {
        return if (memPayParams != null) {
            memPayParams?.totalDisAmt ?: 0
        } else 0
    }

    //设置原始金额，全部可参与优惠
    fun setAmt(orginAmt: Long) {
        // Treats the whole amount as eligible for discounts.
        setAmt(orginAmt, 0, orginAmt)
    }

    fun setAmt(orginAmt: Long, noCanDisOrderAmt: Long, canDisOrderAmt: Long) {

        this.originAmt = orginAmt
        this.canDisOrderAmt = canDisOrderAmt
        this.noCanDisOrderAmt = noCanDisOrderAmt
    }

    fun setManualDiscountInfo(manualOrderDiscountAmt: Long,manualOrderDiscounNum:Double) {
        this.manualOrderDiscountAmt = manualOrderDiscountAmt
        this.manualOrderDiscounNum = manualOrderDiscounNum

    }



    /**
     * Computes the amount left after the activity, then stores the discount as canDisOrderAmt
     * minus that remainder. Example: canDisOrderAmt 10000, type "02" with disPrice 85 gives 10000
     * × 0.8500 = 8500, so the discount is 1500; type "01" with disAmt 2000 gives remainder 8000
     * and discount 2000.
     */
    fun updateDisCount(item: DiscountItemModel?) {
        discountItemModel = item
        val orignAmt: Long = canDisOrderAmt

        //计算满减金额
        discountItemModelAmt = 0
        var disAmt = BigDecimal.ZERO
        var t: BigDecimal
        if (discountItemModel != null) {

            // Choosing an activity drops any manual discount, so the two never apply together.
            setManualDiscountInfo(0,100.0)  //手动修改的折扣金额清空
            val orginAmtBD: BigDecimal =BigDecimal.valueOf(orignAmt) //可参与优惠的金额，存的是 分
            // 01、03 直接扣减  02、04 百分比折扣
            when (discountItemModel?.getDisType()) {
                "01" -> {
                    disAmt = orginAmtBD.subtract(BigDecimal.valueOf(discountItemModel?.getDisAmt() ?: 0L)) //直接扣减金额 = 原始金额 - 优惠金额
                }

                "02" -> {//直接打折活动根据金额打折
                    disAmt = orginAmtBD.multiply(
                        discountItemModel!!.disPrice.divide(
                            BigDecimal.valueOf(100),
                            4,
                            BigDecimal.ROUND_DOWN
                        )
                    )
                }

                "03" -> {
                    disAmt = orginAmtBD.subtract(BigDecimal.valueOf(discountItemModel?.getDisAmt() ?: 0L)) //直接扣减金额 = 原始金额 - 优惠金额
                }

                "04" -> {//阶梯打折活动根据金额打折
                    disAmt = orginAmtBD.multiply(
                        discountItemModel!!.disPrice.divide(
                            BigDecimal.valueOf(100),
                            4,
                            BigDecimal.ROUND_DOWN
                        )
                    )
                }
            }

            //原始金额 - 直减金额 = 优惠后的金额
            t = BigDecimal.valueOf(kotlin.math.floor(disAmt.toDouble()))
            // floor rounds the remainder down, so the discount rounds up: 999 × 0.85 = 849.15
            // becomes 849, a discount of 150. A deduction larger than the amount gives a negative
            // remainder, clamped to 0, so the discount equals the whole eligible amount.
            if (t.toLong() <= 0) {
                t = BigDecimal.ZERO
            }

            val canDisOrderAmtEnd = canDisOrderAmt - t.toLong()
            // The discount is stored on the item and read back through calcDisAmt.
            discountItemModel?.setCalcDisAmt(canDisOrderAmtEnd)
            val disCountAmt: Long = discountItemModel!!.calcDisAmt
            discountItemModelAmt += disCountAmt
        }

    }


    /**
     * 设置使用团购券支付
     */
    fun setCouponPayType(extPayModel: PayTypeModel?) {
        // Spends voucher face values in list order against payAmtNoVipAndCouponPay. Example:
        // payable 5000 with two 3000 vouchers gives the first calcDisAmt 3000 and the second 2000,
        // leaving 0.
        if (extPayModel != null) {
            if (extPayModel.hasDiscount()) { //遍历当前选中所有的优惠券，计算当前支付的金额
                val selectDisList: List<DiscountItemModel>? = extPayModel.selectDiscountList
                var payAmt: Long = payAmtNoVipAndCouponPay //当前团购券实际减扣后使用

                var faceTotalAmt: Long = 0 //当前团购券总共减扣
                selectDisList?.let {
                    //遍历当前选中所有的优惠券，计算当前支付的金额
                    for (discountItemModel in selectDisList) {
                        val disAmt: Long = discountItemModel.faceValue * discountItemModel.selectCount //当前券选中数量的面值合计
                        val actlAmt: Long = discountItemModel.actualReceipts * discountItemModel.selectCount //当前券选中数量的实收合计
                        val selectCount: Int = discountItemModel.selectCount
                        faceTotalAmt += disAmt
                        val res = payAmt - disAmt
                        if (res >= 0) {
                            discountItemModel.calcDisAmt = disAmt//记录该券计算后抵扣的金额
                            payAmt = res
                        } else {
                            discountItemModel.calcDisAmt = payAmt //剩余金额不足，只抵扣剩余金额
                            payAmt = 0
                        }
                    }
                }

                // Vouchers whose face total covers the payable amount become the selected pay
                // type.
                if (faceTotalAmt >= payAmtNoVipAndCouponPay) { //面值合计覆盖应付金额
                    this.selectPayType = extPayModel.payId
                }
                val selectDiscountList1 = extPayModel.selectDiscountList
                XLog.i(
                    "团购券计算 11  ： $selectDiscountList1 faceTotalAmt :  $faceTotalAmt  payAmt : $payAmtNoVipAndCouponPay  selectPayType :  $selectPayType"
                )
            }
        } else {
            // Deselecting clears selectPayType only if it still points at the previous voucher
            // type.
            if (this.extPayModel != null) {//上一次选中的团购券取消选中，清空记录
                if (this.extPayModel!!.payId == selectPayType) {
                    selectPayType = ""
                }
            }
        }
        // Stored last so the null branch can still read the previous selection.
        this.extPayModel = extPayModel
    }



    /**
     * 根据券面值，获取在当前应付金额下支持的最大券数量
     * 应付金额除以券面值向上取整，就是当前券最大可以使用的数量
     */
    fun getMaxGroupDiscountCount(model: DiscountItemModel): Int {
        // Leaves free pay and recomputes so that payAmtNoVipAndCouponPay holds the real payable
        // amount again.
        if (isFreePay) {//如果当前选中免单，则清空免单，重新计算
            isFreePay = false
            upgradeAmt()
        }
        val payAmt: Long = payAmtNoVipAndCouponPay
        if (payAmt <= 0) {
            return 0
        }
        var maxCount = 0
        var t: BigDecimal =
            BigDecimal.valueOf(payAmt)
        // A zero face value returns 0, which also avoids dividing by zero.
        if (model.faceValue == 0L) {
            //未设置金额的券 不接受任何领取
            return maxCount
        }
        // Rounds up: payable 5000 with face value 3000 allows 2 vouchers.
        t = t.divide(BigDecimal.valueOf(model.faceValue), 0, BigDecimal.ROUND_UP)
        maxCount = t.toInt()
        if (maxCount < 0) {
            maxCount = 0
        }
        return maxCount
    }



    /**
     * Does not call upgradeAmt; the derived fields keep their old values until the caller runs it.
     */
    fun clearAllDiscont() {
        manualOrderDiscountAmt  = 0
        manualOrderDiscounNum  = 100.0
        updateDisCount(null)
        setCouponPayType(null)
        memPayParams = null
        isFreePay = false
    }


    /**
     * Every derived field is zeroed first so that no value from the previous run survives.
     */
    fun upgradeAmt() {
        showTotalDisAmt = 0
        vipBalanceAndDisAmt = 0
        couponPayFaceAmt = 0
        couponPayRealAmt = 0
        mPayAmtNoVip = 0
        payAmtNoVipAndCouponPay = 0
        extraPayAmt = 0
        needPayAmt = 0

        // In free pay all derived amounts, needPayAmt included, stay 0.
        if (isFreePay) {
            discountItemModelAmt = 0
            manualOrderDiscounNum = 100.0
            manualOrderDiscountAmt = 0

            updateDisCount(null)
            setCouponPayType(null)
            this.memPayParams = null
            return
        }

        // Re-runs the activity calculation on the current eligible amount; a non-null item also
        // clears the manual discount again.
        updateDisCount(discountItemModel)
        // Uses the calcDisAmt values left by the last setCouponPayType call; the voucher
        // allocation is not redone here.
        couponPayRealAmt = couponRealPayAmt //团购券实际抵扣金额
        couponPayFaceAmt = couponFaceAmt //团购券面值金额
        vipBalanceAndDisAmt = getVIPBalanceAndDiscountAmt() //会员余额+优惠金额

        if (extPayModel != null) {
            if (extPayModel!!.hasDiscount()) {
                extraPayAmt = couponActlAmt //团购券需要补差的金额，加到交易金额上
            } else {
                extraPayAmt = 0
            }
        } else {
            couponPayFaceAmt = 0
            couponPayRealAmt = 0
        }


        orderModel?.let {
            if (it.isHeavyOrder) { //重打订单

                // A confirmed reissue takes the totals stored on the order.
                if (isHeavyConfirmedOrder) {//当前是否是重打一笔已经点单确认过的订单
                    extraPayAmt = orderModel!!.payAmtExtra//当前重打订单使用团购券的差额
                    payAmtNoVipAndCouponPay = orderModel!!.cashierDisAmt
                    mPayAmtNoVip = orderModel!!.scanPay

                    showTotalDisAmt = orderModel!!.goodsDisAmt - orderModel!!.cashierDisAmt//团购券是差价

                    needPayAmt = orderModel!!.scanPay - getVIPBalanceAndDiscountAmt()
                } else {
                    // Vouchers count as a discount only by the part not paid back: calcDisAmt 5000
                    // with actual receipts 3000 adds 2000.
                    showTotalDisAmt =
                        manualOrderDiscountAmt + discountItemModelAmt + (couponPayRealAmt - extraPayAmt) //团购券是差价
                    payAmtNoVipAndCouponPay =
                        originAmt - manualOrderDiscountAmt - discountItemModelAmt
                    mPayAmtNoVip = payAmtNoVipAndCouponPay - couponPayRealAmt
                    needPayAmt =
                        mPayAmtNoVip - getVIPBalanceAndDiscountAmt()
                }
            } else {
                // A regular order takes its totals from the order rather than computing them.
                extraPayAmt = orderModel!!.payAmtExtra//当前订单使用团购券的差额
                payAmtNoVipAndCouponPay = orderModel!!.cashierDisAmt
                mPayAmtNoVip = orderModel!!.scanPay

                showTotalDisAmt = orderModel!!.goodsDisAmt - orderModel!!.cashierDisAmt//团购券是差价

                needPayAmt = orderModel!!.scanPay - getVIPBalanceAndDiscountAmt()
            }
        } ?: run {
            // Example: originAmt 10000, activity 1500 gives 8500; vouchers deducting 3000 give
            // 5500; a member discount of 500 leaves needPayAmt 5000.
            showTotalDisAmt =
                manualOrderDiscountAmt + discountItemModelAmt + (couponPayRealAmt - extraPayAmt) //团购券是差价
            payAmtNoVipAndCouponPay =
                originAmt - (manualOrderDiscountAmt + discountItemModelAmt)
            mPayAmtNoVip = payAmtNoVipAndCouponPay - couponPayRealAmt
            needPayAmt =
                mPayAmtNoVip - getVIPBalanceAndDiscountAmt()
        }


        // Only needPayAmt is clamped; the intermediate amounts can stay negative.
        if (needPayAmt < 0) {
            needPayAmt = 0
        }

        XLog.i(
            "\n needPayAmt : $needPayAmt\n showTotalDisAmt : $showTotalDisAmt" +
                "\n  不包含会员优惠 mPayAmtNoVip :  $mPayAmtNoVip" +
                "\n 不减去会员优惠/余额，团购券 订单金额payAmtNoVipAndCouponPay: $payAmtNoVipAndCouponPay" +
                I18nUtils.getString(R.string.n_e_wai_zhi_fu_extrapayamt_b) + extraPayAmt +
                I18nUtils.getString(R.string.mian_zhi_couponpayfaceamt_b) + couponPayFaceAmt +
                I18nUtils.getString(R.string.shi_ji_mian_zhi_couponpayrealamt_b) + couponPayRealAmt +
                I18nUtils.getString(R.string.n_hui_yuan_yu_e_vipbalanceanddisamt_b) + vipBalanceAndDisAmt +
                I18nUtils.getString(R.string.zi_ding_yi_zhe_kou_manualorderdiscountamt_b) + manualOrderDiscountAmt +
                I18nUtils.getString(R.string.zhe_kou_jian_wei_discountitemmodelamt_b) + discountItemModelAmt
        )
    }


    /**
     * 选中团购券的面值合计
     */
    val couponFaceAmt: Long
        get() {
            var amt: Long = 0
            // Face value times selectCount, summed; 0 with no voucher type or in free pay.
            if (extPayModel != null && extPayModel!!.hasDiscount() && !isFreePay) {
                //遍历当前选中所有的优惠券
                extPayModel?.let { item ->
                    item.selectDiscountList?.let {
                        for (m in it) {
                            amt += m.faceValue * m.selectCount
                        }
                    }
                }
            }
            return amt
        }

    /**
     * 团购券实际抵扣的金额
     */
    val couponRealPayAmt: Long
        get() {
            var amt: Long = 0
            if (extPayModel != null && extPayModel!!.hasDiscount() && !isFreePay) {
                extPayModel?.let { item ->
                    item.selectDiscountList?.let {
                        for (m in it) {
                            // Each calcDisAmt was capped by the payable amount during allocation,
                            // so this total never exceeds the payable amount at that time.
                            amt += m.calcDisAmt
                        }
                    }
                }
            }
            return amt
        }
}
