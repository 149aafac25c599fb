package com.talvatia.pay.saas.jarmodel.member

import com.talvatia.pay.saas.model.BaseModel

/**
 * A label the shop gives members; isCheck marks it picked while registering a member.
 */
class MemberLabelInfo : BaseModel() {
    var labelId: Long = 0

    @JvmField
    var labelName: String = ""

    /** Value and type sent with the member when the label is picked. */
    var labelValue: String = ""

    var labelType: String = ""

    var isCheck = false
}
