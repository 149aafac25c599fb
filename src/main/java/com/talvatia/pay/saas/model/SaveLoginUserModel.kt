package com.talvatia.pay.saas.model

/**
 * An account the login screen remembers (kept as json under "savePwdNew"): its user name,
 * password and the cashier's name.
 */
class SaveLoginUserModel(var userName: String = "", var pwd: String = "", var cashierName: String? = "") : BaseModel()
