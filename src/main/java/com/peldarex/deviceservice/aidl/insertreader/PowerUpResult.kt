/*
 * Holds the result of powering on a card, an int protocol and the ATR bytes, and moves it across a
 * Parcel. writeToParcel writes the int and then the array. The private Parcel constructor and
 * readFromParcel read them back in that same order, so the writing and reading sides must change
 * together.
 */
package com.peldarex.deviceservice.aidl.insertreader

import android.os.Parcel
import android.os.Parcelable

/**
 * Card Power on result
 */
class PowerUpResult : Parcelable {
    /**
     * Card protocol
     */
    var protocol = 0

    /**
     * The response message content of the card on power on
     */
    var atr: ByteArray? = null

    private constructor(`in`: Parcel) {
        protocol = `in`.readInt()
        atr = `in`.createByteArray()
    }

    constructor() {}

    /**
     * Keeps the caller's array reference as atr without copying it, so later changes to that array
     * show through this object.
     */
    constructor(protocol: Int, atr: ByteArray) {
        this.protocol = protocol
        this.atr = atr
    }

    fun readFromParcel(parcel: Parcel) {
        protocol = parcel.readInt()
        atr = parcel.createByteArray()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(protocol)
        dest.writeByteArray(atr)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PowerUpResult> = object : Parcelable.Creator<PowerUpResult> {
            override fun createFromParcel(parcel: Parcel): PowerUpResult {
                return PowerUpResult(parcel)
            }

            override fun newArray(size: Int): Array<PowerUpResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
