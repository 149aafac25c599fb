/*
 * Shared base for notice messages that holds the id, read state, push time and owner fields, while
 * each subclass supplies its own title and content text.
 */
package com.talvatia.pay.saas.model

import com.talvatia.pay.saas.utils.DateFormatCacher
import java.io.Serializable
import java.util.Date

abstract class BaseNoticeMsgModel : Serializable {
    /**
     * 消息主键
     */
    var msgId = -1

    /**
     * 是否消息已读
     */
    var isRead = false

    /**
     * 推送时间
     */
    var pushDate: Long = 0

    /**
     * 接收对象
     */
    var toObject: String? = null

    /**
     * 子商户账号
     */
    var accountNo: String? = ""

    /**
     * 商户号
     */
    var mchntCd: String? = null

    /**
     * 所属门店编号
     */
    var shopId: String? = null

    /**
     * 所属门店名称
     */
    var shopName: String? = null
    var url = ""
    abstract fun showTitle(): String?
    abstract fun showContent(): String?
    open fun formatDate(): String {
        val temp = (System.currentTimeMillis() - pushDate) / 1000
        return DateFormatCacher.getMM_dd_HHmm().format(Date(pushDate))
    }
}
