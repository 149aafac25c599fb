/*
 * Goods menu entry, also a KeyValueModel and Serializable. Its hand-written equals, hashCode and
 * toString cover only the four constructor properties, so any state inherited from KeyValueModel
 * is ignored.
 */
package com.talvatia.pay.saas.model

import java.io.Serializable

data class GoodsMenuModel(var menuId: Long, var menuName: String, var mchntCd: String, var isValid: String) : KeyValueModel(), Serializable {
    /**
     * All four properties are var, so changing one after the object is put in a hash-based
     * collection changes its hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoodsMenuModel) return false
        if (menuId != other.menuId) return false
        if (menuName != other.menuName) return false
        if (mchntCd != other.mchntCd) return false
        if (isValid != other.isValid) return false
        return true
    }

    override fun hashCode(): Int {
        var result = menuId.hashCode()
        result = 31 * result + menuName.hashCode()
        result = 31 * result + mchntCd.hashCode()
        result = 31 * result + isValid.hashCode()
        return result
    }

    override fun toString(): String {
        return "GoodsMenuModel(menuId=$menuId, menuName=$menuName, mchntCd=$mchntCd, isValid=$isValid)"
    }


}
