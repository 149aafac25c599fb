/*
 * Carries one nullable byte array across a Parcel. writeToParcel writes it with writeByteArray,
 * and both the private Parcel constructor (reached through CREATOR) and readFromParcel read it
 * back with createByteArray, so a null array comes back as null.
 */
package com.peldarex.deviceservice.aidl.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Wrapping parcelable on an array of type byte(byte[])
 */
class BytesValue() : Parcelable {

    var data: ByteArray? = null

    private constructor(`in`: Parcel) : this() {
        data = `in`.createByteArray()
    }

    /**
     * Refills an existing instance from the parcel's current position instead of building a new
     * one through CREATOR.
     */
    fun readFromParcel(source: Parcel) {
        data = source.createByteArray()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByteArray(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BytesValue> = object : Parcelable.Creator<BytesValue> {
            override fun createFromParcel(source: Parcel): BytesValue {
                return BytesValue(source)
            }

            override fun newArray(size: Int): Array<BytesValue?> {
                return arrayOfNulls(size)
            }
        }
    }
}
