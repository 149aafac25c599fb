/*
 * Carries the login fields as nullable strings that default to empty, so an untouched field reads
 * as an empty string rather than null.
 */
package com.talvatia.pay.saas.params

import java.io.Serializable

/**
 * 非带壳微信登录参数
 */
class SpWxLoginParams  :Serializable{
    var openId:String? = ""
    var account:String? = ""
    var bindType:String? = ""
    var loginKey:String? = ""
    var loginPwd:String? = ""
    var unionId:String? = ""
    var key:String? = ""
    var mchntCd:String? = ""
}
