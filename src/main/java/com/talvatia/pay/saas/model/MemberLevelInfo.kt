package com.talvatia.pay.saas.model

/**
 * One member level of the merchant (DataManager.queryMemLevelInfoList): the name shown on
 * registration and the level value sent with the new member.
 */
class MemberLevelInfo : BaseModel() {
    var levelName: String? = null

    var levelValue: Int = 1
}
