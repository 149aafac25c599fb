/*
 * Holds a shop's linked app name and serial and formats them for display.
 */
package com.talvatia.pay.saas.model

import android.text.TextUtils

/**
 * @description 门店关联小程序的基本信息
 */
data class SpShopAppSnInfo(
    var tmTalvatiaId: String,
    /**
     * 小程序简称
     */
    var tmNameCn: String,
    var tmSerialNo: String,
    var userCd: String,
) {
    /**
     * Name "A" with serial "S1" gives "A/S1"; an empty name gives just the serial.
     */
    fun getShowAppSn(): String {
        var showNames = ""
        val builder = StringBuilder(showNames)
        if (!TextUtils.isEmpty(tmNameCn)) {
            builder.append(tmNameCn)
            builder.append("/")
        }
        return builder.append(tmSerialNo).toString()
    }
}
