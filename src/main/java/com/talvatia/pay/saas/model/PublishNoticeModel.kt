/*
 * Announcement notice whose title is always the localized announcement string and whose content is
 * desc; the counts and date are only carried.
 */
package com.talvatia.pay.saas.model

import com.talvatia.pay.saas.R
import com.talvatia.pay.translate.I18nUtils

/**
 * 描述:公告
 */

class PublishNoticeModel : BaseNoticeMsgModel() {

    var alarmNumber = 0 //警告数
    var usableNumber = 0 //剩余使用量
    var desc: String = "" //描述
    var createdDate: String = "" //创建时间

    override fun showTitle(): String {
        return I18nUtils.getString(R.string.gong_gao)
    }

    override fun showContent(): String {
        return desc
    }
}
