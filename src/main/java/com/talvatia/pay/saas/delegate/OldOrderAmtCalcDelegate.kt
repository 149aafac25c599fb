/*
 * Works out the amounts charged and shown for an order at checkout. upgradeAmt first zeroes every
 * derived amount. It then applies the selected order discount through updateDisCount and reads the
 * coupon and member-benefit amounts. From these it derives the displayed discount, the amounts
 * before coupon and member deduction, and the amount still due. setCouponPayType spreads the
 * pre-coupon amount across the selected vouchers and stores the payment type whose presence
 * upgradeAmt checks.
 */
package com.talvatia.pay.saas.delegate

import com.elvishew.xlog.XLog
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.jarmodel.DiscountItemModel
import com.talvatia.pay.saas.jarmodel.PayTypeModel
import com.talvatia.pay.translate.I18nUtils
import java.math.BigDecimal

class OldOrderAmtCalcDelegate : BaseOrderAmtCalcDelegate() {

    override fun upgradeAmt() {
        // Zeroing first means no amount from an earlier call survives a path that sets only some
        // fields, such as the free-pay return below.
        showTotalDisAmt = 0
        vipBalanceAndDisAmt = 0
        couponPayFaceAmt = 0
        couponPayRealAmt = 0
        mPayAmtNoVip = 0
        payAmtNoVipAndCouponPay = 0
        extraPayAmt = 0
        needPayAmt = 0
        // 会员之前的订单金额
        befourMemberOrderAmt = originAmt

        // Free pay clears the discount item, the manual discount, the coupon payment type and the
        // member parameters, then returns with every amount still zero.
        if (isFreePay) {
            discountItemModelAmt = 0
            manualOrderDiscounNum = 100.0
            manualOrderDiscountAmt = 0
            updateDisCount(null)
            setCouponPayType(null)
            memPayParams = null
            return
        }
        //订单优惠金额的计算
        updateDisCount(discountItemModel)
        //订单代金券优惠金额
        couponPayRealAmt = couponRealPayAmt
        couponPayFaceAmt = couponFaceAmt
        //会员支付权益后（含余额）的实收
        vipBalanceAndDisAmt = getVIPBalanceAndDiscountAmt()


        // With no payment type, both coupon amounts become zero, so the formulas below subtract
        // nothing for coupons. A discounting type sets extraPayAmt from couponActlAmt instead.
        if (this.extPayModel == null) {
            couponPayRealAmt = 0
            couponPayFaceAmt = 0
        } else if (extPayModel?.hasDiscount() == true) {
            this.extraPayAmt = couponActlAmt
        } else {
            this.extraPayAmt = 0
        }

        orderModel?.apply {
            // An unconfirmed heavy order is recomputed locally, and multi-pay also subtracts
            // multiTotalPayAmt. A confirmed heavy order, or any other existing order, takes its
            // amounts from the order model.
            if (isHeavyOrder()) {
                if (isHeavyConfirmedOrder) {
                    extraPayAmt = this.payAmtExtra
                    payAmtNoVipAndCouponPay = cashierDisAmt
                    mPayAmtNoVip = scanPay
                    showTotalDisAmt = goodsDisAmt - cashierDisAmt
                    needPayAmt = scanPay - getVIPBalanceAndDiscountAmt()
                } else {
                    showTotalDisAmt = manualOrderDiscountAmt + discountItemModelAmt + (couponPayRealAmt - extraPayAmt)
                    payAmtNoVipAndCouponPay = originAmt - manualOrderDiscountAmt - discountItemModelAmt
                    mPayAmtNoVip = payAmtNoVipAndCouponPay - couponPayRealAmt - if (isPayTypeMultiPay()) multiTotalPayAmt else 0L
                    needPayAmt = mPayAmtNoVip - getVIPBalanceAndDiscountAmt()
                }
            } else {
                extraPayAmt = this.payAmtExtra
                payAmtNoVipAndCouponPay = cashierDisAmt
                mPayAmtNoVip = scanPay
                showTotalDisAmt = goodsDisAmt - cashierDisAmt
                needPayAmt = scanPay - getVIPBalanceAndDiscountAmt()
            }
        } ?: kotlin.run {
            //折算之后的订单金额
            //展示的优惠金额
            showTotalDisAmt = manualOrderDiscountAmt + discountItemModelAmt + (couponPayRealAmt - extraPayAmt)
            // Example: originAmt 10000, manual 500, item 1000, couponPayRealAmt 2000, extraPayAmt
            // 300 gives showTotalDisAmt 3200, payAmtNoVipAndCouponPay 8500 and mPayAmtNoVip 6500,
            // from which the member benefit is subtracted.
            payAmtNoVipAndCouponPay = originAmt - (manualOrderDiscountAmt + discountItemModelAmt)
            mPayAmtNoVip = payAmtNoVipAndCouponPay - couponPayRealAmt
            needPayAmt = mPayAmtNoVip - getVIPBalanceAndDiscountAmt()
        }

        // The member benefit can exceed what is left, so the amount due is floored at zero.
        if (needPayAmt < 0) {
            needPayAmt = 0
        }
        XLog.i("\n needPayAmt : $needPayAmt" +
                "\n showTotalDisAmt : $showTotalDisAmt" +
                "\n  不包含会员优惠 mPayAmtNoVip :  $mPayAmtNoVip" +
                "\n 不减去会员优惠/余额，团购券 订单金额payAmtNoVipAndCouponPay: $payAmtNoVipAndCouponPay" +
                I18nUtils.getString(R.string.n_e_wai_zhi_fu_extrapayamt_b) + extraPayAmt +
                I18nUtils.getString(R.string.mian_zhi_couponpayfaceamt_b) + couponPayFaceAmt +
                I18nUtils.getString(R.string.shi_ji_mian_zhi_couponpayrealamt_b) + couponPayRealAmt +
                I18nUtils.getString(R.string.n_hui_yuan_yu_e_vipbalanceanddisamt_b) + vipBalanceAndDisAmt +
                I18nUtils.getString(R.string.zi_ding_yi_zhe_kou_manualorderdiscountamt_b) + manualOrderDiscountAmt +
                I18nUtils.getString(R.string.zhe_kou_jian_wei_discountitemmodelamt_b) + discountItemModelAmt)
    }

