/*
 * Serializable flags for whether an account must complete its details; needChangeInviter is true
 * only when needUpdYwy is exactly "1".
 */
package com.talvatia.pay.saas.model

import java.io.Serializable

open class ShouldCompleteInfo : Serializable {

    /**
     * 是否需要补充信息
     */
    var shouldCompleteInfo = false

    /**
     * 手机号
     */
    var mobile: String = ""

    /**
     * 商户号
     */
    var mchntCd: String = ""

    var status: String = ""

    /**
     * 是否需要更新ywyId，1-需要
     */
    var needUpdYwy: String = "0"

    fun needChangeInviter() = "1" == needUpdYwy
}
