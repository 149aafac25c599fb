/*
 * Describes an attendance shift and works out which calendar day a check-in belongs to.
 * updateQueryDate appends startTime and endTime, as HH:mm, to yesterday's and today's dates to
 * build timestamps. It compares those timestamps with the current time and stores the chosen day
 * in queryDate. isSameShift matches shifts on id and times only.
 */
package com.talvatia.pay.saas.model

import com.talvatia.pay.saas.utils.DateUtil

import java.util.Date
import kotlin.math.abs

data class CheckInShiftData(
    val shiftId: Long,
    val name: String,
    var startTime: String = "00:00",// 开始时间
    var endTime: String = "23:59",// 结束时间
    val wifiSsid: String,// wifi名称
    val bssid: String,// wifi bssid
    val lateTolerance: Long,//迟到容忍
    val earlyTolerance: Long,//早退容忍
    val isFlexible: String,//是否弹性班次
    val mchntCd: String,
    val shopId: String,
    var queryDate: String,//根据班次时间返回对应日期
) {
    /**
     * For a same-day shift, yesterday is chosen when now is closer to yesterday's end than to
     * today's start. Example for 09:00–18:00: at 00:30, yesterday's end is 6.5h ago and today's
     * start is 8.5h away, so yesterday is chosen. At 02:00 the figures are 8h and 7h, so today is
     * kept.
     */
    fun updateQueryDate() {//这里有可能跨越凌晨的班次，需要计算
        val yesterday = DateUtil.getYesterdayDate()
        val today = DateUtil.getCurrentDate2()
        val endTimeY = StringBuilder(yesterday).append(" ").append(endTime).append(":00")//昨天结束时间
        val startTimeT = StringBuilder(today).append(" ").append(startTime).append(":00")//今天开始时间
        val endTimeT = StringBuilder(today).append(" ").append(endTime).append(":00")//今天结束时间
        val now = System.currentTimeMillis()
        val yesterdayLeft = (DateUtil.getDateTime(endTimeY.toString()).time - now)
        val todayLeft = (DateUtil.getDateTime(startTimeT.toString()).time - now)
        val todayLeft2 = (DateUtil.getDateTime(endTimeT.toString()).time - now)
        queryDate = today
        // startTime sorting after endTime means the shift crosses midnight, such as 22:00–06:00.
        // queryDate is replaced with getRangeDate's result only once today's end has passed and
        // today's start is nearer than that end.
        if (startTime > endTime) {//表示有跨日
            if (todayLeft2 < 0 && todayLeft < abs(todayLeft2)) {
                queryDate = DateUtil.getRangeDate(false, 1, Date(), false)
            }
        } else {
            if (abs(yesterdayLeft) < abs(todayLeft)) {
                queryDate = yesterday
            }
        }

    }

    fun isSameShift(shiftData: CheckInShiftData): Boolean {
        return shiftId == shiftData.shiftId && startTime == shiftData.startTime && endTime == shiftData.endTime
    }
}