    override fun updateDisCount(model: DiscountItemModel?) {

        // The model is stored before anything else, so passing null clears the order discount and
        // leaves discountItemModelAmt at zero.
        this.discountItemModel = model
        val canDisOrderAmt = this.canDisOrderAmt
        discountItemModelAmt = 0
        var disAmt = BigDecimal.ZERO

        discountItemModel?.let {
            // Choosing a discount item resets the manual discount via setManualDiscountInfo(0,
            // 100.0).
            setManualDiscountInfo(0, 100.0)
            val costPrice = BigDecimal.valueOf(canDisOrderAmt)
            // disAmt holds the price after discount. Example for type 02: a base of 9999 with
            // disPrice 85 becomes 0.85, then 8499.15, floored to 8499, so calcDisAmt is 1500.
            when (it.disType) {
                "01" -> disAmt = costPrice.subtract(BigDecimal.valueOf(it.disAmt))
                "02" -> disAmt = costPrice.multiply(it.disPrice.divide(BigDecimal.valueOf(100), 4, BigDecimal.ROUND_DOWN))
                "03" -> disAmt = costPrice.subtract(BigDecimal.valueOf(it.disAmt))
                "04" -> disAmt = costPrice.multiply(it.disPrice.divide(BigDecimal.valueOf(100), 4, BigDecimal.ROUND_DOWN))
            }
            disAmt = BigDecimal.valueOf(Math.floor(disAmt.toDouble()))
            // A price at or below zero is taken as zero, which caps the discount at the whole
            // base.
            if (disAmt.toLong() <= 0) disAmt = BigDecimal.ZERO
            it.calcDisAmt = canDisOrderAmt - disAmt.toLong()
            discountItemModelAmt += it.calcDisAmt
        }
    }

    override fun setCouponPayType(payTypeModel: PayTypeModel?) {
        if (payTypeModel != null && payTypeModel.hasDiscount()) {
            val originAmt = payAmtNoVipAndCouponPay
            var payAmt = this.payAmtNoVipAndCouponPay
            var faceTotalAmt = 0L
            // Vouchers use up the remaining amount in list order. With 5000 left and two 3000
            // vouchers, the first takes 3000 and the second takes the remaining 2000.
            payTypeModel.selectDiscountList?.forEach {
                val canAmt = it.faceValue * it.selectCount
                faceTotalAmt += canAmt
                val amt = it.actualReceipts
                val amt2 = amt * it.selectCount
                val discountAmt = amt2 * it.selectCount
                val tempAmt = payAmt - canAmt
                if (tempAmt >= 0) {
                    it.calcDisAmt = canAmt
                    payAmt = tempAmt
                } else {
                    it.calcDisAmt = payAmt
                    // 剩余待付金额已被抵扣完
                    payAmt = 0
                }
            }

            // The coupon becomes the selected payment only when its total face value covers the
            // whole pre-coupon amount.
            if (faceTotalAmt >= originAmt) {
                selectPayType = payTypeModel.payId
            }
            XLog.i("团购券计算 11  ： ${payTypeModel.selectDiscountList} faceTotalAmt :  $faceTotalAmt  payAmt : $originAmt")
        }
        // The model is stored even when null or non-discounting, and upgradeAmt branches on it.
        this.extPayModel = payTypeModel
    }

}
