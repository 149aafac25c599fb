package com.talvatia.pay.saas.jarmodel.member

import com.talvatia.pay.saas.model.BaseModel

/**
 * A remark field the shop keeps on the member, as the member query returns it.
 */
class MemberRmkValue : BaseModel()
