/*
 * Serializable advert picture record with helpers to read and set its type; tmSort is transient,
 * so only sort survives serialization.
 */
package com.talvatia.pay.saas.model

import java.io.Serializable

class ShopAdvertPicModel : Serializable {

    /**
     * 广告图分类 01-满屏广告图 02-半屏广告图
     */
    var advertType: String = ""
    var advertPicture: String = "" // 图片地址
    var sort: Int = 0  // 优先级

    @Transient
    var tmSort: Int = 0  // 临时排序

    fun isFullScreen() = "01" == advertType

    fun setFunScreen() {
        advertType = "01"
    }

    fun setBanScreen() {
        advertType = "02"
    }
}
