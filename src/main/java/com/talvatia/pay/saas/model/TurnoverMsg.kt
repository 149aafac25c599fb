/*
 * Carries one transaction summary notice, with amounts held as Long values and the reporting
 * window as begin and end time and date strings. showTitle and showContent build localized text
 * through I18nUtils, and showContent formats realAmt with StringHelp.formatSymbolMoneyFen before
 * appending the count and the time range.
 */
package com.talvatia.pay.saas.model

import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils
import java.util.Objects

/**
 * 交易提醒
 */
open class TurnoverMsg : BaseNoticeMsgModel() {
    var beginTime: String? = null
    var endTime: String? = null
    var beginDate: String? = null
    var endDate: String? = null
    var orderAmt: Long = 0
    var orderAvgAmt: Long = 0
    var orderCount: Long = 0
    var realAmt: Long = 0

    override fun showTitle(): String {
        return I18nUtils.getString(R.string.jiao_yi_zhang_dan_tong_zhi)
    }

    /**
     * The text runs as the amount label and formatted realAmt, a full-width comma, the count label
     * and orderCount, another comma, then the period label and "beginTime～endTime".
     */
    override fun showContent(): String {
        return I18nUtils.getString(R.string.jin_e_b) + StringHelp.formatSymbolMoneyFen(
            realAmt
        ) + "，" + I18nUtils.getString(
            R.string.bi_shu_2
        ) + orderCount + "，" + I18nUtils.getString(
            R.string.tong_ji_shi_duan
        ) + beginTime + "～" + endTime
    }

    /**
     * Compares the window fields, orderAmt, orderCount, realAmt and the inherited mchntCd, shopId
     * and shopName; orderAvgAmt plays no part in equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (null == other || javaClass != other?.javaClass) return false
        other as TurnoverMsg
        if (beginTime != other.beginTime
            || endTime != other.endTime
            || beginDate != other.beginDate
            || endDate != other.endDate
            || orderAmt != other.orderAmt
            || orderCount != other.orderCount
            || mchntCd != other.mchntCd
            || realAmt != other.realAmt
            || shopId != other.shopId
            || shopName != other.shopName
        ) return false
        return true
    }

    /**
     * Hashes only fields that equals also compares, so equal messages get equal hashes;
     * orderAvgAmt is again left out.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            beginTime, endDate, beginDate, endTime, orderAmt, orderCount, mchntCd,
            realAmt, orderAmt, shopId, shopName
        )
    }

    override fun toString(): String {
        return "TurnoverMsg(beginTime=$beginTime, endTime=$endTime, beginDate=$beginDate, endDate=$endDate, orderAmt=$orderAmt, orderAvgAmt=$orderAvgAmt, orderCount=$orderCount, realAmt=$realAmt)"
    }


}
