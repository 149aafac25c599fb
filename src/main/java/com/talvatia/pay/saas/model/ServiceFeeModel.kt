/*
 * Holds the settings of one service-fee rule, with an optional overtime detail.
 */
package com.talvatia.pay.saas.model

class ServiceFeeModel {
    /**
     * 服务费计费类型
     */
    var serviceFeeType = "00"
    var perHourAmt: Long = 0L // 每小时金额
    var beginTime: String = "" // 开始时间
    var endTime: String = "" // 结束时间
    var cappingFee: String = "" // 费用封顶
    var overTimeFeeDetail: OverTimeFeeDetailModel? = null
}
