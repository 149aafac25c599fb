/*
 * Wraps a single Int mode selector as a Parcelable that writes and reads exactly one Int.
 */
package com.peldarex.deviceservice.aidl.pinpad

import android.os.Parcel
import android.os.Parcelable

class MacMode : Parcelable {

    /**
     * Defaults to 0, which equals none of the MAC_MODE_ constants, so a fresh instance selects
     * none of them.
     */
    var macMode: Int = 0

    constructor()

    constructor(source: Parcel){
        macMode = source.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(macMode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MacMode> = object : Parcelable.Creator<MacMode> {
            override fun createFromParcel(source: Parcel): MacMode {
                return MacMode(source)
            }

            override fun newArray(size: Int): Array<MacMode?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Plain Int codes 1 to 5; nothing checks the range, and writeToParcel passes any Int
         * through unchanged.
         */
        const val MAC_MODE_X99 = 1
        const val MAC_MODE_X919 = 2
        const val MAC_MODE_ECB = 3
        const val MAC_MODE_9606 = 4
        const val MAC_MODE_CBC = 5
    }
}
