package com.talvatia.pay.saas.jarmodel.member

import com.talvatia.pay.saas.model.BaseModel

/**
 * One stair of a stair coupon: from stairCreatePer (fen) spent, stairCouponFee off; stairFavbType
 * 00 cash, 01 discount, 02 goods exchange.
 */
class StairCouponInfo : BaseModel() {
    var stairCreatePer: Long = 0
    var stairCouponFee: Long = 0
    var stairFavbType: String? = null
}
