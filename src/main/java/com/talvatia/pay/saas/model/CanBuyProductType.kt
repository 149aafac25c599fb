/*
 * Product type entry whose equality and hash both use only typeId, so hashed sets treat entries
 * sharing an id as one.
 */
package com.talvatia.pay.saas.model

import java.io.Serializable

class CanBuyProductType : KeyValueModel(), Serializable {
    var typeId: Long = 0
    var typeName = ""

    /**
     * 按typeId区分
     */
    override fun equals(obj: Any?): Boolean {
        if (obj == null) {
            return false
        }
        if (obj is CanBuyProductType) {
            return typeId == obj.typeId
        }
        return false
    }

    override fun hashCode(): Int {
        return typeId.hashCode()
    }
}
