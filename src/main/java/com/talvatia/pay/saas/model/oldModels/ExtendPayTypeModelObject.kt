package com.talvatia.pay.saas.model.oldModels

import com.talvatia.pay.saas.jarmodel.PayTypeModel

/**
 * Kinds of pay type read apart from the parsed model.
 */
object ExtendPayTypeModelObject {

    /**
     * The coupon pay types other than group-buy coupons: the new coupons, the shop's own coupons and
     * coupon verification.
     */
    fun isCounponTypes(payTypeModel: PayTypeModel): Boolean {
        return payTypeModel.isNewCoupon || payTypeModel.isNewCustomCoupon || payTypeModel.isCouponVerity
    }
}
