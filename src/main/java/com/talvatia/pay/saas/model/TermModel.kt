package com.talvatia.pay.saas.model

class TermModel : KeyValueModel() {
    var tmTalvatiaId: String = ""
    var tmNameCn: String = ""
    var tmSerialNo: String = ""

    /**
     * Equal only when the superclass check passes and tmTalvatiaId matches; hashCode uses tmTalvatiaId
     * alone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as TermModel
        return tmTalvatiaId == other.tmTalvatiaId
    }

    override fun hashCode(): Int {
        return tmTalvatiaId.hashCode()
    }
}
