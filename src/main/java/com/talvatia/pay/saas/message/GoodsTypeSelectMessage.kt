/*
 * Carries a chosen goods type's id and name as a message whose what code is 61.
 */
package com.talvatia.pay.saas.message

import com.talvatia.pay.baselibrary.Messaage.BaseMessage

class GoodsTypeSelectMessage(typeId: String, typeName: String) : BaseMessage() {
    var typeId = ""
    var typeName = ""

    init {
        what = 61
        this.typeId = typeId
        this.typeName = typeName
    }
}
