package com.talvatia.pay.saas.params.vip

import com.talvatia.pay.saas.params.PageParams

/**
 * A page of the shop's member recharges between two days, optionally of one member.
 */
class VipChargeListParams : PageParams() {
    var beginTimeStr: String = ""
    var endTimeStr: String = ""
    /** phone or card of the member, null for all */
    var queryParam: String? = null
}
