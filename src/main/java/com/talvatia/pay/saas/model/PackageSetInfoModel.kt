/*
 * Holds a package's validity window and flags as strings; a package that never expires is encoded
 * by an end date of 2999-01-01.
 */
package com.talvatia.pay.saas.model

import com.talvatia.pay.saas.utils.DateUtil
import java.io.Serializable

class PackageSetInfoModel : Serializable {
    var startTm = ""
    var endTm = ""
    var hasExpire = ""
    var isAvailableHoliday = "0"
    var sellTime = ""
    var dayOfWeekList: List<String> = ArrayList()
    // 是否永久生效
    fun isForever(): Boolean {
        // startsWith matches both the bare date written by setForever and any value that has a
        // time appended.
        return endTm.startsWith("2999-01-01")
    }

    // 是否过期
    fun isExpire(): Boolean {
        return "1" == hasExpire
    }

    // 设置永久生效
    fun setForever() {
        endTm = "2999-01-01"
        startTm = DateUtil.getCurrentDate2()
    }

    // 是否包括节假日
    fun hasAvailableHoliday(): Boolean {
        return "1" == isAvailableHoliday
    }
}
