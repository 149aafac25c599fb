/*
 * Holds one popup banner's settings and decides whether the banner should be shown now. needShow
 * first checks popupCnt against lastShowDate, then defers to inExpirydate. When hasExpire is "1",
 * inExpirydate compares today's date and time against the validity window and writes the result to
 * DeviceLogUtils. lastShowDate is only read here; this class never writes it. equals and hashCode
 * use the same five display fields.
 */
package com.talvatia.pay.saas.model

import com.talvatia.pay.device.utils.DeviceLogUtils
import com.talvatia.pay.saas.utils.DateUtil

import java.io.Serializable

class CenterDialogModel : Serializable {
    var imgUrl: String = ""
    var linkUrl: String = ""
    var bannerType: String = ""
    var popupCnt: String = ""//弹出频率   onlyOne 只弹一次（需要记录是否弹过）
    // oneDayOne 每天弹一次（需要记录每次的日期）  everyOpen每次弹
    var lastShowDate: String = ""
    var needChooseShop: String = "0"

    var hasExpire: String = "0"//0表示不用考虑有效期，1表示需要考虑有效期
    var expireBeginDt: String = ""//有效期开始日期
    var expireEndDt: String = ""//有效期结束日期
    var expireBeginTm: String = ""//每天开始时间
    var expireEndTm: String = ""//每天结束时间

    fun ishasExpire(): Boolean = "1" == hasExpire

    /**
     * Ignores lastShowDate and every expiry field, so models that differ only in those are equal.
     * hashCode hashes the same five fields, which keeps the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is CenterDialogModel) return false
        return imgUrl == other.imgUrl && linkUrl == other.linkUrl
                && bannerType == other.bannerType && popupCnt == other.popupCnt
                && needChooseShop == other.needChooseShop

    }

    override fun hashCode(): Int {
        var result = imgUrl.hashCode()
        result = 31 * result + linkUrl.hashCode()
        result = 31 * result + bannerType.hashCode()
        result = 31 * result + popupCnt.hashCode()
        result = 31 * result + needChooseShop.hashCode()
        return result
    }

    /**
     * Returns true whenever hasExpire is not "1". Otherwise the date and the daily time must both
     * fall within inclusive bounds. These are plain string comparisons, so they order correctly
     * only when the bounds use DateUtil's fixed-width formats.
     */
    private fun inExpirydate(): Boolean {
        var isIn = true
        if (ishasExpire()) {
            val curDate = DateUtil.getCurrentDate2()
            val sb = StringBuffer()
            DeviceLogUtils.packageLogStart(sb, "弹框有效期")
            DeviceLogUtils.packageLog(
                sb, "日期 curDate:${curDate}         expireBeginDt:" +
                        "${expireBeginDt} expireEndDt:$expireEndDt"
            )
            //表示在有效期内
            if (expireBeginDt <= curDate && expireEndDt >= curDate) {
                val curTime = DateUtil.getCurrentTime2()
                DeviceLogUtils.packageLog(sb, "日期在有效期内")
                DeviceLogUtils.packageLog(
                    sb, "curTime:${curTime}    expireBeginTm:$expireBeginTm " +
                            "expireEndTm:$expireEndTm"
                )
                // Example: with bounds "09:00" and "18:00" and a curTime in the same format such
                // as "12:30", both checks pass and isIn stays true.
                if (expireBeginTm <= curTime && expireEndTm >= curTime) {
                    DeviceLogUtils.packageLog(sb, "时间在有效期内")
                    isIn = true
                } else {
                    isIn = false
                }
            } else {
                isIn = false
            }
            DeviceLogUtils.packageLogEnd(sb, "===")
        }

        return isIn
    }

    /**
     * For oneDayOne, the banner shows when lastShowDate differs from today. For onlyOne and
     * everyOpen, it shows only while lastShowDate is empty. Any other popupCnt value returns
     * false. The validity window is checked last.
     */
    fun needShow(): Boolean {
        if (popupCnt == "oneDayOne") {
            if (DateUtil.getCurrentDate2() != lastShowDate) {
                return inExpirydate()
            }
        } else if (popupCnt == "onlyOne" || popupCnt == "everyOpen") {
            if (lastShowDate.isEmpty()) {
                return inExpirydate()
            }
        }

        return false
    }

    override fun toString(): String {
        return "CenterDialogModel(imgUrl='$imgUrl', linkUrl='$linkUrl', bannerType='$bannerType', popupCnt='$popupCnt', needChooseShop='$needChooseShop', lastShowDate='$lastShowDate')"
    }

}
