/*
 * Wraps two bytes, operMode and encOrDec, as a Parcelable, with named values for them in the
 * companion.
 */
package com.peldarex.deviceservice.aidl.pinpad

import android.os.Parcel
import android.os.Parcelable

class DesMode : Parcelable {

    var operMode: Byte = 0//加解密模式
    var encOrDec: Byte = 0//加或解

    constructor()

    /**
     * The parcel holds encOrDec before operMode, the opposite of declaration order; the
     * constructor and writeToParcel must keep the same order.
     */
    constructor(source: Parcel){
        encOrDec = source.readByte()
        operMode = source.readByte()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByte(encOrDec)
        dest.writeByte(operMode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DesMode> = object : Parcelable.Creator<DesMode> {
            override fun createFromParcel(source: Parcel): DesMode {
                return DesMode(source)
            }

            override fun newArray(size: Int): Array<DesMode?> {
                return arrayOfNulls(size)
            }
        }
        //加密
        const val DM_ENC: Byte = 0
        //解密
        const val DM_DEC: Byte = 1

        //ECB
        const val DM_OM_TECB: Byte = 0
        //CBC
        const val DM_OM_TCBC: Byte = 1
    }
}
