/*
 * Serializable banner record: image, link and a type tested below.
 */
package com.talvatia.pay.saas.model

import java.io.Serializable

class BannerModel : Serializable {
    /**
     * 图片地址
     */
    var imgUrl = ""

    /**
     * 跳转地址
     */
    var linkUrl = ""

    /**
     * 图片类型：syj、dgt
     */
    var bannerType = ""
    /**
     * Exact case-sensitive matches; any other type leaves both flags false.
     */
    val isDgt: Boolean
        get() = "dgt" == bannerType
    val isSyj: Boolean
        get() = "syj" == bannerType
}
