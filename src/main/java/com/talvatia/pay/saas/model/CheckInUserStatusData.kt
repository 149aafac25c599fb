/*
 * Holds the logged-in employee's check-in and check-out status for one work day, and decides
 * locally whether the next punch is a check-in ("00") or a check-out ("01"). updateCheckType sets
 * checkType from checkInStatus and the shift times. isUpCheckType and checkDisableOutCheckIn then
 * read checkType, so updateCheckType should run first with the current shift data. getStatusDesc
 * turns a status code into localized text.
 */
package com.talvatia.pay.saas.model

import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.utils.DateUtil
import com.talvatia.pay.translate.I18nUtils

/**
 * 当前登录员工的打卡状态
 */
data class CheckInUserStatusData(val employeeId:Long,val workDate:String,
                                 val shiftId:Long,
                                 val name:String,
                                 var checkInStatus:String,
                                 var checkOutStatus:String,
                                 val checkInTime:String?,
                                 val checkOutTime:String?,
                                 // 本地更新的状态 00 上班打卡 01 下班打卡
                                 var checkType:String = "00"
                                ) {


    /**
     * Once the employee has checked in, the next punch is always a check-out. Otherwise it picks
     * whichever is nearer to now: the shift start or the shift end.
     */
    fun updateCheckType(shiftData:CheckInShiftData){
        if(isCheckInSuccess(checkInStatus)){
            checkType = "01"
        }else{
            val now = StringBuilder(DateUtil.getCurrentDate2())
            // As built, "now" becomes today's date plus the shift start time, and "startTime"
            // becomes the query date plus the shift end time.
            val startTime = StringBuilder(shiftData.queryDate)

            now.append(" ").append(shiftData.startTime).append(":00")
            startTime.append(" ").append(shiftData.endTime).append(":00")
            val time = System.currentTimeMillis()
            val startDiff = DateUtil.getDateTime(now.toString()).time - time
            val endDiff = DateUtil.getDateTime(startTime.toString()).time - time
            // Example: with a 09:00 start, an 18:00 end and the time now 17:00, the gaps are 8 h
            // and 1 h, so the result is check-out. An exact tie keeps check-in.
            if(Math.abs(startDiff) > Math.abs(endDiff)){
                checkType = "01"
            }else{
                checkType = "00"
            }
        }
    }
    fun isUpCheckType() : Boolean{
        return "00" == checkType
    }

    fun isCheckInSuccess(status:String) : Boolean{
        return "-1" != status
    }


    /**
     * Returns a message that blocks a check-out before the shift has started, or null when the
     * punch is allowed.
     */
    fun checkDisableOutCheckIn(shiftData:CheckInShiftData):String?{
        if(isUpCheckType()){
            return null
        }
        // The times are compared as strings, so with zero-padded times "22:00" > "06:00" marks an
        // overnight shift.
        if(shiftData.startTime > shiftData.endTime){
            // 跨天班次，可以提前打卡

            return null
        }
        val time = DateUtil.getDateTime(StringBuilder(shiftData.queryDate)
            .append(" ")
            .append(shiftData.startTime)
            .append(":00").toString()).time
        if(System.currentTimeMillis() < time){
            return I18nUtils.getString(R.string.yi_shang_ban_da_ka);
        }
        return null
    }
    /**
     * Any code other than "00", "01" or "02", including "-1", shows as not checked in.
     */
    fun getStatusDesc(status:String):String{
        return when(status){
            "00" -> I18nUtils.getString(R.string.yi_da_ka)
            "01" -> I18nUtils.getString(R.string.yi_da_ka_chi_dao)
            "02" -> I18nUtils.getString(R.string.yi_da_ka_zao_tui)
            else -> I18nUtils.getString(R.string.wei_da_ka)
        }
    }
}
