/*
 * Serializable record of a sub-table's ID, flag (default "1"), QR code link, terminal number and
 * name.
 */
package com.talvatia.pay.saas.model

import java.io.Serializable

class ChildTableModel:Serializable{
    var tableId: Long? = null // 内部代码
    var subTableFlag: String = "1" // 子台标记
    var qrCodeUrl: String? = "" // 二维码链接地址
    var termId: String? = "" // 可用终端号
    var tableNm: String = "" // 台名
}
