/*
 * Holds one card log entry as fixed-size byte arrays, presence flag bytes and a variable TLV
 * block, and moves it across a Parcel. The Parcel constructor reads in the order writeToParcel
 * writes. Each fixed array is copied into the array already allocated here, so its size never
 * changes. The TLV is rebuilt at the int length sent just before it.
 */
package com.peldarex.deviceservice.aidl.pboc

import android.os.Parcel
import android.os.Parcelable

/**
 * Log information inside the card pocket
 */
class ECCLog() : Parcelable {
    var ecTag = ByteArray(2)

    var preValue = ByteArray(6)

    var aftValue = ByteArray(6)

    var date = ByteArray(3)

    var time = ByteArray(3)

    var cntCode = ByteArray(2)

    /**
     * Pocket Transaction Handling Number
     */
    var atc = ByteArray(2)

    /**
     * merchant name
     */
    var mchName = ByteArray(30)

    /**
     * tlv
     */
    private var tlv: ByteArray? = ByteArray(50)

    fun getTlv(): ByteArray? {
        return tlv
    }

    /**
     * Keeps tlvLen equal to the new array size, or 0 for null. Until this is called, the initial
     * 50 bytes are sent with a tlvLen of 0, and the receiver gets an empty tlv.
     */
    fun setTlv(tlv: ByteArray?) {
        this.tlv = tlv
        tlvLen = tlv?.size ?: 0
    }
    /**
     * date exist flag
     */
    var dateFlg: Byte = 0
    var timeFlg: Byte = 0
    var cntCFlg: Byte = 0
    var atcFlg: Byte = 0
    var mchFlg: Byte = 0
    private var tlvLen = 0

    constructor(`in`: Parcel) : this() {
        readByteArray(`in`.createByteArray(), ecTag)
        readByteArray(`in`.createByteArray(), preValue)
        readByteArray(`in`.createByteArray(), aftValue)
        readByteArray(`in`.createByteArray(), date)
        dateFlg = `in`.readByte()
        readByteArray(`in`.createByteArray(), time)
        timeFlg = `in`.readByte()
        readByteArray(`in`.createByteArray(), cntCode)
        cntCFlg = `in`.readByte()
        readByteArray(`in`.createByteArray(), atc)
        atcFlg = `in`.readByte()
        readByteArray(`in`.createByteArray(), mchName)
        mchFlg = `in`.readByte()
        // This length travels as an int, and it must be read before the array it trims.
        tlvLen = `in`.readInt()
        tlv = readByteArray(`in`.createByteArray(), tlvLen)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByteArray(ecTag)
        dest.writeByteArray(preValue)
        dest.writeByteArray(aftValue)
        dest.writeByteArray(date)
        dest.writeByte(dateFlg)
        dest.writeByteArray(time)
        dest.writeByte(timeFlg)
        dest.writeByteArray(cntCode)
        dest.writeByte(cntCFlg)
        dest.writeByteArray(atc)
        dest.writeByte(atcFlg)
        dest.writeByteArray(mchName)
        dest.writeByte(mchFlg)
        dest.writeInt(tlvLen)
        dest.writeByteArray(tlv)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Copies at most dest.size bytes into dest and leaves the rest unchanged. For example, a
     * 4-byte source into the 6-byte preValue fills indices 0 to 3 and keeps the last two as zero.
     * A null source leaves dest untouched.
     */
    private fun readByteArray(src: ByteArray?, dest: ByteArray?) {
        if (src != null && dest != null) {
            System.arraycopy(src, 0, dest, 0, Math.min(src.size, dest.size))
        }
    }

    /**
     * Returns a new array holding the first len bytes of src, shorter when src has fewer bytes. A
     * null src gives an empty array.
     */
    private fun readByteArray(src: ByteArray?, len: Int): ByteArray {
        return if (src != null) {
            val ret = src.copyOf(Math.min(src.size, len))
            ret ?: ByteArray(0)
        } else {
            ByteArray(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ECCLog> = object : Parcelable.Creator<ECCLog> {
            override fun createFromParcel(source: Parcel): ECCLog {
                return ECCLog(source)
            }

            override fun newArray(size: Int): Array<ECCLog?> {
                return arrayOfNulls(size)
            }
        }
    }
}
