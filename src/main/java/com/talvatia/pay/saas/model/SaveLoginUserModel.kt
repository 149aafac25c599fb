package com.talvatia.pay.saas.model

/**
 * An account the login screen remembers (kept as json under "savePwdNew"): its user name,
 * password and the cashier's real name.
 */
class SaveLoginUserModel(var userName: String = "", var pwd: String = "", var realName: String? = "") : BaseModel()
