/*
 * Serializable login response carrying keys and ids; isBindAccount is a string flag that
 * hasBindAccount treats as bound only when it is "01".
 */
package com.talvatia.pay.saas.model

import java.io.Serializable

class WxLoginInfo : Serializable {
    var pollingkey: String = ""
    var isBindAccount: String = ""
    var loginKey: String = ""
    var bindAccountkey: String = ""
    var unionId: String = ""
    var openId: String = ""
    var bindMchntList: List<WxUserInfo>? = null

    fun hasBindAccount(): Boolean {
        return "01" == isBindAccount
    }

}
