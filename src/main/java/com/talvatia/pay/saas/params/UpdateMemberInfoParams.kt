/*
 * Carries a member-update request keyed by phone, with optional card, password and identity
 * fields.
 */
package com.talvatia.pay.saas.params

import com.talvatia.pay.saas.model.BaseModel

/**
 * The generated equals, hashCode and copy use only phone, so two requests with different body
 * fields still compare equal.
 */
data class UpdateMemberInfoParams(var phone: String) : BaseParams() {

    var offlineCardNo: String? = null
    var pwd: String? = null
    var pwdSure: String? = null
    var oldPwd: String? = null
    var userName: String? = null
    var openId: String? = null //微信ID		RegVipCardJsonParams	vipInfo 下的 openId

    /**
     * Nested, not inner, so a label holds no reference to an enclosing params instance.
     */
    class VipLabel(
        var labelValue: String,
        var labelType: String
    ) : BaseModel()
}
