/*
 * Holds one stall's number, name, goods id list, count and delete marker. Equality and hashing use
 * stallNo alone, so two instances with the same number match whatever their other fields hold.
 */
package com.talvatia.pay.saas.model

import java.io.Serializable

class StallModel : KeyValueModel(), Serializable {

    var stallNo: Long = 0
    var count: Int = 0
    var goodIdList: List<String> = mutableListOf()
    var isDelete: String = ""
    var stallName: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as StallModel
        return stallNo == other.stallNo
    }

    override fun hashCode(): Int {
        return stallNo.hashCode()
    }
}
