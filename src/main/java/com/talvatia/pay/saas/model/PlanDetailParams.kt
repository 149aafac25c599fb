/*
 * Paged query for plan details by plan number and status.
 */
package com.talvatia.pay.saas.model

class PlanDetailParams : BaseModel() {
    var planNo: String? = null
    var status: Int? = null
    var pageNum: Int = 1
    var pageSize: Int = 20
}
