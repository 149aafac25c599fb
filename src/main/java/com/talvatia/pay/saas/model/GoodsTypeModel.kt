/*
 * Goods category identified by typeId and typeName, with equality over both. selectCount is kept
 * separately.
 */
package com.talvatia.pay.saas.model

import java.io.Serializable

data class GoodsTypeModel(var typeId: Long, var typeName: String) : Serializable {
    /**
     * Transient and left out of equals, hashCode and toString, so changing the count never affects
     * identity.
     */
    @Transient
    var selectCount=0L//已添加的个数

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoodsTypeModel) return false

        if (typeId != other.typeId) return false
        if (typeName != other.typeName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = typeId.hashCode()
        result = 31 * result + typeName.hashCode()
        return result
    }

    override fun toString(): String {
        return "GoodsTypeModel(typeId=$typeId, typeName=$typeName)"
    }


}
