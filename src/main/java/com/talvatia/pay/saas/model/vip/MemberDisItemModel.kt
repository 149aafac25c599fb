package com.talvatia.pay.saas.model.vip

import com.talvatia.pay.saas.model.BaseModel

/**
 * One row of the member discount list on the member order dialog: the discount type key
 * ("01" points, "02" coupon, "03" level, "04" member price, "05" activity, "Time" times card),
 * its label, the amount text, an optional note under it (the points row tells how many points
 * it uses), and whether the cashier has ticked it.
 */
class MemberDisItemModel(
    var key: String?,
    var name: CharSequence?,
    var value: CharSequence?,
    var tip: CharSequence? = null
) : BaseModel() {
    var checked: Boolean = false
}
