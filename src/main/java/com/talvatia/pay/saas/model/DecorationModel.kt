/*
 * A menu entry that can be passed as a Parcelable or stored as a Serializable. writeToParcel
 * writes int, long, string and byte, and the Parcel constructor reads them back in that same
 * order. Changing the order on one side without the other breaks the fields that are restored.
 */
package com.talvatia.pay.saas.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

class DecorationModel() : Parcelable,Serializable {
    var sort: Int = 0
    var menuId: Long = 0
    var menuName: String = ""
    var isAdd: Boolean = false

    constructor(parcel: Parcel) : this() {
        sort = parcel.readInt()
        menuId = parcel.readLong()
        // A null string read from the parcel becomes the text "null" through the string template.
        menuName = "${parcel.readString()}"
        // The boolean travels as one byte, where 1 means true and 0 means false.
        isAdd = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sort)
        dest.writeLong(menuId)
        dest.writeString(menuName)
        dest.writeByte(if (isAdd) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "menuName : $menuName sort : $sort"
    }

    /**
     * The companion is named CREATOR so Android can find it as the Parcelable creator field.
     */
    companion object CREATOR : Parcelable.Creator<DecorationModel> {
        override fun createFromParcel(parcel: Parcel): DecorationModel {
            return DecorationModel(parcel)
        }

        override fun newArray(size: Int): Array<DecorationModel?> {
            return arrayOfNulls(size)
        }
    }

}
