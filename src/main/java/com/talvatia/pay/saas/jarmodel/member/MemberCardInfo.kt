package com.talvatia.pay.saas.jarmodel.member

import com.talvatia.pay.saas.model.BaseModel

/**
 * A card the member holds at the shop, as the member query returns it.
 */
class MemberCardInfo : BaseModel()
