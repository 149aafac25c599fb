/*
 * Open, serializable registration data: mobile number with an area code defaulting to 86, login
 * code, SMS code, merchant number, bizId and busiModel.
 */
package com.talvatia.pay.saas.model

import java.io.Serializable

open class RegisterModel : Serializable {
    /**
     * 手机号
     */
    var mobile          : String? = null
    /**
     * 手机区号
     */
    var localMoblieAreaCode          : String = "86"

    /**
     * 登录编码
     */
    var loginCode      : String? = null

    /**
     * 验证码
     */
    var smsCode          : String? = null
    /**
     * 商户号
     */
    var mchntCd          : String? = null

    var bizId          : String? = null

    var busiModel      : String? = null
}
