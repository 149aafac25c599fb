/*
 * Holds one selectable time option: getTimeNum reads either a time range in showTxt or value
 * scaled by unitType, and unitTxt and selectUnitTxt pick unit labels from the same unitType flag.
 */
package com.talvatia.pay.saas.model

import android.text.TextUtils
import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.utils.DateUtil

class TimeItem {

    var isEnable: Boolean = true
    var value: Int = 0
    var showTxt: String = ""
    var unitType: String = "02"
    var chargeType: String = ""
    var isDefine: Boolean = false

    fun getTimeNum(): Long {
        // For chargeType "02", a showTxt such as "10:00-12:30" is cut to "12:30", and hour 12 and
        // minute 30 go to DateUtil.getTimeDiffMinute; non-numeric parts throw from toInt.
        if ("02" == chargeType) {
            if (!TextUtils.isEmpty(showTxt) && showTxt.contains("-")) {
                showTxt.split("-").apply {
                    if (size > 1) {
                        this[1].split(":").apply {
                            if (size > 1) {
                                return DateUtil.getTimeDiffMinute(
                                    this[0].toInt(), this[1].toInt()
                                )
                            }
                        }
                    }
                }
            }
            // A showTxt with no "-", or with no ":" after it, yields -1.
            return -1
        } else {
            // value 2 with unitType "02" gives 120; any other unitType returns value unchanged.
            return if ("02" == unitType) {
                value.toLong() * 60
            } else {
                value.toLong()
            }
        }
    }

    fun unitTxt(): String {
        return if ("02" == unitType) {
            FyRes.getString(R.string.time_unit_hour)
        } else {
            FyRes.getString(R.string.time_unit_mine)
        }
    }

    fun selectUnitTxt(): String {
        return if ("02" == unitType) {
            FyRes.getString(R.string.time_unit_by_hour)
        } else {
            FyRes.getString(R.string.time_unit_by_mine)
        }
    }

}
