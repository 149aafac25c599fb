/*
 * Defines a goods type record with state flags and sort values, and hand-writes equality and
 * hashing over its thirteen constructor properties. Anything inherited from BaseModel takes no
 * part in either method. Both methods must cover the same fields, so a field added to one must be
 * added to the other.
 */
package com.talvatia.pay.saas.model

data class FinanceTypeModel(
    val actonCode: String,
    val relateTypeId: Int,
    val reserve2: String,
    val sort: Int,
    val sourceShopId: Int,
    val tAppletState: String,
    val tJfscState: String,
    val tPadState: String,
    val tState: String,
    val theKitchenSort: Int,
    val typeId: Int,
    val typeName: String,
    val typePic: String
) : BaseModel(){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any non-FinanceTypeModel, including null, is unequal. The checks then stop at the first
        // property that differs.
        if (other !is FinanceTypeModel) return false
        if (actonCode != other.actonCode) return false
        if (relateTypeId != other.relateTypeId) return false
        if (reserve2 != other.reserve2) return false
        if (sort != other.sort) return false
        if (sourceShopId != other.sourceShopId) return false
        if (tAppletState != other.tAppletState) return false
        if (tJfscState != other.tJfscState) return false
        if (tPadState != other.tPadState) return false
        if (tState != other.tState) return false
        if (theKitchenSort != other.theKitchenSort) return false
        if (typeId != other.typeId) return false
        if (typeName != other.typeName) return false
        if (typePic != other.typePic) return false

        return true
    }

    /**
     * Each step multiplies the running value by 31 and adds the next property's hash, and an Int
     * hashes to itself. For example, an actonCode hash of 1 and a relateTypeId of 2 give 33 after
     * the second step. Overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = actonCode.hashCode()
        result = 31 * result + relateTypeId.hashCode()
        result = 31 * result + reserve2.hashCode()
        result = 31 * result + sort.hashCode()
        result = 31 * result + sourceShopId.hashCode()
        result = 31 * result + tAppletState.hashCode()
        result = 31 * result + tJfscState.hashCode()
        result = 31 * result + tPadState.hashCode()
        result = 31 * result + tState.hashCode()
        result = 31 * result + theKitchenSort.hashCode()
        result = 31 * result + typeId.hashCode()
        result = 31 * result + typeName.hashCode()
        result = 31 * result + typePic.hashCode()
        return result
    }
}
