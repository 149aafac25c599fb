/*
 * Holds a reservation push notice and builds its title and body text from localized labels. Both
 * showContent and showTitle branch on isCancelState, so the reserveState code decides which title
 * is used and whether the cancel reason or the remark is shown.
 */
package com.talvatia.pay.saas.model

import com.talvatia.pay.saas.R
import com.talvatia.pay.translate.I18nUtils

class ReservePushModel : BaseNoticeMsgModel() {

    /**
     * 预定人数,
     */
    var guestsNum: Long = 0

    /**
     * 取消原因
     */
    var cancelReason: String = ""

    /**
     * 预定状态 01预定 02 取消
     */
    var reserveState: String = ""

    /**
     * 联系人
     */
    var contactName: String = ""

    /**
     * 电话
     */
    var phone: String = ""

    /**
     * 预定时间
     */
    var reserveTime: String = ""

    /**
     * 备注信息
     */
    var remark: String = ""

    /**
     * Only the exact code "02" counts as cancelled. Any other value, including an empty string, is
     * treated as a confirmed reservation.
     */
    fun isCancelState(): Boolean {
        return "02" == this.reserveState
    }

    override fun showContent(): String {
        val content = StringBuilder()
        content.apply {
            append(I18nUtils.getString(R.string.yu_ding_ren_b))
            append(contactName)
            append(",")
            append(I18nUtils.getString(R.string.yu_ding_dian_hua_b))
            append(phone)
            append(",")
            append(I18nUtils.getString(R.string.yu_ding_shi_jian_b_1))
            append(reserveTime)
            append(",")
            // Example: state "02" gives contact, phone and time, then a new line with the
            // cancel-reason label and cancelReason. Any other state puts the remark label and
            // remark there instead.
            if (isCancelState()) {
                append("\n")
                append(I18nUtils.getString(R.string.qu_xiao_yuan_yin_b))
                append(cancelReason)
            } else {
                append("\n")
                append(I18nUtils.getString(R.string.bei_zhu_b))
                append(remark)
            }
        }
        return content.toString()
    }

    override fun showTitle(): String {
        return if (isCancelState()) {
            I18nUtils.getString(R.string.qu_xiao_yu_ding_tong_zhi)
        } else {
            I18nUtils.getString(R.string.yu_ding_cheng_gong_tong_zhi)
        }
    }
}
