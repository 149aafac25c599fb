/*
 * Holds a venue name and a start-end time string, and reports whether the current time falls
 * inside that range.
 */
package com.talvatia.pay.saas.model

import com.talvatia.pay.saas.utils.DateUtil
import java.io.Serializable

data class MultiPeriodFeeModel(var venueName: String, var time: String) : Serializable {
    val isCanSelect: Boolean
        get() {
            val now = DateUtil.getCurrentDate("HH:mm")
            val begin_end = time.split("-").toTypedArray()
            // both a start and an end time are needed
            if (begin_end.size < 2) {
                return false
            }
            // Compares inclusively as strings; with zero-padded HH:mm, "09:00-18:00" and now
            // "12:30" gives true.
            return (begin_end[0] <= now!! && begin_end[1] >= now!!)
        }
}
