/*
 * Carries an AID, a PID and a kernel ID as a Parcelable, with a one-byte length kept beside each
 * array. The setters keep each length in step with its array, and the parcel constructor reads
 * fields in exactly the order writeToParcel writes them.
 */
package com.peldarex.deviceservice.aidl.pboc

import android.os.Parcel
import android.os.Parcelable
import java.util.Arrays

class FinalSelectData: Parcelable {

    /**
     * Property initializers bypass the setters, so aidLen and pidLen stay 0 until aid or pid is
     * assigned.
     */
    private var aidLen: Byte = 0
    private var pidLen: Byte = 0
    public var aid: ByteArray? = ByteArray(16)
        set(value) {
            field = value
            // Masking keeps only the low byte of the size: 16 stays 16, 300 becomes 44, and null
            // gives 0.
            aidLen = (value?.size?.and(0xFF))?.toByte() ?:0
        }

    public var kernelID: Byte = 0
    public var pid: ByteArray? = ByteArray(16)
        set(value) {
            field = value
            pidLen = (value?.size?.and(0xFF))?.toByte()?:0
        }

    constructor()

    constructor(source: Parcel){
        aidLen = source.readByte()
        pidLen = source.readByte()
        val aidLength = aidLen
        val pidLength = pidLen
        // The length read earlier caps how many bytes are kept from the array that follows.
        aid = readByteArray(source.createByteArray(), aidLen)
        kernelID = source.readByte()
        pid = readByteArray(source.createByteArray(), pidLen)
        // the setters recompute the lengths; keep the ones read from the parcel
        aidLen = aidLength
        pidLen = pidLength
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByte(aidLen)
        dest.writeByte(pidLen)
        dest.writeByteArray(aid)
        dest.writeByte(kernelID)
        dest.writeByteArray(pid)
    }

    /**
     * Keeps at most len bytes; a null array, which is how a null aid or pid comes back from the
     * parcel, gives an empty array.
     */
    private fun readByteArray(source: ByteArray?, len: Byte): ByteArray {
        source?.let {
            return Arrays.copyOf(it, Math.min(it.size, len.toInt()))
        }?:return ByteArray(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FinalSelectData> =
            object : Parcelable.Creator<FinalSelectData> {
                override fun createFromParcel(source: Parcel): FinalSelectData {
                    return FinalSelectData(source)
                }

                override fun newArray(size: Int): Array<FinalSelectData?> {
                    return arrayOfNulls(size)
                }

            }
    }

}
