/*
 * Serializable login cache with a WeChat flag, an image URL and nmhNm.
 */
package com.talvatia.pay.saas.model

import java.io.Serializable

class CacheLogionInfo : Serializable {
    /**
     * 是否微信登录
     */
    var isWxLogin = false
    var imgURL: String? = ""
    var nmhNm = ""
}
